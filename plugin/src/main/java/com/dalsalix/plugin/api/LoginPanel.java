package com.dalsalix.plugin.api;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * A local login panel
 */

public abstract class LoginPanel extends JPanel
{
    /**
     * Retrieves the value of the selected combo box item
     *
     * @return The item, as a string, or null if no item is selected
     */
    public abstract String getSelection();

    /**
     * Retrieves the entered user name string
     *
     * @return The string
     */
    public abstract String getUserName();

    /**
     * Retrieves the entered password
     *
     * @return The password characters
     */
    public abstract char[] getPassword();

    /**
     * Sets an action listener to be notified if the user presses Enter
     *
     * @param listener The action listener that is notified on Enter
     */
    public abstract void setActionListener(ActionListener listener);

    /**
     * Allows or disallows the editing of the selections in the drop down combo box
     *
     * @param isEnabled If true, selections in the combo box can be edited. If false, they cannot.
     */
    public abstract void setEditSelections(boolean isEnabled);
}
