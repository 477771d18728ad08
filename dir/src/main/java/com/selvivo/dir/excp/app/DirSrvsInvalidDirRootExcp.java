package com.selvivo.dir.excp.app;

/**
 * Subclass of DirSrvsException for an invalid directory root, with optional message.
 */
public class DirSrvsInvalidDirRootExcp extends DirSrvsException {
    public DirSrvsInvalidDirRootExcp() {
    }
    
    public DirSrvsInvalidDirRootExcp(String errMsg) {
        super(errMsg);
    }
}
