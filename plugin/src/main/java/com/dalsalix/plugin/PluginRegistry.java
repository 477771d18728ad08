package com.dalsalix.plugin;

import com.dalsalix.plugin.api.ApplicationAccess;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Central registration point for plug-ins
 */

public class PluginRegistry {

    /**
     * Created lazily on first use; the check is not synchronized. setRegistry replaces it.
     */
    private static PluginRegistry globalRegistry = null;

    /**
     * Returns the global plug-in registry for the current application
     *
     * @return The registry
     */

    public static PluginRegistry getRegistry()
    {
        if (globalRegistry == null)
        {
            globalRegistry = new PluginRegistry();
        }
        return globalRegistry;
    }

    /**
     * Sets the global plug-in registry to be used by the application
     *
     * @param registry The registry to use
     */

    public static void setRegistry(PluginRegistry registry)
    {
        globalRegistry = registry;
    }

    /**
     * A version number for version 1.1 of the PluginRegistry API
     */

    public final static int API_VERSION_1_1 = 0x00010001;

    /**
     * A version number for version 1.2 of the PluginRegistry API
     */

    public final static int API_VERSION_1_2 = 0x00010002;

    /**
     * Set once in the constructor from the running Java version.
     */
    private int apiVersion = 0;
    /**
     * Maps an API name to a Vector of Class objects in registration order. That order defines the
     * indexes used by getNthPlugin.
     */
    private Hashtable apiListing = new Hashtable();

    /**
     * One loader serves all folders, so plug-in archives can see each other's classes.
     */
    private PluginClassLoader loader = new PluginClassLoader();

    /**
     * Scans a folder for plug-in modules
     * <p>
     * This method searches for plug-in modules in a specified folder. Modules must be archive files with a .JAR
     * extension.
     *
     * @param pluginRepository A File representation of the folder to be searched. If it is not a directory,
     * registration is skipped.
     */

    public void registerPluginsInFolder(File pluginRepository)
    {
        if (pluginRepository.isDirectory())
        {
            // The name match ignores case, so "A.JAR" is accepted too.
            String[] f = pluginRepository.list(new FilenameFilter()
            {
                public boolean accept(File dir, String name)
                {
                    String test = name.toLowerCase();
                    return test.endsWith(".jar");
                }
            });
            // All archives in the folder are enumerated before any main class runs, so
            // registerPlugin can use classes from another archive in the folder.
            callMainClasses(loadJars(pluginRepository, f));
        }
    }

    /**
     * Registration API</P>
     * <P O>
     * This method is called by a plug-in module. Although it may be called from a variety of contexts, it is most
     * likely to be used from within a plug-in module's <I>registerPlugin()</I> method, which is called whenever a new
     * plug-in module is loaded.
     *
     * @param apiName     The name of the PluginIntf-derived plug-in API. This value must match one of the strings
     * passed to getPluginApiCount() and getNthPlugin() to retrieve plug-in modules that use this specific API.
     * @param classObject A Class object that describes the API implementation class. The class is expected to
     * implement the PluginIntf API (or a descendent class) and to have a parameterless (default) constructor to build
     * an instance of the class.
     * @param name        A name string for this API; not used by the registry itself.
     * @param apiVersion  The API version level required to registration
     * @return true if registration succeeds, false if registration fails
     */

    public boolean registerPlugin(String apiName, Class classObject, String name, int apiVersion)
    {
        // Refused when the plug-in requires more than this runtime reports. E.g. on "1.8",
        // apiVersion is 117964 (0x1CCCC), which is above API_VERSION_1_2.
        if (apiVersion > this.apiVersion)
        {
            return false;
        }

        // Duplicates are not checked, so registering one class twice lists it twice.
        Object l = apiListing.get(apiName);
        Vector list;
        if (l == null)
        {
            list = new Vector();
            apiListing.put(apiName, list);
        }
        else
        {
            list = (Vector) l;
        }
        list.addElement(classObject);
        return true;
    }

    /**
     * Retrieves a count of the plug-in modules registered for a specific API. This method returns the number of plug-in
     * modules that registered a specific API.
     *
     * @param apiName The name of the API in question
     * @return The number of implementations of the specified API
     */

