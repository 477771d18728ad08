/*
 * Decides which entries a Swing file chooser lists, and labels the filter. Folders always pass so
 * the user can move between them. A file passes when its lower-cased name ends with a dot and one
 * of the lower-cased extensions.
 */
package com.dalsalix.rock;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter that accepts folders and files with one of a set of extensions, case ignored.
 */
public class RFileFilter extends FileFilter {

    private String[] extensions;
    private String description;

    public RFileFilter(String[] extensions, String description) {
        this.extensions = extensions;
        this.description = description;
    }

    public boolean accept(File f) {
        if (f.isDirectory())
            return true;
        String name = f.getName().toLowerCase();
        for (int i = 0; i < extensions.length; ++i)
            if (name.endsWith("." + extensions[i].toLowerCase()))
                return true;
        return false;
    }

    public String getDescription() {
        // With description "Schema File" and extensions dtd and xsd, the label is "Schema File
        // (*.dtd, *.xsd)"; extensions keep their own case here.
        StringBuffer result = new StringBuffer(description).append(" (");
        for (int i = 0; i < extensions.length; ++i)
            result.append(i == 0 ? "*." : ", *.").append(extensions[i]);
        return result.append(")").toString();
    }
}
