/*
 * Subclass of DirImplException raised when a name is not found; message optional.
 */
package com.selvivo.dir.excp.access;

public class DirImplNameNotFoundExcp extends DirImplException {
    
    public DirImplNameNotFoundExcp() {
    }
    
    public DirImplNameNotFoundExcp(String errMsg) {
        super(errMsg);
    }        
}
