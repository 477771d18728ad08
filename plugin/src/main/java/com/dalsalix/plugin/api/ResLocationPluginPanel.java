package com.dalsalix.plugin.api;

import javax.swing.JPanel;

/**
 * Interface for the panel component of an extended interface item location manager plug-in
 */

public abstract class ResLocationPluginPanel extends JPanel
{
    /**
     * Sets the prompt used for the selection of nodes within the panel. <P O> Sets the prompt used for the selection of
     * nodes within the panel. This value is usually relatively short, eg "workspace". This level of indirection is used
     * to allow special terminology to be translated into the user's local language.
     *
     * @param prompt A prompt string. This is expected to be a simple descriptive noun. The resulting prompt will be
     * made plural as needed.
     */

    public abstract void setPrompt(String prompt);

    /**
     * Sets the default value for the panel. <P O> Sets the default value for the panel. Most panels ignore this value.
     *
     * @param forDefault An interface-defined value which sets the panel to that value the first time that the panel is
     * shown. In other words, a way to automate user interactions.
     */

    public abstract void setDefault(String forDefault);

    /**
     * Returns a valid base scheme for a user-selected resource. <P O> Returns a valid base scheme for a user-selected
     * resource. Called when the OK button is clicked, to notify the plug-in manager of the final scheme value.
     *
     * @param prototypeScheme A scheme manager used to construct a new scheme if the resource scheme has not been
     * explicitly set.
     * @return The base scheme. This will be a scheme for the resource, but if the resource is local (file:) then the
     * scheme will be the file folder.
     */

    public abstract URIScheme getValidSchemeResult(URIScheme.Manager prototypeScheme);

    /**
     * Indicates that the panel is to be shown.
     */

    public abstract void panelShown();
}
