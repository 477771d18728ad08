package com.dalsalix.plugin.api;

/**
 * Interface for a user interface handler with a TreeBrowse-style interface
 */

public  interface TreeBrowseItem
{
    /**
     * Value type
     */
        public static final int TYPE_FOLDER = 0;

    /**
     * Value type
     */
        public static final int TYPE_FILE = 1;

    /**
     * Return the string name for an item. <P O> Return the string name for an item.
     *
     * @return The item's name
     */
    public String getName();

    /**
     * Return the type value for an item. <P O> Return the type value for an item.
     *
     * @return The item's type
     */
    public int getType();

    /**
     * Return the full path for an item. <P O> Return the full path for an item.
     *
     * @return The item's full path
     */
    public String toString();

}
