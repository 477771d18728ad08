/*
 * Subclass of DirImplException for communication errors, with an optional message.
 */
package com.selvivo.dir.excp.access;

public class DirImplCommunicationExcp extends DirImplException  {
    public DirImplCommunicationExcp() {
    }
    
    public DirImplCommunicationExcp(String errMsg) {
        super(errMsg);
    }
}
