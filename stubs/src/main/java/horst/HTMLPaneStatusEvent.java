/*
 * Stand-in for the horst HTML renderer's status event, which no registry serves.
 * Its ID says what happened; 5 is "page loaded".
 */
package horst;

import java.awt.AWTEvent;

public class HTMLPaneStatusEvent extends AWTEvent {

    public HTMLPaneStatusEvent(Object source, int id) {
        super(source, id);
    }
}
