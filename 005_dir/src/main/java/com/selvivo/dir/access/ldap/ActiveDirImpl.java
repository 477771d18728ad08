package com.selvivo.dir.access.ldap;

import com.selvivo.dir.core.Node;
import com.selvivo.dir.excp.access.DirImplException;
import com.selvivo.dir.swi.access.LDAPInterface;
import com.selvivo.dir.swi.app.DirConstants;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.ListIterator;

import java.util.Properties;



public class ActiveDirImpl implements LDAPInterface,DirConstants {
private Properties m_connParams;

public ListIterator getOptionalAttributes(String nodeClass)throws DirImplException
{
  System.out.println("ActiveDir:Optional Attribtues returned");
  ArrayList li = new ArrayList();
  li.add(nodeClass);
  return li.listIterator();
}




public ListIterator search(String startAt,String filter,String searchLevel,ArrayList returnAttrs)throws DirImplException

{
  System.out.println("ActiveDir:Search Successful");
  Node node = new Node("filter");
  ArrayList li = new ArrayList();
  li.add(node);
  return li.listIterator();
}



public void modifyAttribute(Node node,String attributeName)throws DirImplException
{
  System.out.println("ActiveDir:Attribute: "+attributeName+" Modified");
}



public Node getNode()throws DirImplException
{

  Node node = new Node("root path");
  return node;


}



public ActiveDirImpl()
{

  System.out.println("Inside ActiveDir Contructor");
  }

public void disconnect()throws DirImplException
{
  System.out.println("ActiveDir:UnBound Successful");
}


public void addAttribute(Node node,String attributeName)throws DirImplException
{
  System.out.println("ActiveDir:Attribute: "+attributeName+" Added ");
}


public void addNode(Node node)throws DirImplException
{
 System.out.println("ActiveDir:"+node.toString()+" Added successfully");
}



public ListIterator getMandatoryAttributes(String nodeClass)throws DirImplException
{
  System.out.println("ActiveDir:Mandoatory Attribtues returned");
  ArrayList li = new ArrayList();
  li.add(nodeClass);
  return li.listIterator();
}



public void deleteAttribute(Node node,String attributeName)throws DirImplException
{
  System.out.println("ActiveDir:Attribute: "+attributeName+" Deleted");
}


public void setConnParams(Properties connParams) throws DirImplException
{
  m_connParams = connParams;
  String rootPath = connParams.getProperty("DirRoot");
  String userName = connParams.getProperty("UserName");
  System.out.println("ActiveDir:Dir initialized to "+rootPath+"UsrName:"+userName+" Pass:****");
}



public Properties getConnParams()throws DirImplException
{
  return m_connParams;
}




public void deleteNode(Node node)throws DirImplException
{
  System.out.println("ActiveDir:Node Deletion complete");
}



public void connect() throws DirImplException
{
  System.out.println("ActiveDir:Bind complete");
}

}
