package com.dalsalix.plugin.api;

/**
 * UI listener plug-in for the TreeBrowseContext framework.
 */
public  interface TreeBrowseListener {

    /**
     * Indicate that the user selected an item in the current list of folder items <P O> Indicate that the user selected
     * an item in the current list of folder items
     *
     * @param newSelection An item within the current folder that became seleted
     */

    public void selectionChange(TreeBrowseItem newSelection);

    /**
     * Indicate that the user chose an item in the current list of folder items <P O> Indicate that the user chose an
     * item in the current list of folder items
     *
     * @param chosenItem An item within the current folder that became chosen
     */

    public void itemChosen(TreeBrowseItem chosenItem);

    /**
     * Indicate that the user chose an item in the current list extension label <P O> Indicate that the user chose an
     * item in the current list extension label
     *
     * @param chosenExtension An extension item within the current folder that became chosen
     */

    public void extItemChosen(String chosenExtension);


}
