package com.selvivo.dir.excp.app;

/**
 * Subclass of DirSrvsException for an invalid attribute, with an optional message.
 */
public class DirSrvsInvalidAttributeExcp  extends DirSrvsException {
    public DirSrvsInvalidAttributeExcp() {
    }
    
    public DirSrvsInvalidAttributeExcp(String errMsg) {
        super(errMsg);
    }
}
