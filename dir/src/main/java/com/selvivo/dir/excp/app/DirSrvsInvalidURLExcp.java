package com.selvivo.dir.excp.app;

/**
 * Subclass of DirSrvsException for an invalid URL, with an optional message.
 */
public class DirSrvsInvalidURLExcp extends DirSrvsException {
    public DirSrvsInvalidURLExcp() {
        super();
    }
    
    public DirSrvsInvalidURLExcp(String errMsg) {
        super(errMsg);
    }    
}
