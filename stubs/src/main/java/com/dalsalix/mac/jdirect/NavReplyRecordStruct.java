/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (a Navigation Services reply), which no machine here has
 * and no registry serves: a reply that holds no selection.
 */
package com.dalsalix.mac.jdirect;

public class NavReplyRecordStruct {

    public boolean getValidRecord() {
        return false;
    }

    public AEDescListStruct getSelection() {
        return null;
    }
}
