package com.dalsalix.rock;

import com.dalsalix.app.DialogFactory;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;

/**
 * The platform the application runs on, with the default behaviour of each platform hook;
 * subclasses such as MacPlatform override the hooks for their machine.
 */
public class Platform {
    /**
     * Read once, when the class loads.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * What the application does when the platform asks it to.
     */
    public interface Application {
        public void quit();

        public void openAboutWindow();

        public void openDocument(File theFile);
    }

    // the platform's number
    protected final int platformId;

    /**
     * Subclasses pass their own number; MacPlatform passes 2.
     */
    public Platform(int platformId) {
        this.platformId = platformId;
    }

    public void initPlatform(Application theApp) {
        // nothing to register on a generic platform
    }

    /**
     * Each public method calls a protected hook of the same purpose. Subclasses override the hook,
     * and callers use the public method.
     */
    public String prepForTextArea(String str) {
        return prepStringForTextArea(str);
    }

    public StringWriter getTextAreaWriter() {
        return getStringWriter();
    }

    public DialogFactory makeDialogFactory() {
        return doMakeDialogFactory();
    }

    public boolean mouseEventModified(MouseEvent ev) {
        return doMouseEventModified(ev);
    }

    public boolean launchBrowser(String browser, String url) {
        return doLaunchBrowser(browser, url);
    }

    protected String prepStringForTextArea(String str) {
        return str;
    }

    protected StringWriter getStringWriter() {
        return new StringWriter();
    }

    protected DialogFactory doMakeDialogFactory() {
        return new DialogFactory();
    }

    protected boolean doMouseEventModified(MouseEvent ev) {
        // A click with Ctrl held counts as modified.
        return (ev.getModifiers() & InputEvent.CTRL_MASK) > 0;
    }

    protected boolean doLaunchBrowser(String browser, String url) {
        try {
            // Runs the browser program with the URL as its one argument. True only means the
            // process started, not that the page opened.
            Runtime.getRuntime().exec(new String[]{browser, url});
            return true;
        } catch (IOException io) {
            return false;
        }
    }
}
