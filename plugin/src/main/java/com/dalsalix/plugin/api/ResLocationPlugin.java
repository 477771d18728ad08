package com.dalsalix.plugin.api;

/**
 * Interface for an extended interface item location manager plug-in
 */

public  interface ResLocationPlugin extends PluginIntf {

    /**
     * A name for the extended locations manager
     */

    public static final String PLUGIN_NAME = "ResourceLocation01";

    /**
     * A natural position for an extended locations manager
     */

    public static final int DEFAULT_POSITION = 0;

    /**
     * Get the name of this the file item location manager
     *
     * @return The current name. This can be any value or reference constant
     */

    public String getName();

    /**
     * Get the desired position of this extended interface. <P O> Get the desired position of this extended interface.
     * This determines the ordering of the method panels in the final Open or Save dialog.
     *
     * @return The numeric position for this location manager, relative to DEFAULT_POSITION.
     */

    public int getPosition();

    /**
     * Get the Save-As-A-Scheme panel for the plug-in. <P O> Get the Save-As-A-Scheme panel for the plug-in. The plug-in
     * must determine the panel based on the kind of scheme it implements (eg the base URL for HTTP, the host name for
     * NNTP). In addition, the panel is expected to return the MultiPlexURI of the node it would use, and do this by
     * invoking the context.okSave() method and having the user press the OK button. This MultiPlexURI is then assumed
     * to be the node in question.
     *
     * @param context A context in which the plug-in should build itself
     * @return The panel
     */

    public ResLocationPluginPanel getSavePanel(ResLocationContext context);

    /**
     * Get the Open-As-A-Scheme panel for the plug-in. <P O> Get the Open-As-A-Scheme panel for the plug-in. The plug-in
     * must determine the panel based on the kind of scheme it implements (eg the base URL for HTTP, the host name for
     * NNTP). In addition, the panel is expected to return the MultiPlexURI of the node it would use, and do this by
     * invoking the context.okOpen() method and having the user press the OK button. This MultiPlexURI is then assumed
     * to be the node in question.
     *
     * @param context A context in which the plug-in should build itself
     * @return The panel
     */

    public ResLocationPluginPanel getOpenPanel(ResLocationContext context);

    /**
     * Indicate whether a MultiPlexURI, if the scheme portion is scheme, could be saved into a plug-in location.
     * Normally, will return true only if the scheme name there can be represented by this location manager.
     *
     * @param scheme A scheme name.
     * @return true if this plug-in could accept "scheme" values to Save methods; false otherwise
     */

    public boolean canSave(String scheme);

    /**
     * Indicate whether a MultiPlexURI, if the scheme portion is scheme, could be loaded from a plug-in location.
     * Normally, will return true only if the scheme name there can be represented by this location manager.
     *
     * @param scheme A scheme name.
     * @return true if this plug-in could accept "scheme" values to Open methods; false otherwise
     */

    public boolean canOpen(String scheme);

}
