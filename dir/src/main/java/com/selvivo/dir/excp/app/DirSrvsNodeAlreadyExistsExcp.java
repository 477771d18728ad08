package com.selvivo.dir.excp.app;

/**
 * Subclass of DirSrvsException raised when a node already exists; message is optional.
 */
public class DirSrvsNodeAlreadyExistsExcp extends DirSrvsException {
    
    public DirSrvsNodeAlreadyExistsExcp() {
    }
    
    public DirSrvsNodeAlreadyExistsExcp(String errMsg) {
        super(errMsg);
    }    
}
