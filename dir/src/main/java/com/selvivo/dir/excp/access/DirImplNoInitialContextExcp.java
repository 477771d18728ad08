/*
 * Subclass of DirImplException for a missing initial context, with optional message.
 */
package com.selvivo.dir.excp.access;

public class DirImplNoInitialContextExcp extends DirImplException  {
    public DirImplNoInitialContextExcp() {
    }
    
    public DirImplNoInitialContextExcp(String errMsg) {
        super(errMsg);
    }
}
