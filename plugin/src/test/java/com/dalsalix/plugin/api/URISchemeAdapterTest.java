/*
 * Tests what URISchemeAdapter itself gives through getInterface: a metadata view that stores only
 * attributes it knows, and two versioned-access status codes that differ.
 */
package com.dalsalix.plugin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import org.junit.Test;

public class URISchemeAdapterTest
{
    /**
     * Fills every abstract member with fixed answers so only the adapter's own behaviour is under
     * test.
     */
    private static class TestScheme extends URISchemeAdapter
    {
        public void registerSchemes(URIScheme.Manager toRegisterWith) { }
        public URIScheme construct(String scheme, String schemeExtraInfo) { return this; }
        public URIScheme construct(Object associatedObject) { return this; }
        public URIScheme construct(String thisName) { return this; }
        public String getScheme() { return "test"; }
        public InputStream createInputStream() { return null; }
        public Reader createReader() { return null; }
        public Writer createWriter() { return null; }
        public OutputStream createOutputStream() { return null; }
        public boolean exists() { return true; }
        public int compareTo(URIScheme toCompare) { return 0; }
        public String getShortName() { return "test"; }
        public String getFullPath() { return "test:"; }
    }

    @Test
    public void metaDataKeepsKnownAttributesOnly()
    {
        URIMetaData meta = (URIMetaData) new TestScheme().getInterface(URIMetaData.class);
        meta.setAttribute(URIMetaData.DOC_NAMESPACE, "urn:orders");
        // An unknown attribute name is dropped, so reading it back gives null, while DOC_NAMESPACE
        // keeps its value.
        meta.setAttribute("unknown", "ignored");
        assertEquals("urn:orders", meta.getAttribute(URIMetaData.DOC_NAMESPACE));
        assertNull(meta.getAttribute("unknown"));
    }

    @Test
    public void uncheckoutFailureIsNotSuccess()
    {
        // A failed uncheckout must not share its code with success, or callers comparing with
        // UNCHECKOUT_OK would misread it.
        assertNotEquals(URIVersionedAccess.UNCHECKOUT_OK, URIVersionedAccess.UNCHECKOUT_FAILED);
    }
}
