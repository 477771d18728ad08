package com.dalsalix.plugin.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Hashtable;

/**
 * An adapter class for the URIScheme API.
 */

public abstract class URISchemeAdapter implements URIScheme
{

    /**
     * Utility routine for inner class creation. This method is called to return a reference class that represents the
     * scheme. Multi-instance or singleton pattern use is up to individual class implementations.
     *
     * @param toRegisterWith A pointer to the generic class structure established by the calling process.
     */
    public abstract void registerSchemes(URIScheme.Manager toRegisterWith);

    /**
     * Utility method to construct a scheme object. This method is called to construct an instance of a URIScheme
     * implementation. It can merely perform new instance construction.
     *
     * @param scheme The name of the desired scheme
     * @param schemeExtraInfo
     */

    public abstract URIScheme construct(String scheme, String schemeExtraInfo);

    /**
     * Utility method to construct a scheme object based on a particular object. This method is called to construct an
     * instance of a URIScheme implementation. The presumption is that the object is of a class handled by the scheme.
     * This, for creating MyObjScheme objects, the object will be of class MyObj or some descendant.
     *
     * @param associatedObject An object to have a URIScheme description
     */

    public abstract URIScheme construct(Object associatedObject);

    /**
     * Construct a new URIScheme object using the parser information. <P O> Construct a new URIScheme object using the
     * parser information. The URIScheme value will be completely brand new.
     *
     * @param thisName The path to a URI (eg "host/instance/Table1.ycm") or "" to return a default description for
     * the scheme
     * @return The new scheme object
     */

    public abstract URIScheme construct(String thisName);

    /**
     * The default ignores start and always gives the full path, so the result is absolute whatever
     * start is; subclasses that can express a relative path override this.
     */
    public String computeRelative(URIScheme start)
    {
        return getFullPath();
    }

    /**
     * Returns the scheme name of the current object <P O> Returns the scheme name of the current object
     *
     * @return The scheme
     */

    public abstract String getScheme();

    /**
     * Return a URIScheme reference to the parent. <P O> Return a URIScheme reference to the parent.
     *
     * @return A new URIScheme reference for the parent
     */

    public URIScheme toParent()
    {
        // The default knows no parent, so callers get null and must handle it; hierarchical
        // schemes override this.
        return null;
    }

    /**
     * Creates a version of a URIScheme object with a new name. <P O> This implementation does not support renaming.
     *
     * @return null
     */

    public URIScheme renameTo(String newComponent)
    {
        return null;
    }

    /**
     * Constructs the name to be used to display/identify this scheme to the user. <P O> Constructs the name to be used
     * to display/identify this scheme to the user.
     *
     * @return The name for this scheme/path combo
     */

    public String getUIName()
    {
        // Defaults to the short name, so a subclass that changes getShortName changes the UI name
        // too unless it overrides this.
        return getShortName();
    }

    /**
     * Returns the "length" of a particular node. <P O> This implementation returns -1, meaning the length is
     * unknown.
     *
     * @return The length of the file
     */

    public long getLength()
    {
        return -1;
    }

    /**
     * Constructs an InputStream object on the current location. <P O> Constructs an InputStream object on the current
     * location.
     *
     * @return The new InputStream
     */

    public abstract InputStream createInputStream() throws IOException;

    /**
     * Constructs an InputStream object on a subcomponent of the current location. <P O> Constructs an InputStream object
     * on a subcomponent of the current location. The InputStream is expected to be relatively complete, in that after
     * its construction the status of the resource may be unknown to the calling process. The process is responsible for
     * leaving the repository in a coherent state once a stream has been constructed. Changes may or may not be reflected
     * in the associated object until the object is assigned back to the repository, depending on the repository
     * semantics for the given scheme.
     * <p>
     * This implementation uses the low-level URIScheme createInputStream() interface.
     *
     * @param asType A file extension indicating the desired "type" for the input stream; ignored by this
     * implementation.
     * @return The new stream
     */

