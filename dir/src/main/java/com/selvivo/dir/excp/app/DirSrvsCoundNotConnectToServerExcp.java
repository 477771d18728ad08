/*
 * Subclass of DirSrvsException for failed server connections, with an optional message text.
 */
package com.selvivo.dir.excp.app;

public class DirSrvsCoundNotConnectToServerExcp extends DirSrvsException {
    public DirSrvsCoundNotConnectToServerExcp() {
    }
    
    public DirSrvsCoundNotConnectToServerExcp(String errMsg) {
        super(errMsg);
    }
}
