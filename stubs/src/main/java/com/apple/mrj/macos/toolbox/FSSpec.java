/*
 * Stand-in for Apple's MRJ Toolbox FSSpec (a Mac OS file specification), which no machine here has
 * and no registry serves: there are no Mac OS file specifications here to turn into files.
 */
package com.apple.mrj.macos.toolbox;

import com.dalsalix.mac.jdirect.FSSpecStruct;

import java.io.File;

public class FSSpec {

    public FSSpec(FSSpecStruct spec) {
    }

    public File toFile() {
        throw new UnsupportedOperationException("no Mac OS file system here");
    }
}
