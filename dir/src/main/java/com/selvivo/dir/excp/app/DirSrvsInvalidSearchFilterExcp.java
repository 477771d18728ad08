package com.selvivo.dir.excp.app;

/**
 * Subclass of DirSrvsException for an invalid search filter, with optional message.
 */
public class DirSrvsInvalidSearchFilterExcp extends DirSrvsException {
    public DirSrvsInvalidSearchFilterExcp() {
    }
    
    public DirSrvsInvalidSearchFilterExcp(String errMsg) {
        super(errMsg);
    }
}