    public InputStream createInputStream(String asType) throws IOException
    {
        return createInputStream();
    }

    /**
     * Constructs a Reader object on the current location. <P O> Constructs a Reader object on the current location.
     *
     * @return The new Reader
     */

    public abstract Reader createReader() throws IOException;

    /**
     * Constructs a Writer object on the current location. <P O> Constructs a Writer object on a subcomponent of the
     * current location.
     *
     * @return The new Writer
     */

    public abstract Writer createWriter() throws IOException;

    /**
     * Constructs an OutputStream object on a subcomponent of the current location. <P O> Constructs an OutputStream
     * object on a subcomponent of the current location. Changes may or may not be reflected in the associated object
     * until the object is assigned back to the repository, depending on the repository semantics for the given scheme.
     *
     * @return The new stream
     */

    public abstract OutputStream createOutputStream() throws IOException;

    /**
     * Checks for the existence of a resource. <P O> Checks for the existence of a resource.
     *
     * @return True if the object exists, False otherwise.
     */

    public abstract boolean exists();

    /**
     * Default: the resource persists.
     */
    public boolean hasPersistence()
    {
        return true;
    }

    /**
     * Default: never reports empty, whatever the resource holds.
     */
    public boolean isEmpty()
    {
        return false;
    }

    /**
     * Defaults to read-only even though createWriter and createOutputStream must still be
     * implemented; a writable scheme overrides this.
     */
    public boolean isReadOnly()
    {
        return true;
    }

    /**
     * Compares this location with another one.
     *
     * @param toCompare The URI to compare to
     * @return 0 if the two locations pass for the same resource
     */

    public abstract int compareTo(URIScheme toCompare);

    /**
     * This overloads rather than overrides Object.equals, so a call typed as Object and hash-based
     * collections still compare by identity. A null argument goes straight to the subclass's
     * compareTo.
     */
    public boolean equals(URIScheme toCompare)
    {
        return compareTo(toCompare) == 0;
    }

    public abstract String getShortName();

    public abstract String getFullPath();

    /**
     * One metadata object per scheme instance. getInterface hands back this same object each time,
     * so attributes set through it stay on this instance.
     */
    protected final URIMetaData simpleMeta = new SimpleMetaData();

    /**
     * Only URIMetaData is served, matched by exact class, so a subtype or supertype of it gets
     * null. Subclasses adding interfaces should override and fall back to this method.
     */
    public Object getInterface(Class desired)
    {
        Object result = null;
        if (desired == URIMetaData.class)
        {
            result = simpleMeta;
        }
        return result;
    }

    /**
     * Holds only the names listed by getAttributeList. Setting any other name is silently dropped,
     * and getting it gives null.
     */
    protected static class SimpleMetaData implements URIMetaData
    {
        /**
         * Hashtable rejects null keys and values, so setAttribute with a known name and a null
         * value throws NullPointerException instead of clearing the attribute.
         */
        private final Hashtable attrs = new Hashtable();

        public void setAttribute(String name, String value)
        {
            // A null name throws NullPointerException in knownAttribute; an unknown name is
            // ignored without error.
            if (!knownAttribute(name))
                return;
            attrs.put(name, value);
        }

        public String getAttribute(String name)
        {
            if (!knownAttribute(name))
                return null;
            return (String) attrs.get(name);
        }

        public String[] getAttributeList()
        {
            // A new array on each call, so a caller changing it cannot change which names are
            // accepted.
            return new String[] {DOC_DESCRIPTION, DOC_NAMESPACE, SCHEMA_TYPE};
        }

        private boolean knownAttribute(String test)
        {
            boolean result = false;
            String[] known = getAttributeList();
            for (int i = 0; i < known.length; i++)
            {
                // Exact, case-sensitive match against the three names.
                if (test.equals(known[i]))
                {
                    result = true;
                    break;
                }
            }
            return result;
        }
    }

}
