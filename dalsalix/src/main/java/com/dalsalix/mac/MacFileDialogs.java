/*
 * Adds native Navigation Services open and save dialogs to the DialogFactory when the service
 * reports itself available, and otherwise uses the inherited dialogs. Each native path works the
 * same way. It fills in the default options, adjusts the flag bits and the prompt, runs the
 * dialog, and takes the first selection from the reply as a file spec. It then converts that spec
 * to a File and stores its parent as the factory's current directory. Any failure is printed to
 * stderr and the method returns null.
 */
package com.dalsalix.mac;

import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.Str255;
import com.dalsalix.app.DialogFactory;
import com.dalsalix.app.UI;
import com.dalsalix.mac.jdirect.AEDataModelFunctions;
import com.dalsalix.mac.jdirect.AEDescListStruct;
import com.dalsalix.mac.jdirect.AEDescStruct;
import com.dalsalix.mac.jdirect.FSSpecHandleStruct;
import com.dalsalix.mac.jdirect.FSSpecStruct;
import com.dalsalix.mac.jdirect.MemoryFunctions;
import com.dalsalix.mac.jdirect.NavDialogOptionsStruct;
import com.dalsalix.mac.jdirect.NavReplyRecordStruct;
import com.dalsalix.mac.jdirect.NavTypeListStruct;
import com.dalsalix.mac.jdirect.NavigationConstants;
import com.dalsalix.mac.jdirect.NavigationFunctions;

import java.awt.Component;
import java.io.File;

public class MacFileDialogs extends DialogFactory implements NavigationConstants {
    /**
     * The availability check runs once, when the class initializes. An Error raised while loading
     * this class reaches MacPlatform.doMakeDialogFactory, which catches it and falls back to the
     * default factory.
     */
    static final boolean navServicesAvailable = NavigationFunctions.NavServicesAvailable();

    protected File doAskFile(Component parent, String title, String[] extensions, String directory) {
        if (navServicesAvailable)
            return ns_doAskFile(parent, title, extensions, directory);
        return super.doAskFile(parent, title, extensions, directory);
    }

    private File ns_doAskFile(Component parent, String title, String[] extensions, String directory) {
        File theFile = null;
        try {
            short err = 0;

            // Specify default location
            AEDescStruct defaultLoc = null;

            // Create a NavReply object
            NavReplyRecordStruct reply = new NavReplyRecordStruct();

            // Create a NavDialogOptions object
            NavDialogOptionsStruct options = new NavDialogOptionsStruct();

            // Fill with default options
            err = NavigationFunctions.NavGetDefaultDialogOptions(options);
            if (err != 0) {
                throw new Exception("NavGetDefaultDialogOptions: error " + err);
            }

            // Specify Options
            int o = options.getDialogOptionFlags();
            // Changes the default flag word by clearing bit 0x80 and setting bits 4 and 0x10. All
            // other bits keep the values that NavGetDefaultDialogOptions supplied.
            o = o & ~0x80;
            o = o | 4;
            o = o | 0x10;
            options.setDialogOptionFlags(o);

            // Create default string
            if (title == null) {
                // The prompt names the type of the first extension, or "txt" when the array is
                // empty. If both title and extensions are null, the NullPointerException is caught
                // below and the method returns null.
                String fileType = "txt";
                if (extensions.length > 0) {
                    fileType = extensions[0];
                }
                title = UI.getString("dialog.open.title", UI.getFileTypeName(fileType));
            }
            options.setMessage(new Str255(title).getBytes());

            // Create type list
            int hdl = MemoryFunctions.NewHandleClear(12);
            NavTypeListStruct typeList = new NavTypeListStruct(hdl);
            typeList.setOsTypeCount((short)1);
            typeList.setOsType(0, MacPlatform.TEXT_TYPE.toInt());
            typeList.setComponentSignature(MacPlatform.CREATOR_CODE.toInt());

            // Display dialog
            err = NavigationFunctions.NavGetFile(defaultLoc,
                                                 reply,
                                                 options,
                                                 null,
                                                 null,
                                                 null,
                                                 typeList,
                                                 0);
            // A file is produced only when the call returns 0 and the reply is marked valid.
            if ((err == 0) && reply.getValidRecord()) {
                // Get the selected file ('fss ' descriptor type)
                AEDescListStruct selection = reply.getSelection();
                AEDescStruct result = new AEDescStruct();
                // The index is 1-based, so this fetches the first selected item, requested as the
                // descriptor type noted above, into result.
                err = AEDataModelFunctions.AEGetNthDesc(selection, 1, 1718842144, new int[4], result);

                // The descriptor's data handle is read as a file spec at offset 0. The MRJ FSSpec
                // wrapper then turns it into a java.io.File.
                FSSpecStruct fsspec = new FSSpecStruct(new FSSpecHandleStruct(result.getDataHandle()), 0);
                FSSpec f = new FSSpec(fsspec);
                theFile = f.toFile();
                // save current dir
                DialogFactory.setFileDirectory(theFile.getParent());

            } else if (err != -128) {
                // Any nonzero code other than -128 is reported here. A zero code with an invalid
                // reply also ends up here, as "NavGetFile: error 0".
                throw new Exception("NavGetFile: error " + err);
            }
        } catch (Throwable t) {
            // Errors are swallowed after printing, so callers see null for both failure and no
            // selection.
            t.printStackTrace();
            System.err.flush();
        }
        return theFile;
    }

