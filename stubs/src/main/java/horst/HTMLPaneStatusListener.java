/*
 * Stand-in for the horst HTML renderer's status listener, which no registry serves.
 */
package horst;

public interface HTMLPaneStatusListener {

    public boolean statusChanged(HTMLPaneStatusEvent e);
}
