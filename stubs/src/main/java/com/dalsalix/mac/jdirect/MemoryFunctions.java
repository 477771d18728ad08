/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (Memory Manager), which no machine here has
 * and no registry serves: no Toolbox to call, as a JDirect binding without its library.
 */
package com.dalsalix.mac.jdirect;

public class MemoryFunctions {

    public static int NewHandleClear(int size) {
        throw noToolbox();
    }

    private static UnsatisfiedLinkError noToolbox() {
        return new UnsatisfiedLinkError("no Mac OS Toolbox here");
    }
}