    protected File doAskNewFile(Component parent, String extension, String title, String directory) {
        if (navServicesAvailable) {
            return ns_doAskNewFile(parent, extension, title, directory);
        } else {
            return super.doAskNewFile(parent, extension, title, directory);
        }
    }

    private File ns_doAskNewFile(Component parent, String extension, String title, String directory) {
        File theFile = null;
        try {
            short err = 0;

            // Specify default location
            AEDescStruct defaultLoc = null;

            // Create a NavReply object
            NavReplyRecordStruct reply = new NavReplyRecordStruct();

            // Create a NavDialogOptions object
            NavDialogOptionsStruct options = new NavDialogOptionsStruct();

            // Fill with default options
            err = NavigationFunctions.NavGetDefaultDialogOptions(options);
            if (err != 0) {
                throw new Exception("NavGetDefaultDialogOptions: error " + err);
            }

            // Specify Options
            int o = options.getDialogOptionFlags();
            // Sets bit 1 on top of the defaults and leaves every other flag as it was.
            o = o | 1;
            options.setDialogOptionFlags(o);

            // Create default string
            if (title == null) {
                title = UI.getString("dialog.save.title", UI.getFileTypeName(extension));
            }
            options.setMessage(new Str255(title).getBytes());
            // The suggested name is built from the extension; "xml", for example, gives
            // "untitled.xml".
            options.setSavedFileName(new Str255("untitled." + extension).getBytes());

            // Passes the TEXT type and the creator code, which the chosen file takes on.
            err = NavigationFunctions.NavPutFile(defaultLoc,
                                                 reply,
                                                 options,
                                                 null,
                                                 MacPlatform.TEXT_TYPE.toInt(),
                                                 MacPlatform.CREATOR_CODE.toInt(),
                                                 0);
            if ((err == 0) && reply.getValidRecord()) {
                // Get the selected file ('fss ' descriptor type)
                AEDescListStruct selection = reply.getSelection();
                AEDescStruct result = new AEDescStruct();
                err = AEDataModelFunctions.AEGetNthDesc(selection, 1, 1718842144, new int[4], result);

                FSSpecStruct fsspec = new FSSpecStruct(new FSSpecHandleStruct(result.getDataHandle()), 0);
                FSSpec f = new FSSpec(fsspec);
                // The parent directory is saved only after a successful conversion, so later
                // dialogs can start from it.
                theFile = f.toFile();
                // save current dir
                DialogFactory.setFileDirectory(theFile.getParent());

            } else if (err != -128) {
                // As in the open path, a zero code with an invalid reply is also reported here as
                // error 0.
                throw new Exception("NavPutFile: error " + err);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            System.err.flush();
        }
        return theFile;
    }
}
