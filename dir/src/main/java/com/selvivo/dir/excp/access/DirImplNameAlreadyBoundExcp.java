/*
 * Subclass of DirImplException raised when a name is already bound; message is optional.
 */
package com.selvivo.dir.excp.access;

public class DirImplNameAlreadyBoundExcp extends DirImplException {
    
    public DirImplNameAlreadyBoundExcp() {
    }
    
    public DirImplNameAlreadyBoundExcp(String errMsg) {
        super(errMsg);
    }    
}
