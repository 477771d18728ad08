/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (a Navigation Services type list), which no machine here has
 * and no registry serves: a plain holder.
 */
package com.dalsalix.mac.jdirect;

public class NavTypeListStruct {

    private int handle;
    private int[] osTypes = new int[0];
    private int componentSignature;

    public NavTypeListStruct(int handle) {
        this.handle = handle;
    }

    public void setOsTypeCount(short count) {
        osTypes = new int[count];
    }

    public void setOsType(int index, int osType) {
        osTypes[index] = osType;
    }

    public void setComponentSignature(int signature) {
        componentSignature = signature;
    }
}
