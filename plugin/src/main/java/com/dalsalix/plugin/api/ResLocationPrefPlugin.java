package com.dalsalix.plugin.api;

import javax.swing.JPanel;

/**
 * Interface for an interface item location manager preference panel plug-in
 */

public  interface ResLocationPrefPlugin extends PluginIntf {

    /**
     * Get the name of this the PrefPlugin object
     *
     * @return The current name
     */

    public String getName();

    /**
     * Get a preference panel for this plug-in. <P O> Get a preference panel for this plug-in. The result is the panel
     * that would be shown to the user to indicate his preferences. The panel will be included
     * in a tab-oriented dialog box and will appear with a name (see the getName() method).
     *
     * @param context A context in which the plug-in should build itself
     * @return The panel
     */

    public JPanel getPreferencePanel(ResLocationContext context);

    /**
     * Indicates whether the plug-in has changed any preferences. <P O> Indicates whether the plug-in has changed any
     * preferences. Called to test whether some visual notification is to be provided to the user as part of the
     * preference set; for example, a '*' might be placed by the object's getName() value. Plug-in modules are cautioned
     * to set this value false in the savePreferences() method.
     *
     * @return true if the state has changed and the preferences should be saved.
     */

    public boolean isDirty();

    /**
     * Saves the preferences of the plug-in. <P O> Saves the preferences of the plug-in. This is called to allow the
     * plug-in to ensure that all changes have been saved to the appropriate preference store.
     */

    public void savePreferences();
}
