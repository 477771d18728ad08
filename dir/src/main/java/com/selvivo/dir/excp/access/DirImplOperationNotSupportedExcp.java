/*
 * Subclass of DirImplException for unsupported operations, with an optional message text.
 */
package com.selvivo.dir.excp.access;

public class DirImplOperationNotSupportedExcp extends DirImplException {
    public DirImplOperationNotSupportedExcp() {
    }
    
    public DirImplOperationNotSupportedExcp(String errMsg) {
        super(errMsg);
    }    
}
