/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (an Apple Event descriptor), which no machine here has
 * and no registry serves: a plain holder.
 */
package com.dalsalix.mac.jdirect;

public class AEDescStruct {

    private int dataHandle;

    public int getDataHandle() {
        return dataHandle;
    }
}
