/*
 * Stand-in for Sun's collections package for JDK 1.1 (com.sun.java.util.collections),
 * which no registry serves: the work is handed on to java.util.HashMap.
 */
package com.sun.java.util.collections;

public class HashMap extends java.util.HashMap
{
    /**
     * The keys, iterated over a copy taken when iterator() is called.
     */
    public Set keySet()
    {
        final java.util.Set keys = super.keySet();
        class KeySet extends java.util.AbstractSet implements Set
        {
            public int size() { return keys.size(); }
            public Iterator iterator() { return new ArrayList(keys).iterator(); }
        }
        return new KeySet();
    }
}
