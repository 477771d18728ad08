/*
 * Stand-in for Sun's collections package for JDK 1.1 (com.sun.java.util.collections),
 * which no registry serves: the work is handed on to java.util.ArrayList.
 */
package com.sun.java.util.collections;

/**
 * Every list operation is java.util.ArrayList's; both iterators wrap the JDK list iterator in this
 * package's ListIterator type.
 */
public class ArrayList extends java.util.ArrayList
{
    public ArrayList()
    {
    }

    public ArrayList(java.util.Collection c)
    {
        super(c);
    }

    public Iterator iterator()
    {
        return listIterator();
    }

    public ListIterator listIterator()
    {
        final java.util.ListIterator it = super.listIterator();
        return new ListIterator()
        {
            public boolean hasNext() { return it.hasNext(); }
            public Object next() { return it.next(); }
            public boolean hasPrevious() { return it.hasPrevious(); }
            public Object previous() { return it.previous(); }
            public int nextIndex() { return it.nextIndex(); }
            public int previousIndex() { return it.previousIndex(); }
            public void remove() { it.remove(); }
            public void set(Object o) { it.set(o); }
            public void add(Object o) { it.add(o); }
        };
    }
}
