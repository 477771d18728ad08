/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (a handle to a file specification), which no machine here has
 * and no registry serves: a plain holder.
 */
package com.dalsalix.mac.jdirect;

public class FSSpecHandleStruct {

    private int handle;

    public FSSpecHandleStruct(int handle) {
        this.handle = handle;
    }
}
