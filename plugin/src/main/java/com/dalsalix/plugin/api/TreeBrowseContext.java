package com.dalsalix.plugin.api;

import javax.swing.JComponent;

/**
 * Context for a user interface handler with a TreeBrowse-style interface <P O> Context for a user interface handler
 * with a TreeBrowse-style interface
 */
public  interface TreeBrowseContext {

    /**
     * Refresh a folder's or file's contents in the context <P O> Refresh a folder's or file's contents in the context
     *
     * @param changedItem The file or folder that has been changed
     */

    public void refresh(TreeBrowseItem changedItem);

    /**
     * Return the current location of the context <P O> Return the current location of the context
     *
     * @return The resource which the model currently has as the location
     */

    public TreeBrowseItem getSelected();

    /**
     * Return the selected extension in the context <P O> Return the selected extension in the context
     *
     * @return The text of the selected extension
     */

    public String getSelectedExtension();

    /**
     * Return the list "parent" UI component for the extended UI <P O> Return the list "parent" UI component for the
     * extended UI
     *
     * @return The extended UI panel
     */

    public JComponent getExtControl();

    /**
     * Return the folder dropdown list for direct use by a management object <P O> Return the folder dropdown list for
     * direct use by a management object
     *
     * @return The item
     */

    public JComponent getFolderControl();

    /**
     * Return the list listbox for direct use by a management object <P O> Return the list listbox for direct use by a
     * management object
     *
     * @return The item
     */

    public JComponent getListControl();

}
