package com.dalsalix.xa.tamino;

import com.dalsalix.app.plugin.URIResourcePlugin;
import com.dalsalix.plugin.PluginRegistry;

/**
 * Resource location plugin for Tamino.
 */
public class TaminoResLocation extends URIResourcePlugin
{
	/**
	 * Registers this plugin by name with the given plugin registry.
	 */
	public static void registerPlugin(PluginRegistry plugins)
	{
		plugins.registerPlugin("ResourceLocation01", TaminoResLocation.class, "Tamino Resource Location", PluginRegistry.API_VERSION_1_1);
	}

	/**
	 * Get name of Plugin.
	 */
	public String getName()
	{
		return "Tamino";
	}

	/**
	 * Get relative browse position in access list.
	 */
	public int getPosition()
	{
		return 1;
	}

	/**
	 * Get prompt text.
	 */
	public String getPrompt( boolean isSave )
	{
		if (isSave)
			return "Enter the URL for the Tamino server to which you want to save the current document.";
		return "Enter the URL for the Tamino server and document you wish to open.";
	}

	/**
	 * Get the permissions
	 */
	public boolean canSave( String name )
	{
		// Unlike canOpen, this takes a bare extension ("tam", not ".tam") and refuses null.
		return ((name != null) && name.equals("tam"));
	}

	public boolean canOpen( String name )
	{
		if (name == null)
			return true;	// we can handle any resource if no file name is supplied
		// Only a name ending in ".tam" passes, so "order.xsd" is refused.
		return name.endsWith(".tam");	// we only accept Tamino schemata
	}

	public String[] getFileTypes()
	{
		// The test expects these types, with the browse title, to be what reaches the host's
		// askFile.
		return new String[] { "tam" };
	}

	/**
	 * Get title string for use as the browse dialog title.
	 */
	public String getBrowseTitle()
	{
		return "Select a Tamino schema.";
	}
}
