/*
 * Shows Swing open and save dialogs and returns the chosen file, or null when the user cancels.
 * Both public asks pass through protected hooks to one chooser builder. The builder opens in the
 * folder given, or in the static remembered folder when that is null. Each approved choice stores
 * its parent folder in that static field, so the next dialog from any instance starts there.
 */
package com.dalsalix.app;

import com.dalsalix.rock.RFileFilter;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Makes the file dialogs: Swing's, opening in the folder given or else in the one last used.
 */
public class DialogFactory {

    /**
     * Shared by every instance. When it is null and no folder is given, JFileChooser opens in its
     * own default folder.
     */
    private static String fileDirectory;

    public static void setFileDirectory(String directory) {
        fileDirectory = directory;
    }

    public File askFile(Component parent, String title, String[] extensions, String directory) {
        return doAskFile(parent, title, extensions, directory);
    }

    public File askNewFile(Component parent, String extension, String title, String directory) {
        return doAskNewFile(parent, extension, title, directory);
    }

    protected File doAskFile(Component parent, String title, String[] extensions, String directory) {
        JFileChooser chooser = makeChooser(title, extensions, directory);
        return chosenFile(chooser, chooser.showOpenDialog(parent));
    }

    protected File doAskNewFile(Component parent, String extension, String title, String directory) {
        JFileChooser chooser = makeChooser(title, new String[]{extension}, directory);
        // Proposes "untitled." plus the extension in the folder the chooser opened in: with "xsd"
        // and folder /work it offers /work/untitled.xsd.
        chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), "untitled." + extension));
        return chosenFile(chooser, chooser.showSaveDialog(parent));
    }

    private JFileChooser makeChooser(String title, String[] extensions, String directory) {
        JFileChooser chooser = new JFileChooser(directory != null ? directory : fileDirectory);
        chooser.setDialogTitle(title);
        // The filter's label comes from the first extension's type name. With no extensions no
        // filter is set and every file is listed.
        if (extensions != null && extensions.length > 0)
            chooser.setFileFilter(new RFileFilter(extensions, UI.getFileTypeName(extensions[0])));
        return chooser;
    }

    // the file chosen, whose folder is remembered; null when cancelled
    private File chosenFile(JFileChooser chooser, int answer) {
        if (answer != JFileChooser.APPROVE_OPTION)
            return null;
        File theFile = chooser.getSelectedFile();
        // This is what makes later dialogs given a null folder open where this one ended.
        setFileDirectory(theFile.getParent());
        return theFile;
    }
}
