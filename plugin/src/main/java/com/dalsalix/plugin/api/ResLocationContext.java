package com.dalsalix.plugin.api;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Context interface for an extended interface item location manager plug-in
 */

public  interface ResLocationContext extends PluginContext {

    /**
     * Notifies the framework manager that the OK button was clicked during a save operation. <P O> Notifies the
     * framework manager that the OK button was clicked during a save operation. The parameter must be the MultiPlexURI
     * value resulting from the save set.
     *
     * @param toUseAsOutput The resource locater value to be used by the save operation
     */

    public void okSave(URIScheme toUseAsOutput);

    /**
     * Notifies the framework manager that the OK button was clicked during an open operation. <P O> Notifies the
     * framework manager that the OK button was clicked during an open operation. The parameter must be the MultiPlexURI
     * value to be opened.
     *
     * @param toUseAsOutput The resource locater value to be used by the open operation
     */

    public void okOpen(URIScheme toUseAsOutput);

    /**
     * Notifies the framework manager that the Cancel button was clicked <P O> Notifies the framework manager that the
     * Cancel button was clicked
     */

    public void cancel();

    /**
     * Sets whether or not the OK button in the dialog box is enabled. <P O> Sets whether or not the OK button in the
     * dialog box is enabled.
     *
     * @param isEnabled true if the button should be enabled, false if it should be disabled.
     */

    public void setOKEnabled(boolean isEnabled);

    /**
     * Prompts the user for a file to open or save. <P O> Prompts the user for a file to open or save.
     *
     * @param titlePrompt       A prompt to present to the user. May be null for no extra prompt.
     * @param requestFileTypes  The allowable file types for the file. Format is implementation defined. May be a single
     * '*' for no restrictions.
     * @return A File descriptor for the selected file, or a null reference if the operation was cancelled or an error
     * occurred
     */

    public File askFile(String titlePrompt, String[] requestFileTypes);

    /**
     * Returns the MultiPlexURI that would be the base location of the file to be opened (for open operation), or the
     * location that would receive the file after an OK/Save (for save operation) <P O> Returns the MultiPlexURI that
     * would be the base location of the file to opened (for open operation), or the location that would receive the
     * file after an OK/Save (for save operation)
     *
     * @return The base location, or null if this information is unknown to the file manager
     */

    public URIScheme getBaseLocation();

    /**
     * Creates a resource locater for a resource that is one item off of a base resource locater. <P O> Creates a
     * resource locater for a resource that is one item off of a base resource locater. Eg, creates a resource for a
     * file called "mynewfile" in folder "myproduct", given a base resource value of "drive c:\mycompany\myproduct\". The
     * file object returned is not guaranteed to be useful if the URIScheme is for a different scheme or a parent (not
     * immediate child) of the base resource object. Thus, this method can only be used to accomplish 'relative' path
     * linkage.
     *
     * @param baseResource     The base resource locater value to use as a starting place for creating a new resource
     * object.
     * @param resourceRelative The name of a sub-item to the resource to be obtained.
     * @return A resource object. May be an object for a non-existent resource or a sub-class (using polymorphism) for a
     * non file: based resource.
     */

    public URIScheme createResLocation(URIScheme baseResource, String resourceRelative);

    /**
     * Creates a resource locater for a file in the local system. <P O> Creates a resource locater for a file in the
     * local system. The file object will be for a file: scheme MultiPlexURI.
     *
     * @param filePointer A pointer to the file, already located on the local file system and already located by the
     * user
     * @return A resource object for the indicated location.
     */

    public URIScheme createResLocation(File filePointer);

    /**
     * Constructs a login panel to be added to a frame. <P O> Constructs a login panel to be added to a frame. Used to
     * create a user/password/type panel without having to rebuild one. Note that the actual login confirmation (such as
     * by pressing the button) is an artifact of this panel and is not defined as part of the LoginPanel class.
     *
     * @param contentsForCombo An array of strings to be shown in the "type" combo box
     * @param defaultEntry     A value to present as a default entry. Should be a non-empty value, in which case the
     * panel will default to having this entry as the current "type".
     * @param defUser          A default username string
     * @param defPassword      A default password string
     * @return The panel that is to be added to a dialog or frame
     */

    public LoginPanel getLoginPanel(String[] contentsForCombo, String defaultEntry, String defUser, String defPassword);

    /**
     * Constructs a handler for a TreeBrowse-style tree viewer UI. <P O> Constructs a handler for a TreeBrowse-style tree
     * viewer UI. The resulting context provides a unified list mechanism and associated hooks for querying the selected
     * item when it is time for the user to press OK or Cancel.
     *
     * @param model A TreeBrowseModel which provides folder and file information to the new Context
     * @param user  A TreeBrowseListener which will be notified of mouseclicks, double-clicks in the new Context
     * @return A new context, to which UI components have been added
     */

    public TreeBrowseContext createBrowsing(TreeBrowseModel model, TreeBrowseListener user);

    /**
     * Constructs a button that will respond to mouse feedback in a special manner. <P O> Constructs a button that will
     * respond to mouse feedback in a special manner. On some platforms this will simply result in a portion of the
     * button border being drawn when the mouse is over the button. In Windows, it will result in a transparent button
     * that has an outline that only appears when the mouse is over the button.
     *
     * @param buttonText A string to display on the button, in the manner defined by JButton
     * @param iconImage  An image to display on the button, in the manner defined by JButton
     * @return The new button
     */

    public JButton createQuietButton(String buttonText, Icon iconImage);

}
