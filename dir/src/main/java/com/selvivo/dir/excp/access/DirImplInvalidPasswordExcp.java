/*
 * Subclass of DirImplException for an invalid password, with an optional message.
 */
package com.selvivo.dir.excp.access;

public class DirImplInvalidPasswordExcp extends DirImplException  {
    public DirImplInvalidPasswordExcp() {
    }
    
    public DirImplInvalidPasswordExcp(String errMsg) {
        super(errMsg);
    }
}
