/*
 * Prints HTML through an HTMLPane: a page is loaded from a reader with a base URL or straight from
 * a URL, a page format built from PrintPreferences is applied, and printing happens when the pane
 * reports the page loaded. The pane, its page format and the file to delete are shared state that
 * statusChanged reads when that event arrives.
 */
package com.dalsalix.plugin.print;

import com.dalsalix.plugin.PluginRegistry;
import com.dalsalix.plugin.api.PrintHtml10;
import com.dalsalix.plugin.api.PrintPreferences;

import horst.HTMLPane;
import horst.HTMLPaneStatusEvent;
import horst.HTMLPaneStatusListener;
import horst.HTMLWindow;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.Reader;
import java.net.URL;

/**
 * This class prints HTML docs.
 */
public class HtmlPrint implements PrintHtml10, HTMLPaneStatusListener {
	
	/**
	 * The pane used for loading, formatting and printing is taken from this window once, when the
	 * object is created.
	 */
	private HTMLWindow htmlWindow = new HTMLWindow();
	private HTMLPane htmlRenderer = htmlWindow.getHTMLPane();
	/**
	 * Deleted after printing; when null, nothing is deleted.
	 */
	private File toDeleteWhenDone;
	private boolean printWhenLoaded;
	private boolean loaded;
	
	public static void registerPlugin(PluginRegistry reg) {
		// Registers this class under the PrintHtml10 name against plugin API version 1.2.
		reg.registerPlugin("PrintHtml10",HtmlPrint.class, "HTML Printer", PluginRegistry.API_VERSION_1_2 );
	}

	public void setHtmlToPrint(Reader htmlSrc, 	URL base) {
		htmlRenderer.openPage(htmlSrc,base);
		printWhenLoaded = true;
	}
	
	public void setHtmlToPrint(URL url) {
		htmlRenderer.openPage(url);
		printWhenLoaded = true;
	}

	public void doPrinting( File deleteWhenDone, PrintPreferences prefs	 ) {
		PageFormat pf = new PageFormat();
		Paper printPaper = new Paper();
		
		// Paper size and imageable area are copied from prefs unchanged, in the units Paper uses
		// (1/72 inch).
		pf.setOrientation(prefs.getOrientation());
		printPaper.setSize(prefs.getWidth(),prefs.getHeight());
		printPaper.setImageableArea( prefs.getImageableX(),
		          prefs.getImageableY(), prefs.getImageableWidth(), 
		          prefs.getImageableHeight());
		pf.setPaper(printPaper);
		htmlRenderer.setPageFormat(pf);
		// Stored rather than deleted here; statusChanged removes it after printing.
		toDeleteWhenDone = deleteWhenDone;
		
	}

	/* 
	 * @see horst.HTMLPaneStatusListener#statusChanged(horst.HTMLPaneStatusEvent)
	 */
	public boolean statusChanged(HTMLPaneStatusEvent e) {
		// prints the page and removes the temporary file once the pane reports the page loaded
		if( e.getID() == HTMLPane.PAGE_LOADED ) { 
			htmlRenderer.printPage();
			if( toDeleteWhenDone != null ) {
				toDeleteWhenDone.delete();
			}
		}
		return true;
		
	}
	
	public PrintPreferences displayPrintSetup( PrintPreferences prefs ) {
		PageFormat pf = new PageFormat();
		Paper printPaper = new Paper();
		
		pf.setOrientation(prefs.getOrientation());
		printPaper.setSize(prefs.getWidth(),prefs.getHeight());
		printPaper.setImageableArea( prefs.getImageableX(),
		          prefs.getImageableY(), prefs.getImageableWidth(), 
		          prefs.getImageableHeight());
		pf.setPaper(printPaper);
		PrinterJob prnJob = PrinterJob.getPrinterJob();
		// If the user cancels, pageDialog returns the format passed in, so prefs are rewritten
		// with their own values.
		pf = prnJob.pageDialog(pf);
		// The same prefs object is updated in place and returned.
		prefs.setOrientation(pf.getOrientation());
		prefs.setWidth(pf.getPaper().getWidth());
		prefs.setHeight(pf.getPaper().getHeight());
		prefs.setImageableX(pf.getPaper().getImageableX());
		prefs.setImageableY(pf.getPaper().getImageableY());
		prefs.setImageableWidth(pf.getPaper().getImageableWidth());
		prefs.setImageableHeight(pf.getPaper().getImageableHeight());
		htmlRenderer.setPageFormat(pf);
		return prefs;
	}
	

	/**
	 * Constructor
	 */
	public HtmlPrint() {
		super();		
		// Without this registration statusChanged never runs, so nothing would print.
		htmlRenderer.addStatusListener(this);
	}
}
