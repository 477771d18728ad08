/*
 * Offers a multi-select file chooser that filters on the flavor names from the default
 * FlavorRegistry and carries a "Recurse" checkbox, checked at start, whose state isRecursive
 * reports. When the OS name does not start with "Mac", getSelectedFiles reads the selection from
 * the chooser's internal JList, which it reaches by following first children down from component
 * 2. On Mac it returns only the single selected file.
 */
package com.dalsalix.esc;

import com.dalsalix.rock.RFileFilter;
import com.dalsalix.xml.FlavorRegistry;

import java.awt.Container;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JList;

public class SchemaChooser extends JFileChooser {

    JCheckBox recurse;

    private void init() {
        String[] extensions = FlavorRegistry.getDefaultRegistry().getFlavorNames();
        RFileFilter filter = new RFileFilter(extensions, "Schema File");
        addChoosableFileFilter(filter);

        recurse = new JCheckBox("Recurse", true);
        setAccessory(recurse);

        setMultiSelectionEnabled(true);

    }

    public boolean isRecursive() {
        return recurse.isSelected();
    }


    public File[] getSelectedFiles() {
        String platform = System.getProperty("os.name");
        if (!platform.startsWith("Mac")) {
            // walk down the chain of first children to reach the chooser's file list
            Container c = (Container)getComponent(2);
            JList fileList = null;
            while (c != null) {
                Container child = ((Container)c.getComponent(0));
                if (child instanceof JList) {
                    fileList = (JList)child;
                    break;
                } else
                    c = child;
            }
            Object[] selValues = fileList.getSelectedValues();
            File[] selFiles = new File[selValues.length];
            // A selected value that is not a File leaves a null slot, so the array length always
            // equals the number of selected values.
            for (int i = 0; i < selValues.length; ++i)
                if (selValues[i] instanceof File)
                    selFiles[i] = (File) selValues[i];
            return selFiles;
        } else
            return new File[]{super.getSelectedFile()};
    }

    public SchemaChooser() {
        super();
        init();
    }
}
