/*
 * Subclass of DirImplException for an invalid user name, with optional message.
 */
package com.selvivo.dir.excp.access;

public class DirImplInvalidUserNameExcp extends DirImplException {
    public DirImplInvalidUserNameExcp() {
    }
    
    public DirImplInvalidUserNameExcp(String errMsg) {
        super(errMsg);
    }
}
