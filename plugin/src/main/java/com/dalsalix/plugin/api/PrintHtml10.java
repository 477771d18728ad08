/*
 * Declares an HTML print plug-in that takes HTML from a Reader with a base URL or from a document
 * URL, shows page setup, and prints.
 */
package com.dalsalix.plugin.api;

import java.io.File;
import java.io.Reader;
import java.net.URL;

/**
 * Interface for an HTML print plug-in module
 */

public  interface PrintHtml10
{
    public void setHtmlToPrint(Reader reader, URL urlPrefix);

    public void setHtmlToPrint(URL urlOfDoc);

    public void doPrinting(File tempFile, PrintPreferences printSettings);

    public PrintPreferences displayPrintSetup(PrintPreferences printSettings);

}
