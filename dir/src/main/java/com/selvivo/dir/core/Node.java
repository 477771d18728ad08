/*
 * Holds one directory entry as a path, a map of attributes and a list of class names, with checks
 * that tell callers whether the map or the list has any content before they use it.
 */
package com.selvivo.dir.core;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.ListIterator;

public class Node{

    private String m_path;
    private HashMap m_attributes;
    /**
     * getNodeClass reads this list directly, so call hasNodeClass first when it may be unset;
     * setNodeClass stores the caller's list itself, so later changes to that list show here.
     */
    public ArrayList m_nodeClass;
    public String toString(){
        return m_path;
    }
    public Node(){}

    public Node(String path){
        m_path = path;
    }

    public ListIterator getNodeClass(){
        return m_nodeClass.listIterator();
    }

    public void setNodeClass( ArrayList nodeClass){
        m_nodeClass = nodeClass;
    }

    public HashMap getAttributes(){
        return m_attributes;
    }

    public void setAttributes( HashMap attributes){
        m_attributes= attributes;
    }

    public String getPath(){
        return m_path;
    }

    public void setPath( String path){
        m_path = path;
    }

    public boolean hasNodeClass(){
        if( m_nodeClass == null){
            return false;
        }
        if(m_nodeClass.isEmpty() ){
            return false;
        }
        return true;
    }

    public boolean hasAttributes(){
        if( m_attributes == null){
            return false;
        }
        if(m_attributes.isEmpty() ){
            return false;
        }
        return true;
    }
}
