/*
 * Subclass of DirImplException for invalid attributes, with an optional message text.
 */
package com.selvivo.dir.excp.access;

public class DirImplInvalidAttributesExcp extends DirImplException  {
    public DirImplInvalidAttributesExcp() {
    }
    
    public DirImplInvalidAttributesExcp(String errMsg) {
        super(errMsg);
    }
}
