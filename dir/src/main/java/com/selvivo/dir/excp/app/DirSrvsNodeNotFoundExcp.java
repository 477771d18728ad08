package com.selvivo.dir.excp.app;

/**
 * Subclass of DirSrvsException raised when a node is not found; message optional.
 */
public class DirSrvsNodeNotFoundExcp extends DirSrvsException {
    
    public DirSrvsNodeNotFoundExcp() {
    }
    
    public DirSrvsNodeNotFoundExcp(String errMsg) {
        super(errMsg);
    }        
}
