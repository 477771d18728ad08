package com.dalsalix.xml;

/**
 * The registry of schema flavours, each named by its file extension.
 */
public class FlavorRegistry {

    private static FlavorRegistry defaultRegistry;

    private String[] flavorNames;

    private FlavorRegistry(String[] flavorNames) {
        this.flavorNames = flavorNames;
    }

    /**
     * The registry of the flavours the product reads: DTD, XML Schema and XDR.
     */
    public static synchronized FlavorRegistry getDefaultRegistry() {
        // Made on first use. Synchronized, so concurrent first calls share one registry.
        if (defaultRegistry == null)
            defaultRegistry = new FlavorRegistry(new String[]{"dtd", "xsd", "xdr"});
        return defaultRegistry;
    }

    public String[] getFlavorNames() {
        // A copy, so callers cannot change the registry's names.
        return (String[]) flavorNames.clone();
    }
}
