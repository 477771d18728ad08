/*
 * Stand-in for the horst HTML renderer's pane, which no registry serves: the JDK's
 * JEditorPane renders the HTML and java.awt.print.PrinterJob prints it.
 */
package horst;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLDocument;

public class HTMLPane extends JEditorPane {

    /** The status reported once a page has loaded. */
    public static final int PAGE_LOADED = 5;

    private Vector listeners = new Vector();
    private PageFormat pageFormat = new PageFormat();

    public HTMLPane() {
        setContentType("text/html");
        setEditable(false);
    }

    public void addStatusListener(HTMLPaneStatusListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Loads the page; the listeners hear of it later on the event thread, as from a browser pane.
     */
    public void openPage(Reader html, URL base) {
        HTMLDocument doc = (HTMLDocument) getEditorKit().createDefaultDocument();
        doc.setBase(base);
        doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
        try {
            getEditorKit().read(html, doc, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        setDocument(doc);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                HTMLPaneStatusEvent loaded = new HTMLPaneStatusEvent(HTMLPane.this, PAGE_LOADED);
                for (int i = 0; i < listeners.size(); i++) {
                    ((HTMLPaneStatusListener) listeners.elementAt(i)).statusChanged(loaded);
                }
            }
        });
    }

    public void openPage(URL url) {
        try {
            openPage(new InputStreamReader(url.openStream(), "UTF-8"), url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setPageFormat(PageFormat pageFormat) {
        this.pageFormat = pageFormat;
    }

    /**
     * Prints the rendered page on the default printer; a failure is reported on standard error.
     */
    public void printPage() {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(getPrintable(null, null), pageFormat);
        try {
            job.print();
        } catch (PrinterException e) {
            e.printStackTrace();
        }
    }
}
