/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (Apple Event Manager), which no machine here has
 * and no registry serves: no Toolbox to call, as a JDirect binding without its library.
 */
package com.dalsalix.mac.jdirect;

public class AEDataModelFunctions {

    public static short AEGetNthDesc(AEDescListStruct list, int index, int desiredType, int[] keyword,
                                     AEDescStruct result) {
        throw noToolbox();
    }

    private static UnsatisfiedLinkError noToolbox() {
        return new UnsatisfiedLinkError("no Mac OS Toolbox here");
    }
}
