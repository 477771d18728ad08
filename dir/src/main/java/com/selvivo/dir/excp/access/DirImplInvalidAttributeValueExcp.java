/*
 * Subclass of DirImplException for invalid attribute values, with an optional message text.
 */
package com.selvivo.dir.excp.access;

public class DirImplInvalidAttributeValueExcp extends DirImplException  {
    public DirImplInvalidAttributeValueExcp() {
    }
    
    public DirImplInvalidAttributeValueExcp(String errMsg) {
        super(errMsg);
    }
}
