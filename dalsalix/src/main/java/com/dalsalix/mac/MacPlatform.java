/*
 * Connects the application to the MRJ toolkit. It sets the default creator and file type and
 * registers itself to receive quit, about, open and print events, which it forwards to the
 * Application. It also supplies the Mac dialog factory, falling back to the inherited one if that
 * fails. Other Platform hooks treat the meta key as the modifier, open URLs through MRJ, and turn
 * the platform line-separator character into '\n' for text areas.
 */
package com.dalsalix.mac;

import com.apple.mrj.MRJAboutHandler;
import com.apple.mrj.MRJApplicationUtils;
import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import com.apple.mrj.MRJOpenDocumentHandler;
import com.apple.mrj.MRJPrintDocumentHandler;
import com.apple.mrj.MRJQuitHandler;
import com.dalsalix.app.DialogFactory;
import com.dalsalix.app.UI;
import com.dalsalix.rock.Platform;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;

public class MacPlatform extends Platform implements MRJQuitHandler, MRJAboutHandler,
                                                     MRJOpenDocumentHandler, MRJPrintDocumentHandler
{
    /**
     * The creator code comes from the "mac.creator.code" UI string when the class initializes.
     */
    public static final MRJOSType CREATOR_CODE = new MRJOSType(UI.getString("mac.creator.code"));
    public static final MRJOSType TEXT_TYPE = new MRJOSType("TEXT");

    /**
     * Only the first character of the platform separator is mapped to '\n'.
     */
    private static final char LINE_SEP_CHAR = Platform.LINE_SEPARATOR.charAt(0);

    private Application theApp;

    public void initPlatform(Application theApp) {
        // Without the MRJ toolkit, theApp stays unset and no handler is registered, so the handler
        // methods below are never called.
        if (!MRJApplicationUtils.isMRJToolkitAvailable())
            return;

        // set default file creator and type
        MRJFileUtils.setDefaultFileCreator(CREATOR_CODE);
        MRJFileUtils.setDefaultFileType(TEXT_TYPE);

        // theApp is assigned before the handlers are registered, because every handler
        // dereferences it.
        this.theApp = theApp;

        // register for quit, about, open doc and print doc events
        MRJApplicationUtils.registerQuitHandler(this);
        MRJApplicationUtils.registerAboutHandler(this);
        MRJApplicationUtils.registerOpenDocumentHandler(this);
        MRJApplicationUtils.registerPrintDocumentHandler(this);
    }

    public void handleQuit() {
        theApp.quit();
    }

    public void handleAbout() {
        theApp.openAboutWindow();
    }

    /**
     * Opens only files whose Mac file type equals TEXT and ignores all others. A lookup failure is
     * printed, not thrown.
     */
    public void handleOpenFile(File theFile) {
        try {
            // check type of file
            if (MRJFileUtils.getFileType(theFile).equals(TEXT_TYPE)) {
                // handle text file
                theApp.openDocument(theFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handlePrintFile(File theFile) {
        try {
            // check type of file
            if (MRJFileUtils.getFileType(theFile).equals(TEXT_TYPE)) {
                // text files are not printed
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String prepStringForTextArea(String str) {
        if (str == null)
            return str;
        return str.replace(LINE_SEP_CHAR, '\n');
    }

    protected StringWriter getStringWriter() {
        return new MacTextAreaStringWriter();
    }

    protected DialogFactory doMakeDialogFactory() {
        try {
            return new MacFileDialogs();
        } catch (Error e) {
            System.err.println("error creating Mac dialog factory:");
            e.printStackTrace();
            return super.doMakeDialogFactory();
        }
    }

    protected boolean doMouseEventModified(MouseEvent ev) {
        // Returns true when the META_MASK bit is set in the event's modifiers.
        return (ev.getModifiers() & InputEvent.META_MASK) > 0;
    }

    /**
     * The browser argument plays no part; the URL goes to MRJFileUtils.openURL, and an IOException
     * yields false.
     */
    protected boolean doLaunchBrowser(String browser, String url) {
        try {
            MRJFileUtils.openURL(url);
            return true;
        } catch (IOException io) {
            return false;
        }
    }

    public MacPlatform() {
        super(2);
    }

    // string writer that turns the platform line separator into '\n' for text areas
    private static class MacTextAreaStringWriter extends StringWriter {
        /**
         * Copies the slice starting at off into a new buffer of len chars, translating separators
         * along the way, and then writes that buffer whole.
         */
        public void write(char[] cbuf, int off, int len) {
            char[] buf = new char[len];
            for (int i = 0; i < len; ++i) {
                char c = cbuf[i + off];
                if (c == LINE_SEP_CHAR)
                    buf[i] = '\n';
                else
                    buf[i] = c;
            }
            super.write(buf, 0, len);
        }

        public void write(String str, int off, int len) {
            if (str == null)
                return;
            // The replacement swaps one char for one char, so off and len still point to the same
            // span of the converted string.
            super.write(str.replace(LINE_SEP_CHAR, '\n'), off, len);
        }

        public void write(String str) {
            if (str == null)
                return;
            super.write(str.replace(LINE_SEP_CHAR, '\n'));
        }

    }

}
