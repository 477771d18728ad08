/*
 * Checks that SchemaChooser's second filter labels schema files and accepts them by extension,
 * case ignored. It also checks that files selected in the chooser's list come back from
 * getSelectedFiles. The class also holds the component search that another test uses to reach
 * controls inside dialogs.
 */
package com.dalsalix.esc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JList;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SchemaChooserTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    // The first component of the type in c's tree
    public static <T> T find(Component c, Class<T> type)
    {
        // Depth-first search with the parent tested before its children, so the outermost match
        // wins; returns null when nothing matches.
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                if (find(child, type) != null)
                    return find(child, type);
        return null;
    }

    @Test
    public void showsSchemaFilesAndGivesTheSelectedOnes() throws Exception
    {
        File xsd = temp.newFile("a.xsd");
        File dtd = temp.newFile("b.DTD");
        File txt = temp.newFile("c.txt");
        SchemaChooser chooser = new SchemaChooser();
        // The test depends on the schema filter being second among the chooser's filters.
        FileFilter schemas = chooser.getChoosableFileFilters()[1];
        assertEquals("Schema File (*.dtd, *.xsd, *.xdr)", schemas.getDescription());
        // "b.DTD" checks that extension case is ignored, and the root folder checks that folders
        // pass.
        assertTrue(schemas.accept(xsd) && schemas.accept(dtd) && schemas.accept(temp.getRoot()));
        assertFalse(schemas.accept(txt));

        chooser.setFileFilter(schemas);
        chooser.setCurrentDirectory(temp.getRoot());
        JList list = find(chooser, JList.class);
        // The chooser's file list fills in the background, so this waits up to 100 times 50 ms,
        // five seconds, for both schema files to appear.
        for (int i = 0; i < 100 && list.getModel().getSize() < 2; i++)
            Thread.sleep(50);
        assertEquals(2, list.getModel().getSize());
        // The assertion below depends on selecting both rows reaching the chooser's selected
        // files.
        list.setSelectionInterval(0, 1);

        assertEquals(new HashSet<File>(Arrays.asList(xsd, dtd)),
                new HashSet<File>(Arrays.asList(chooser.getSelectedFiles())));
        assertTrue(chooser.isRecursive());
    }
}
