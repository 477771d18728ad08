/*
 * Subclass of DirImplException for an invalid directory root, with optional message.
 */
package com.selvivo.dir.excp.access;

public class DirImplInvalidDirRootExcp extends DirImplException  {
    public DirImplInvalidDirRootExcp() {
    }
    
    public DirImplInvalidDirRootExcp(String errMsg) {
        super(errMsg);
    }
}
