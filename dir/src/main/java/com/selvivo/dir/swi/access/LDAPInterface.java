/*
 * Declares what a directory back end must offer: opening and closing a connection, searching from
 * a start node with a filter, a scope string and a list of attributes to return, changing nodes
 * and their attributes, listing an object class's mandatory and optional attributes, and holding
 * connection settings as Properties. Every method reports failure by throwing DirImplException.
 */
package com.selvivo.dir.swi.access;

import com.selvivo.dir.core.Node;
import com.selvivo.dir.excp.access.DirImplException;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.ListIterator;

import java.util.Properties;

/**
 *
 * Defines interface for  communicating with the LDAP interface of 
 * directory service.
 *
 */
public interface LDAPInterface
{
  // connection methods
  public void connect() throws DirImplException;
  public void disconnect() throws DirImplException;
  
  // directory operations
  public ListIterator search(String startNode, String searchFilter, String scope, 
      ArrayList retAttrList) throws DirImplException;
  public void addNode( Node nodeInfo ) throws DirImplException;
  public void modifyAttribute( Node nodeInfo, String curAttr ) throws DirImplException;
  public void deleteNode(Node primary) throws DirImplException;
  public void deleteAttribute(Node primary, String attributeName) throws DirImplException;
  public void addAttribute(Node primary, String attributeName) throws DirImplException;
  
  // Schema related API's
  public ListIterator getMandatoryAttributes(String objectClassName) 
      throws DirImplException;
  /**
   * Like getMandatoryAttributes, this returns its result as a ListIterator rather than a list.
   */
  public ListIterator getOptionalAttributes(String objectClassName) 
      throws DirImplException;
  
  // Get/Set connection parameters
  public void setConnParams( Properties connectionParams ) throws DirImplException;
  public Properties getConnParams() throws DirImplException;
  
  public Node getNode()  throws DirImplException;
}
