package com.dalsalix.plugin.api;

import java.awt.Frame;

/**
 * A limited interface to the host application
 * <p>
 * This interface provides a set of methods that provides a limited interface to the host application.
 */

public  interface ApplicationAccess
{
    /**
     * Returns the application's top level window as an AWT frame object. <P O> Returns the application's top level
     * window as an AWT frame object.
     *
     * @return The application's primary AWT frame object
     */

    public Frame getParentFrame();

    /**
     * Returns a simple preference object from the application's preferences store. <P O> Returns a simple preference
     * from the application's preferences store. <I>key</I> must be a value of the form &lt;vendor
     * string&gt;/&lt;app string&gt;/&lt;preference name&gt;.  &lt;vendor string&gt; and &lt;app string&gt; should
     * conform to Java package name conventions.
     * Multi-word preference names can be formed using the internal '.' character.  Application developers should trim
     * values to exclude leading and trailing spaces. Users of this interface are encouraged to also prefer to use the
     * 1.2 preferences API, if available, for application preferences.
     *
     * @param key The preference name for the item to retrieve
     * @return The value of the preference item, or null if the value was not set before the call
     */

    public String getPreference(String key);

    /**
     * Sets a value to a preference item. <P O> Sets a value to a preference item.
     *
     * @param key   The preference name for the item to set
     * @param value The new value for the named preference item
     */

    public void setPreference(String key, String value);

}
