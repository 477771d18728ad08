package com.dalsalix.plugin.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * An abstraction for interfacing to arbitrary schemes.
 */

public  interface URIScheme
{

    /**
     * Pass this as the apiName for scheme plug-ins in PluginRegistry. Lookups match only this
     * exact, case-sensitive string, since the registry keys a Hashtable with it.
     */
    public static final String PLUGIN_NAME = "URIScheme10";

    /**
     * Utility routine for inner class creation. This method is called to return a reference class that represents the
     * scheme. Multi-instance or singleton pattern use is up to individual class implementations.
     *
     * @param toRegisterWith A pointer to the generic class structure established by the calling process.
     */
    public void registerSchemes(URIScheme.Manager toRegisterWith);

    /**
     * Utility method to construct a scheme object. This method is called to construct an instance of a URIScheme
     * implementation. It can merely perform new instance construction.
     *
     * @param scheme The name of the desired scheme
     * @param schemeExtraInfo
     */

    public URIScheme construct(String scheme, String schemeExtraInfo);

    /**
     * Utility method to construct a scheme object based on a particular object. This method is called to construct an
     * instance of a URIScheme implementation. The presumption is that the object is of a class handled by the scheme.
     * This, for creating MyObjScheme objects, the object will be of class MyObj or some descendant.
     *
     * @param associatedObject An object to have a URIScheme description
     */

    public URIScheme construct(Object associatedObject);

    /**
     * Construct a new URIScheme object using the parser information. <P O> Construct a new URIScheme object using the
     * parser information. The URIScheme value will be completely brand new.
     *
     * @param thisName The path to a URI (eg "host/instance/Table1.ycm") or "" to return a default description for
     * the scheme
     * @return The new scheme object
     */

    public URIScheme construct(String thisName);

    /**
     * For this scheme item, compute its relative offset from "start". <P O> For this scheme item, compute its relative
     * offset (use /-like path delimiters) from "start". Eg, if our current object is "f:\temp\abc\alpha\beta" and the
     * start object is "f:\temp\abc", then the computed result is "alpha/beta". Returns the current fully qualified
     * name if the start object is essentially an "empty" object (such as one with none or only some of the path
     * elements).
     *
     * @param start The lead part of the scheme which should not be returned if we start with that string
     */

    public String computeRelative(URIScheme start);

    /**
     * Return a URIScheme reference to the parent. <P O> Return a URIScheme reference to the parent.
     *
     * @return A new URIScheme reference for the parent
     */

    public URIScheme toParent();

    /**
     * Returns the scheme name of the current object <P O> Returns the scheme name of the current object
     *
     * @return The scheme
     */

    public String getScheme();

    /**
     * Creates a version of a URIScheme object with a new name. <P O> Creates a version of a URIScheme object
     * with a new name.
     *
     * @param newComponent The new name
     * @return The renamed object, if possible
     */

    public URIScheme renameTo(String newComponent);

    /**
     * Constructs the name to be used to display/identify this scheme to the user. <P O> Constructs the name to be used
     * to display/identify this scheme to the user.
     *
     * @return The name for this scheme/path combo
     */

    public String getUIName();

    /**
     * Returns the "length" of a particular node. <P O> Returns the "length" of a particular node. Must return a value >=
     * 0 if the lengh is known. May return a -1 indicating that the length is unknown, is variable, or some similar
     * status.
     *
     * @return The length of the file
     */

    public long getLength();

    /**
     * Constructs an InputStream object on the current location. <P O> Constructs an InputStream object on the current
     * location. The InputStream is expected to be relatively complete, in that after its construction the status of the
     * resource may be unknown to the calling process. The process is responsible for leaving the repository in a
     * coherent state once a stream has been constructed. Changes may or may not be reflected in the associated object
     * until the object is assigned back to the repository, depending on the repository semantics for the given scheme.
     *
     * @return The new stream
     */

    public InputStream createInputStream() throws IOException;

    /**
     * Constructs an InputStream object on a subcomponent of the current location. <P O> Constructs an InputStream object
     * on a subcomponent of the current location. The InputStream is expected to be relatively complete, in that after
     * its construction the status of the resource may be unknown to the calling process. The process is responsible for
     * leaving the repository in a coherent state once a stream has been constructed. Changes may or may not be reflected
     * in the associated object until the object is assigned back to the repository, depending on the repository
     * semantics for the given scheme.
     *
     * @param asType The "type" for the source language for the stream. Eg, use ".XML" for a resource to be treated as
     * an XML document.
     * @return The new stream
     */

    public InputStream createInputStream(String asType) throws IOException;

