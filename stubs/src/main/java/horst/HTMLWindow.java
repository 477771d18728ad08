/*
 * Stand-in for the horst HTML renderer's window, which no registry serves:
 * a window, not shown, holding one HTMLPane.
 */
package horst;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class HTMLWindow extends JFrame {

    private HTMLPane pane = new HTMLPane();

    public HTMLWindow() {
        getContentPane().add(new JScrollPane(pane));
    }

    public HTMLPane getHTMLPane() {
        return pane;
    }
}
