package com.selvivo.dir.excp.app;

/**
 * Subclass of DirSrvsException for an invalid user name, with optional message.
 */
public class DirSrvsInvalidUsernameExcp extends DirSrvsException {
    public DirSrvsInvalidUsernameExcp() {
    }
    
    public DirSrvsInvalidUsernameExcp(String errMsg) {
        super(errMsg);
    }
}