    /**
     * Constructs a Reader object equivalent to the stream from createInputStream() <P O> Constructs an Reader object on
     * the current location. Equivalent to createInputStream() but supports internationalized port streams.
     *
     * @return The new Reader
     */

    public Reader createReader() throws IOException;

    /**
     * Constructs an Writer object on a subcomponent of the current location. <P O> Constructs a Writer object on a
     * subcomponent of the current location. Changes may or may not be reflected in the associated object until the
     * object is assigned back to the repository, depending on the repository semantics for the given scheme.
     *
     * @return The new Writer
     */

    public Writer createWriter() throws IOException;

    /**
     * Constructs an OutputStream object on a subcomponent of the current location. <P O> Constructs an OutputStream
     * object on a subcomponent of the current location. Changes may or may not be reflected in the associated object
     * until the object is assigned back to the repository, depending on the repository semantics for the given scheme.
     *
     * @return The new stream
     */

    public OutputStream createOutputStream() throws IOException;

    /**
     * Checks for the existence of a resource. <P O> Checks for the existence of a resource.
     *
     * @return True if the object exists, False otherwise.
     */

    public boolean exists();

    /**
     * Returns true if the resource is persistent. <P O> Returns true if the resource is persistent. Returns false if the
     * resource will be destroyed by the repository system as soon as its owner goes out of scope and closes. Note that
     * implicitly closing the stream would destroy such a resource.
     *
     * @return True if the resource is persistent, false otherwise.
     */

    public boolean hasPersistence();

    /**
     * Returns true if the resource is empty. <P O> Returns true if the resource is empty. Returns false if the resource
     * has any content. Note that clients must manually close() the stream or the resource with which it is associated
     * to get correct results.
     *
     * @return True if the resource has no content, false otherwise.
     */

    public boolean isEmpty();

    /**
     * Query whether a resource is read-only. <P O> Query whether a resource is read-only. Returns the read only status
     * of the object.
     *
     * @return True if the object is read-only, False if it's read-write.
     */

    public boolean isReadOnly();

    /**
     * Tests whether two MultiPlexURIs can pass for the same resource. <P O> Tests whether two MultiPlexURIs can pass for
     * the same resource.
     *
     * @param toCompare The MultiPlexURI to compare to
     * @return True if the two MultiPlexURIs pass for the same resource, false otherwise.
     */

    public boolean equals(URIScheme toCompare);

    /**
     * Compares this location with another one.
     *
     * @param toCompare The location to compare to
     * @return 0 if the two locations pass for the same resource
     */

    public int compareTo(URIScheme toCompare);

    /**
     * Creates a short representation of a URIScheme object. <P O> Creates a short representation of a URIScheme object.
     *
     * @return The String value corresponding to the short name for the scheme -- the scheme name and the final path item
     */

    public String getShortName();

    /**
     * Creates a longer or full representation of the URIScheme object. <P O> Creates a longer or full representation of
     * the URIScheme object.
     *
     * @return The String value corresponding to a full path name for the scheme
     */

    public String getFullPath();

    /**
     * Returns an interface to the object to support a common purpose such as ResLocationPlugin <P O> Returns an
     * interface to the object to support a common purpose such as ResLocationPlugin
     *
     * @param wanted The class object for the wanted interface, eg URIMetaData. The values returned will depend on the
     * interface indicated.
     */
    public Object getInterface(Class wanted);

    /**
     * An extended definition for a URIScheme Manager <P O> An extended definition for a URIScheme Manager
     */
    public interface Manager
    {

        /**
         * Registers a URIScheme prototype for a scheme name match <P O> Registers a URIScheme prototype for a scheme
         * name match
         *
         * @param forScheme     The scheme name
         * @param objectClass   The object class in question
         * @param registerValue An object that responds to URIScheme methods for the scheme
         */

        public void registerScheme(String forScheme, Class objectClass, URIScheme registerValue);

        /**
         * Returns a prototype URIScheme instance for the scheme. <P O> Returns a prototype URIScheme instance for the
         * scheme.
         *
         * @param theScheme The desired scheme's name, without a colon or other trailing item
         * @return The first registed scheme to indicate that it responds to the scheme
         */
        public URIScheme makeURIScheme(String theScheme, String theExtra);

        /**
         * Returns a prototype URIScheme instance for the the object. <P O> Returns a prototype URIScheme instance for the
         * the object.
         *
         * @param from A class instance that could or could not be handled by a statically known scheme
         * @return The first registed scheme to indicate that it responds to the scheme
         */
        public URIScheme makeURIScheme(Class fromClass, Object from);

    }

}
