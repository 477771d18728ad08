/*
 * Subclass of DirImplException for attribute modification errors, with an optional message.
 */
package com.selvivo.dir.excp.access;

public class DirImplAttributeModificationExcp extends DirImplException  {
    public DirImplAttributeModificationExcp() {
    }
    
    public DirImplAttributeModificationExcp(String errMsg) {
        super(errMsg);
    }
}
