package com.selvivo.dir.excp.app;

/**
 * Subclass of DirSrvsException for an invalid password, with an optional message.
 */
public class DirSrvsInvalidPasswordExcp extends DirSrvsException {
    public DirSrvsInvalidPasswordExcp() {
    }
    
    public DirSrvsInvalidPasswordExcp(String errMsg) {
        super(errMsg);
    }
}
