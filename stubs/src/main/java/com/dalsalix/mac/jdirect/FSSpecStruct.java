/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (a file specification), which no machine here has
 * and no registry serves: a plain holder.
 */
package com.dalsalix.mac.jdirect;

public class FSSpecStruct {

    private FSSpecHandleStruct handle;
    private int offset;

    public FSSpecStruct(FSSpecHandleStruct handle, int offset) {
        this.handle = handle;
        this.offset = offset;
    }
}
