package com.dalsalix.plugin.api;

/**
 * Context for a plug-in module
 */
public  interface PluginContext {

    /**
     * Get the desired API version
     *
     * @return The API version
     */
    public int getVersion();
}
