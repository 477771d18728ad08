/*
 * Registers HtmlPrint directly, prints an HTML string through it on the event thread, and checks
 * that the file passed to doPrinting still exists right after and is gone once later events have
 * run.
 */
package com.dalsalix.plugin.print;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsalix.plugin.PluginRegistry;
import com.dalsalix.plugin.api.PrintHtml10;
import com.dalsalix.plugin.api.PrintPreferences;

import java.io.File;
import java.io.StringReader;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class HtmlPrintTest
{
    @Test
    public void printsOnceLoadedAndDeletesTheFile() throws Exception
    {
        PluginRegistry registry = PluginRegistry.getRegistry();
        HtmlPrint.registerPlugin(registry);
        final PrintHtml10 printer = (PrintHtml10) registry.getNthPlugin("PrintHtml10", 0);
        // A real file, so whether doPrinting deleted it can be observed.
        final File temp = File.createTempFile("print", ".html");
        // The temp file's folder serves as the base URL for the HTML read from the string.
        final URL base = temp.getParentFile().toURI().toURL();

        SwingUtilities.invokeAndWait(() -> {
            printer.setHtmlToPrint(new StringReader("<html><body><h1>Orders</h1><p>One order.</p></body></html>"), base);
            printer.doPrinting(temp, new PrintPreferences());
        });
        assertTrue("the page is printed once loaded, not before", temp.exists());
        // the page reports loaded after the work above: printed and file deleted by the time this runs
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(temp.exists());
    }
}
