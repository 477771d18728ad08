/*
 * Delegates every LDAP operation to NSDirImpl and then prints a one-line status message to
 * standard output. Because the message comes after the inherited call, it appears only when that
 * call returned without throwing. The connection state, the conversion of entries to nodes and the
 * mapping of exceptions all stay in the superclass, so the superclass's call order still applies:
 * setConnParams, then connect, then the other operations.
 */
package com.selvivo.dir.access.ldap;

import com.selvivo.dir.core.Node;
import com.selvivo.dir.excp.access.DirImplException;
import com.selvivo.dir.swi.access.LDAPInterface;
import com.selvivo.dir.swi.app.DirConstants;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.ListIterator;

import java.util.Properties;



public class ActiveDirImpl extends NSDirImpl implements LDAPInterface,DirConstants {

public ListIterator getOptionalAttributes(String nodeClass)throws DirImplException
{
  ListIterator li = super.getOptionalAttributes(nodeClass);
  System.out.println("ActiveDir:Optional Attribtues returned");
  return li;
}




public ListIterator search(String startAt,String filter,String searchLevel,ArrayList returnAttrs)throws DirImplException

{
  ListIterator li = super.search(startAt,filter,searchLevel,returnAttrs);
  System.out.println("ActiveDir:Search Successful");
  return li;
}



public void modifyAttribute(Node node,String attributeName)throws DirImplException
{
  super.modifyAttribute(node,attributeName);
  System.out.println("ActiveDir:Attribute: "+attributeName+" Modified");
}



public Node getNode()throws DirImplException
{

  // Unlike the other overrides, this adds no message and simply returns the superclass's node.
  return super.getNode();


}



public ActiveDirImpl()
{

  // The implicit super() call runs first, so NSDirImpl's debug line is logged before this line is
  // printed.
  System.out.println("Inside ActiveDir Contructor");
  }

public void disconnect()throws DirImplException
{
  super.disconnect();
  System.out.println("ActiveDir:UnBound Successful");
}


public void addAttribute(Node node,String attributeName)throws DirImplException
{
  super.addAttribute(node,attributeName);
  System.out.println("ActiveDir:Attribute: "+attributeName+" Added ");
}


public void addNode(Node node)throws DirImplException
{
 super.addNode(node);
 // Reached only after super.addNode succeeded, which has already used node, so node is non-null
 // here.
 System.out.println("ActiveDir:"+node.toString()+" Added successfully");
}



public ListIterator getMandatoryAttributes(String nodeClass)throws DirImplException
{
  ListIterator li = super.getMandatoryAttributes(nodeClass);
  System.out.println("ActiveDir:Mandoatory Attribtues returned");
  return li;
}



public void deleteAttribute(Node node,String attributeName)throws DirImplException
{
  super.deleteAttribute(node,attributeName);
  System.out.println("ActiveDir:Attribute: "+attributeName+" Deleted");
}


public void setConnParams(Properties connParams) throws DirImplException
{
  // The superclass validates first, so a missing root path, user name or password throws before
  // anything is printed.
  super.setConnParams(connParams);
  String rootPath = connParams.getProperty(ConnParams.ROOT_DIR);
  String userName = connParams.getProperty(ConnParams.USERNAME);
  // The password is never read here; only a fixed mask is printed in its place.
  System.out.println("ActiveDir:Dir initialized to "+rootPath+"UsrName:"+userName+" Pass:****");
}



public Properties getConnParams()throws DirImplException
{
  return super.getConnParams();
}




public void deleteNode(Node node)throws DirImplException
{
  super.deleteNode(node);
  System.out.println("ActiveDir:Node Deletion complete");
}



public void connect() throws DirImplException
{
  super.connect();
  System.out.println("ActiveDir:Bind complete");
}

}
