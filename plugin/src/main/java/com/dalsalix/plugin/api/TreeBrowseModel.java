package com.dalsalix.plugin.api;

import java.util.Enumeration;

/**
 * An ordered list of locations that gives a folder-oriented browsing picture of file listings <P O> An ordered list of
 * locations that gives a folder-oriented browsing picture of file listings
 */

public  interface TreeBrowseModel
{

    /**
     * Change the model's current location to be a child of the current location <P O> Change the model's current
     * location to be a child of the current location
     *
     * @param item The file or folder which is to be a child folder of the new current location. If it is a file, no
     * action is taken.
     */
    public void browseInto(TreeBrowseItem item);

    /**
     * Change the model's current location to be the current location's parent. <P O> Change the model's current location
     * to be the current location's parent. Contextual current
     * folder may or may not adjust to reflect this new location.
     */
    public void browseOut();

    /**
     * Returns an enumeration of the children of the current directory. <P O> Returns an enumeration of the children of
     * the current directory.
     *
     * @return The enumeration
     */
    public Enumeration items();

    /**
     * Set the "current" folder for the browse <P O> Set the "current" folder for the browse
     *
     * @param item The folder to set as the current one
     */
    public void browseTo(TreeBrowseItem item);

    /**
     * Retrieve the root of the current model. <P O> Retrieve the root of the current model.
     *
     * @return The root item.
     */
    public TreeBrowseItem getLocation();

    /**
     * List all parents of the current location down to the "root" item returned by getLocation() <P O> List all
     * parents of the current location down to the "root" item returned by getLocation() <P O> For example, if "/ a b"
     * represents folders and a and b are children of /, then listParents() at "/ a b" returns {"/ a b", "/ a", "/"} .
     *
     * @return An array of the folder's parents
     */
    public TreeBrowseItem[] listParents();

}
