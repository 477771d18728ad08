/*
 * Subclass of DirImplException for failed server connections, with an optional message text.
 */
package com.selvivo.dir.excp.access;

public class DirImplCouldNotConnectToServerExcp extends DirImplException {
    public DirImplCouldNotConnectToServerExcp() {
    }
    
    public DirImplCouldNotConnectToServerExcp(String errMsg) {
        super(errMsg);
    }    
}