    public int getPluginApiCount(String apiName)
    {
        Object l = apiListing.get(apiName);
        int result = 0;
        if (l != null)
        {
            result = ((Vector) l).size();
        }
        return result;
    }

    /**
     * Creates an instance of a plug-in module
     * <p>
     * This method creates a new instance of the plug-in module class for the specified API. The class is instantiated
     * using its default constructor.
     *
     * @param apiName A name (string) for the API name. This string must match the name used by plug-in implementations
     * that will be selected and instantiated by this method.
     * @param index   The index of the plug-in that should be instantiated. This value is in the range 0 to
     * getPluginApiCount() - 1.
     * @return A reference to the new plug-in object, or a null value if constructing the object was impossible
     */

    public Object getNthPlugin(String apiName, int index)
    {
        Object l = apiListing.get(apiName);
        Object result = null;
        if (l != null)
        {
            // An index out of range throws here, outside the try. An unknown API name or a failed
            // construction returns null.
            Class classObject = (Class) ((Vector) l).elementAt(index);
            try
            {
                if (classObject != null)
                {
                    result = classObject.newInstance();
                }
            }
            catch (Exception e)
            {
            }
        }
        return result;
    }

    private ApplicationAccess appAccess = null;

    /**
     * Returns the interface to the host application.
     *
     * @return the limited interface to the application, or null if none has been set
     */

    public ApplicationAccess getAppAccess()
    {
        return appAccess;
    }

    /**
     * For host application to set an appAccess implementation. Does not normally need to be called by any plug-in
     * module
     *
     * @param access An ApplicationAccess interface to be provided to the plug-in module
     */

    public void setAppAccess(ApplicationAccess access)
    {
        appAccess = access;
    }

    // Parameter types of the static registerPlugin method looked up on each plug-in main class

    private static Class[] methodParams = {
        PluginRegistry.class,
    };

    protected void callMainClasses(Vector mainClasses)
    {
        Enumeration namesEnum = mainClasses.elements();
        while (namesEnum.hasMoreElements())
        {
            String mainClass = (String) namesEnum.nextElement();
            try
            {
                // Loaded through the plug-in loader. getDeclaredMethod finds only a method
                // declared on that class itself, not an inherited one. invoke with null needs a
                // static method. Any failure, including one thrown inside registerPlugin, silently
                // skips that plug-in.
                Class registerClass = loader.loadClass(mainClass, true);
                Method callable = registerClass.getDeclaredMethod("registerPlugin", methodParams);
                callable.invoke(null, this);	// i.e. static method.  No instances needed
            }
            catch (LinkageError e)
            {
            }// if can't load, try next one...
            catch (Exception e)
            {
            }// ...ditto due to no method, etc
        }
    }

    protected Vector loadJars(File desktopDir, String[] jars)
    {
        Vector result = new Vector();
        // jars.length is an upper bound; archives without a Main-Class are left out.
        result.ensureCapacity(jars.length);
        for (int i = 0; i < jars.length; i++)
        {
            File jarFile = new File(desktopDir, jars[i]);
            String mainClass = null;
            // A folder named like "x.jar" is skipped. An archive that fails to open adds no main
            // class.
            if (jarFile.isFile())
            {
                try
                {
                    mainClass = loader.enumerateClasses(jarFile);
                }
                catch (Exception e)
                {
                }
            }
            if (mainClass != null)
            {
                result.addElement(mainClass);
            }
        }
        return result;
    }

    protected PluginRegistry()
    {
        String version = System.getProperty("java.specification.version");
        if (version == null)
        {
            // Without a reported version, only API 1.1 plug-ins are accepted.
            apiVersion = API_VERSION_1_1;
        }
        else
        {
            // The version is scaled into the 16.16 layout of the API_VERSION constants, with the
            // fraction truncated: "1.8" gives 65536 * 1.8 = 117964.8, stored as 117964, and "17"
            // gives 0x110000.
            apiVersion = (int) (0x10000 * Float.parseFloat(version));
        }
    }
}
