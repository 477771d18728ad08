package com.dalsalix.plugin.api;

/**
 * A set of URI meta-information
 */
public interface URIMetaData
{

    /**
     * Attribute name
     */
    public static final String DOC_NAMESPACE = "#DOC_NAMESPACE#{F3F64EA0-3C7D-11d4-BEE1-000102254407}";

    /**
     * Attribute name
     */
    public static final String SCHEMA_TYPE = "#SCHEMA_TYPE#{F3F64EA1-3C7D-11d4-BEE1-000102254407}";

    /**
     * Attribute name
     */
    public static final String DOC_DESCRIPTION = "#DOC_DESCRIPTION#{F3F64EA2-3C7D-11d4-BEE1-000102254407}";

    /**
     * Sets the value of an attribute.
     *
     * @param name  Name of the attribute
     * @param value New value of the attribute
     */

    public void setAttribute(String name, String value);

    /**
     * Returns the value of an attribute.
     *
     * @param name Name of the attribute to look for
     */

    public String getAttribute(String name);

    /**
     * Returns a list of all attributes in the storage block.
     *
     * @return A list of all attribute names, or null
     */

    public String[] getAttributeList();

}
