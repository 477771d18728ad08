package com.dalsalix.plugin.api;

/**
 * Base interface for plug-in implementations
 */

public  interface PluginIntf {

    /**
     * Get the desired version for a plug-in module
     *
     * @return The version
     */

    public int getVersion();

    /**
     * Initializes the plug-in module. <P O> Initializes the plug-in module. This method is called immediately after the
     * plug-in is constructed.
     *
     * @param context A context in which the plug-in should build itself
     * @return true if initialization was successful, false if not successful
     */

    public boolean initialize(PluginContext context);

}
