/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (Navigation Services), which no machine here has
 * and no registry serves: there are no Navigation Services here, so NavServicesAvailable() is false
 * and the others can't be called, as a JDirect binding without its library.
 */
package com.dalsalix.mac.jdirect;

public class NavigationFunctions {

    public static boolean NavServicesAvailable() {
        return false;
    }

    public static short NavGetDefaultDialogOptions(NavDialogOptionsStruct options) {
        throw noToolbox();
    }

    public static short NavGetFile(AEDescStruct defaultLocation, NavReplyRecordStruct reply,
                                   NavDialogOptionsStruct options, Object eventProc, Object previewProc,
                                   Object filterProc, NavTypeListStruct typeList, int callBackUD) {
        throw noToolbox();
    }

    public static short NavPutFile(AEDescStruct defaultLocation, NavReplyRecordStruct reply,
                                   NavDialogOptionsStruct options, Object eventProc, int fileType,
                                   int fileCreator, int callBackUD) {
        throw noToolbox();
    }

    private static UnsatisfiedLinkError noToolbox() {
        return new UnsatisfiedLinkError("no Mac OS Toolbox here");
    }
}
