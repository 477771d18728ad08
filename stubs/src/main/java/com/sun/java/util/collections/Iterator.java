/*
 * Stand-in for Sun's collections package for JDK 1.1 (com.sun.java.util.collections),
 * which no registry serves: the work is handed on to java.util.
 */
package com.sun.java.util.collections;

public interface Iterator extends java.util.Iterator
{
}
