/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (Navigation Services dialog options), which no machine here has
 * and no registry serves: a plain holder.
 */
package com.dalsalix.mac.jdirect;

public class NavDialogOptionsStruct {

    private int dialogOptionFlags;
    private byte[] message;
    private byte[] savedFileName;

    public int getDialogOptionFlags() {
        return dialogOptionFlags;
    }

    public void setDialogOptionFlags(int flags) {
        dialogOptionFlags = flags;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }

    public void setSavedFileName(byte[] savedFileName) {
        this.savedFileName = savedFileName;
    }
}
