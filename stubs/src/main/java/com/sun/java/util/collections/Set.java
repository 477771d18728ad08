/*
 * Stand-in for Sun's collections package for JDK 1.1 (com.sun.java.util.collections),
 * which no registry serves: the type HashMap.keySet() returns, whose iterator() is this package's.
 */
package com.sun.java.util.collections;

public interface Set extends java.util.Set
{
    public Iterator iterator();
}
