/*
 * Adapts a JNDI LDAP DirContext to the LDAPInterface operations, turning directory entries into
 * Node objects (path, object classes, attribute map) and Node objects back into JNDI attributes.
 * setConnParams must run first to build the environment table. connect then opens the context held
 * in m_ctx, and every other operation uses that one context until disconnect closes it and sets it
 * to null. In a node's map a multi-valued attribute is an ArrayList and a single value is the
 * plain object. Each NamingException is logged at debug level and rethrown as a DirImplException,
 * or as a subclass for recognised cases such as a missing name, a duplicate entry or a bad filter.
 */
package com.selvivo.dir.access.ldap;

import com.selvivo.dir.core.Node;
import com.selvivo.dir.excp.access.DirImplAttributeModificationExcp;
import com.selvivo.dir.excp.access.DirImplCommunicationExcp;
import com.selvivo.dir.excp.access.DirImplCouldNotConnectToServerExcp;
import com.selvivo.dir.excp.access.DirImplException;
import com.selvivo.dir.excp.access.DirImplInvalidAttributesExcp;
import com.selvivo.dir.excp.access.DirImplInvalidDirRootExcp;
import com.selvivo.dir.excp.access.DirImplInvalidPasswordExcp;
import com.selvivo.dir.excp.access.DirImplInvalidSearchFilterExcp;
import com.selvivo.dir.excp.access.DirImplInvalidUserNameExcp;
import com.selvivo.dir.excp.access.DirImplNameAlreadyBoundExcp;
import com.selvivo.dir.excp.access.DirImplNameNotFoundExcp;
import com.selvivo.dir.excp.access.DirImplOperationNotSupportedExcp;
import com.selvivo.dir.swi.access.LDAPInterface;
import com.selvivo.dir.swi.app.DirConstants;
import com.selvivo.util.debug.Debug;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.ListIterator;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SchemaViolationException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;


public class NSDirImpl
                        implements LDAPInterface,DirConstants
 {

   /**
    * Shared by all operations; it is null before connect and again after disconnect.
    */
   private DirContext m_ctx;
   /**
    * Stored by setConnParams and handed back as the same object by getConnParams.
    */
   private Properties m_connParams;
   /**
    * Built by setConnParams; connect passes it to InitialDirContext, and the log lines read the
    * provider URL from it.
    */
   private Hashtable m_env;

   public ListIterator getOptionalAttributes(String nodeClass) throws DirImplException
   {
     DirContext schemaCtx = null;
     try
     {
       ArrayList attrList = new ArrayList();
       // Reads the schema tree from the root of the connected context; a class's definition is
       // looked up as ClassDefinition/ followed by its name, for example ClassDefinition/person.
       schemaCtx = m_ctx.getSchema("");
       Attributes schemaAttrs = schemaCtx.getAttributes("ClassDefinition/"+nodeClass);

       // a class with no MAY of its own adds no attributes
       if(schemaAttrs.get("MAY") != null)
       {
       NamingEnumeration schemaNe = schemaAttrs.get("MAY").getAll();
       while(schemaNe.hasMore())
         attrList.add((String)schemaNe.next());
       }
       // An empty iterator is returned when the class lists no MAY attributes.
       return attrList.listIterator();
     }
     catch(OperationNotSupportedException oe)
     {
       Debug.log.debug("NSDir:Get Optional Attributes failed Since this operation is not Supported :"+oe.getMessage());
       // This catch has to come before the NamingException one because it is a subclass; servers
       // that do not expose their schema end up here.
       throw new DirImplOperationNotSupportedExcp(oe.getMessage());
     }
     catch(NamingException e)
     {
       Debug.log.debug("NSDir:Get Optional Attribtues Failed -"+e.getMessage());
       throw new DirImplException(e.getMessage());
     }
     finally
     {
       // Runs on success, on failure and after the return; schemaCtx is still null when getSchema
       // itself threw.
       closeSchema(schemaCtx);
     }
   }

   // The schema context holds on to the connection until it is closed
   private static void closeSchema(DirContext schemaCtx)
   {
     // Failures while closing are only logged, so they never replace the caller's result or its
     // exception.
     try
     {
       if(schemaCtx != null)
         schemaCtx.close();
     }
     catch(NamingException e)
     {
       Debug.log.debug("NSDir:Closing the schema failed -"+e.getMessage());
     }
   }


   /**
    * Runs an LDAP search and converts each result into a Node whose path is the entry's name
    * including the search base; a null returnAttrs asks the server for all attributes.
    */
   public ListIterator search(String startAt,String filter,String searchLevel,ArrayList returnAttrs)throws DirImplException
   {
     String path;
     ArrayList nodeList = new ArrayList();

     try
     {

       SearchControls ctls = new SearchControls();
       if(returnAttrs!=null)
       {
	// ObjectClass must be requested because each node's class list is read from it below. This
	// adds it to the caller's own list, so later calls with the same list find it already present.
	if(!returnAttrs.contains("ObjectClass"))
	  returnAttrs.add("ObjectClass");
        Iterator iterator = returnAttrs.iterator();
        int count = 0;
        int arrsize = returnAttrs.size();
        // Copies the list into the String array JNDI expects; for example ["cn"] becomes
        // {"cn","ObjectClass"}.
        String st[] = new String[arrsize];
   	while(iterator.hasNext())
	  st[count++] =(String) iterator.next();
        ctls.setReturningAttributes(st);
       }

       // A null level or SUBTREE_SCOPE searches the whole subtree. An unrecognised string sets
       // nothing, leaving SearchControls at its default of ONELEVEL_SCOPE.
       if(searchLevel==null)
	ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
       else if("SUBTREE_SCOPE".equals(searchLevel))
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
       else if("OBJECT_SCOPE".equals(searchLevel))
	ctls.setSearchScope(SearchControls.OBJECT_SCOPE);
       else if ("ONELEVEL_SCOPE".equals(searchLevel))
	ctls.setSearchScope(SearchControls.ONELEVEL_SCOPE);

       // An empty name makes the search start at the root of the connected context.
       if(startAt==null)
         startAt="";

       // The default filter matches every entry that has an object class, which is every entry.
       if(filter==null)
           filter="ObjectClass=*";

       NamingEnumeration searchResults = m_ctx.search(startAt,filter, ctls);
       while(searchResults.hasMoreElements())
	{


	SearchResult result = (SearchResult) searchResults.nextElement();

	 // Result names are relative to the search base, so join them with it
	 String resultPath = result.getName();
	 // Example: with startAt "ou=people" and result name "cn=alice", the path is
	 // "cn=alice,ou=people". An empty result name means the base entry itself, so the path is
	 // "ou=people". With an empty startAt the result name is used unchanged.
	 if(startAt.equals(""))
	  if(resultPath!= null && resultPath!="")
	    path = resultPath;
	  else
	    path = "";
	else if (resultPath!=null && resultPath!="")
		path = result.getName()+","+startAt;
	 else
	  path = startAt;

	   // Drops a leading comma so the path never begins with an empty component.
	   if(path.startsWith(","))
	   path=path.substring(1);
	   Node node = new Node(path);
	   ArrayList nodeClass = new ArrayList();
	   // Each result is assumed to carry ObjectClass, which the returning-attributes list above
	   // always requests when one is given.
	   NamingEnumeration ne = result.getAttributes().get("ObjectClass").getAll();
	   while(ne.hasMore())
             nodeClass.add((String)ne.next());
	   node.setNodeClass(nodeClass);
	   NamingEnumeration ae = result.getAttributes().getAll();
	   HashMap nodeAttributes = new HashMap();

	   while(ae.hasMoreElements())
	   {
              Attribute attr = (Attribute) ae.nextElement();
              // Example: objectClass with values top and person is stored as a two-element
              // ArrayList, while cn with the single value alice is stored as the value itself;
              // ObjectClass also lands in this map besides the node class.
              if(attr.size()>1)
              {
		NamingEnumeration ne1 = attr.getAll();
                ArrayList multiAttr = new ArrayList();
		while(ne1.hasMoreElements())
		    multiAttr.add(ne1.nextElement());
		nodeAttributes.put(attr.getID(),multiAttr);
              }
		else
		nodeAttributes.put(attr.getID(),attr.get());
	   }

           node.setAttributes(nodeAttributes);
	   nodeList.add(node);
	}
      }
      catch(InvalidSearchFilterException ie)
      {
	Debug.log.debug("NSDir:Search on "+startAt+","+filter+" Failed since the search Filter was invalid");
	throw new DirImplInvalidSearchFilterExcp(ie.getMessage());
      }
      catch(NameNotFoundException ne)
      {
	Debug.log.debug("NSDir:Search on "+startAt+","+filter+" Did not return any Node");

	// Raised when the startAt entry itself does not exist, as opposed to a search that matches
	// nothing, which returns an empty iterator.
	throw new DirImplNameNotFoundExcp(ne.getMessage());
      }
      catch(NamingException e)
      {
	Debug.log.debug("NSDir:Search on "+"Start At = "+startAt+" ,Filter = "+filter+" Failed -"+e.getMessage());
	throw new DirImplException(e.getMessage());
      }
      Debug.log.debug("NSDir:Search on "+startAt+","+filter+" returned "+nodeList.size()+" Node(s)");
      return nodeList.listIterator();
   }


   /**
    * Replaces all values of attributeName on the entry at the node's path with whatever the node's
    * map holds under that name; other map entries are ignored.
    */
   public void modifyAttribute(Node node,String attributeName)throws DirImplException
   {
     try
      {
       if(!node.hasAttributes())
        throw new DirImplException("No Attribtues defined for this node");
       HashMap attrs = node.getAttributes();
       ModificationItem[] mods = new ModificationItem[1];
       Attribute modAttr = new BasicAttribute(attributeName);
       Object attrValue = attrs.get(attributeName);
       // A list becomes several values of one attribute; for example ["a","b"] is sent as a
       // two-valued attribute.
       if(attrValue instanceof ArrayList)
       {
         ArrayList arrLst = (ArrayList) attrValue;
         Iterator itr = arrLst.iterator();
         while(itr.hasNext())
	   modAttr.add(itr.next());
       }
       else
	 modAttr.add(attrValue);

       // With REPLACE, LDAP drops the existing values and creates the attribute if the entry lacks
       // it.
       mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,modAttr);
       m_ctx.modifyAttributes(node.getPath(),mods);
      }
    catch(AttributeModificationException ae)
    {
      Debug.log.debug("NSDir:Error Modifying Attribute "+ae.getMessage());
      throw new DirImplAttributeModificationExcp(ae.getMessage());
    }
    catch(NamingException e)
    {
      Debug.log.debug("NSDir:Error Modifying Attribute "+e.getMessage());
      throw new DirImplException(e.getMessage());
    }
   Debug.log.debug("NSDir:Attribute: "+attributeName+" Modified");
   }



  /**
   * Returns a Node describing the root entry of the connected context, always with an empty path.
   */
  public Node getNode()throws DirImplException
  {
    Node node = new Node();
    try
    {
      String path = m_ctx.getNameInNamespace();
      node.setPath("");
      // When the context's full name starts with o=, only the empty-path node is returned, with no
      // classes and no attributes read.
      if(!path.startsWith("o="))
       {
        // The empty name reads the attributes of the context's own root entry.
        Attributes attributes = m_ctx.getAttributes("");
        ArrayList nodeClass = new ArrayList();
	NamingEnumeration ne = attributes.get("ObjectClass").getAll();
	while(ne.hasMore())
	nodeClass.add((String)ne.next());
	node.setNodeClass(nodeClass);
	HashMap nodeAttributes = new HashMap();
        NamingEnumeration ae = attributes.getAll();
        while(ae.hasMore())
         {
	   Attribute attr = (Attribute)ae.next();
           // The single-value and multi-value handling matches the conversion that search applies
           // to its results.
           if(attr.size()>1)
           {
             NamingEnumeration ne1 = attr.getAll();
             ArrayList multiAttr = new ArrayList();
             while(ne1.hasMoreElements())
	     multiAttr.add(ne1.nextElement());
	     nodeAttributes.put(attr.getID(),multiAttr);
            }
            else
	    nodeAttributes.put(attr.getID(),attr.get());
          }
	node.setAttributes(nodeAttributes);
        }
    }
    catch(NameNotFoundException ne)
    {
      Debug.log.debug("NSDir:Get Node Failed -"+ne.getMessage());
      throw new DirImplNameNotFoundExcp(ne.getMessage());
    }
    catch(NamingException e)
     {
      Debug.log.debug("NSDir:Get Node Failed -"+e.getMessage());
      throw new DirImplException(e.getMessage());
    }
   Debug.log.debug("NSDir:Info for "+node.getPath()+"Obtained");
   return node;
  }

  public NSDirImpl()
  {
     Debug.log.debug("Inside NSDir Constructor");
  }





  public void disconnect()throws DirImplException
  {
   try
   {
     // If closing fails, the assignment below is skipped and m_ctx keeps the old context.
     m_ctx.close();
   }
 catch(NamingException e)
   {
        Debug.log.debug("NSDir:Error disconnecting from server "+e.getMessage());
        throw new DirImplCommunicationExcp(e.getMessage());
   }
   // After this every operation needs a fresh connect, which reuses the environment already built.
   m_ctx = null;
   // This key is the value of Context.PROVIDER_URL, so the root path given to setConnParams is
   // logged.
   Debug.log.debug("NSDir:Successfully Disconnected from LDAP server "+m_env.get("java.naming.provider.url"));
  }




  /**
   * Adds the node's map values for attributeName to the entry at the node's path, keeping any
   * values it already has.
   */
  public void addAttribute(Node node,String attributeName)throws DirImplException
   {

       try
       {
           if(!node.hasAttributes())
               throw new DirImplException("No Attribtues defined for this node");
           HashMap attrs = node.getAttributes();
           ModificationItem[] mods = new ModificationItem[1];
           Attribute addAttr = new BasicAttribute(attributeName);
           Object attrValue = attrs.get(attributeName);
           if(attrValue instanceof ArrayList)
           {
               ArrayList arrLst = (ArrayList) attrValue;
               Iterator itr = arrLst.iterator();
               while(itr.hasNext())
	       addAttr.add(itr.next());
           }
           else
	   addAttr.add(attrValue);

           // ADD_ATTRIBUTE creates the attribute when it is missing and otherwise appends the new
           // values.
           mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE,addAttr);
           m_ctx.modifyAttributes(node.getPath(),mods);
       }
       catch(AttributeModificationException ae)
       {
	   Debug.log.debug("NSDir:Error Adding Attribute "+ae.getMessage());
	   throw new DirImplAttributeModificationExcp(ae.getMessage());
       }
       catch(NamingException e)
       {
	   Debug.log.debug("NSDir:Error Adding Attribute -"+e.getMessage());
	   throw new DirImplException(e.getMessage());
       }
       Debug.log.debug("NSDir:Attribute: "+attributeName+" Added");
   }




   /**
    * Creates a directory entry from the node, sending its class list as objectclass and every
    * entry of its attribute map as one attribute each.
    */
   public void addNode(Node node)throws DirImplException
   {
       try
       {

	   // The attribute map is checked before the class list, so a node lacking both reports
	   // missing attributes.
	   if(!node.hasAttributes())
	       throw new DirImplException("No Attributes defined for this node");

	   HashMap nodeAttributes = node.getAttributes();
           Attributes nodeinfo = new BasicAttributes();
           Attribute objectClass = new BasicAttribute("objectclass");
           if(!node.hasNodeClass())
              throw new DirImplException("No Node Class defined for this node");
	   ListIterator nodeClassList = node.getNodeClass();
           while(nodeClassList.hasNext())
 	   objectClass.add((String)nodeClassList.next());
           nodeinfo.put(objectClass);

           // Each map key becomes one attribute; ArrayList values expand into several values, as
           // in modifyAttribute.
           for(Iterator attr = nodeAttributes.keySet().iterator();attr.hasNext();)
	   {
               String attrName = (String)attr.next();
               Attribute at1 = new BasicAttribute(attrName);
               Object attrValue = nodeAttributes.get(attrName);
               if(attrValue instanceof ArrayList)
               {
		           ArrayList arrLst = (ArrayList) attrValue;
                   Iterator itr = arrLst.iterator();
                   while(itr.hasNext())
		           at1.add(itr.next());
               }
               else
		       at1.add(attrValue);
	       nodeinfo.put(at1);
           }

          String nodePath = node.getPath();
	  // Without a path the entry is named from cn relative to the context root. For example, cn
	  // ["alice","al"] gives "cn=alice" and a plain "bob" gives "cn=bob".
	  Object cn = nodeAttributes.get("cn");
	  if(nodePath==null)
	      nodePath= "cn="+(cn instanceof ArrayList ? ((ArrayList)cn).get(0) : cn);
	  // The entry and all of its attributes are created in a single request.
	  m_ctx.createSubcontext(nodePath,nodeinfo);
      }
      catch(NameAlreadyBoundException ne)
      {
	  Debug.log.debug("NSDir:Error Adding Node - Node already Exists");

	  throw new DirImplNameAlreadyBoundExcp(ne.getMessage());
      }
      catch(InvalidAttributesException | SchemaViolationException ie)
      {
	  Debug.log.debug("NSDir:Error Adding Node - All Mandatory Attribtues have not been supplied");

	  throw new DirImplInvalidAttributesExcp(ie.getMessage());
      }

      catch(NamingException e)
      {
	  Debug.log.debug("NSDir:Error Adding Node -"+e.getMessage());
	  throw new DirImplException(e.getMessage());
      }

      Debug.log.debug("NSDir: "+node.getPath()+" Added successfully");
 }





/**
 * Works like getOptionalAttributes but reads the class's MUST list, returning an empty iterator
 * when the class has none.
 */
public ListIterator getMandatoryAttributes(String nodeClass)throws DirImplException
{
  DirContext schemaCtx = null;
  try
  {
    ArrayList attrList = new ArrayList();
    schemaCtx = m_ctx.getSchema("");
    Attributes schemaAttrs =
        schemaCtx.getAttributes("ClassDefinition/"+nodeClass);

    // a class with no MUST of its own adds no attributes
    if(schemaAttrs.get("MUST") != null)
    {
    NamingEnumeration schemaNe = schemaAttrs.get("MUST").getAll();
    while(schemaNe.hasMore())
    attrList.add((String)schemaNe.next());
    }
    return attrList.listIterator();
  }
  catch(OperationNotSupportedException oe)
  {
    Debug.log.debug("NSDir:Get Mandatory Attributes failed Since this operation is not Supported :"+oe.getMessage());
    throw new DirImplOperationNotSupportedExcp(oe.getMessage());
  }
  catch(NamingException e)
  {
    Debug.log.debug("NSDir:Get Mandatory Attributes failed "+e.getMessage());
    throw new DirImplException(e.getMessage());
  }
  finally
  {
    // Closes the schema context on every path, as in getOptionalAttributes.
    closeSchema(schemaCtx);
  }
}




public void deleteAttribute(Node node,String attributeName)throws DirImplException
{
  try
  {
    ModificationItem[] mods = new ModificationItem[1];
    // A BasicAttribute with no values tells REMOVE_ATTRIBUTE to drop the whole attribute with all
    // its values; the node's attribute map is not consulted, only its path.
    mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE,new BasicAttribute(attributeName));
    m_ctx.modifyAttributes(node.getPath(),mods);
  }
 catch(AttributeModificationException ae)
 {
   Debug.log.debug("NSDir:Error Deleting Attribute "+ae.getMessage());
   throw new DirImplAttributeModificationExcp(ae.getMessage());
 }
 catch(NamingException e)
 {
   Debug.log.debug("NSDir:Error Deleting Attribute "+e.getMessage());
   throw new DirImplException(e.getMessage());
 }
 Debug.log.debug("NSDir:Attribute: "+attributeName+" Deleted");
}






  public void setConnParams(Properties connParams) throws DirImplException
   {
     // Stored before validation, so getConnParams returns these properties even when one of the
     // checks below throws.
     m_connParams = connParams;
     String rootPath = connParams.getProperty("ROOT_DIR",null);
     String userName = connParams.getProperty("USERNAME",null);
     String passwd = connParams.getProperty("PASSWD",null);
     // AUTH is optional and defaults to simple authentication; the three checks below run in
     // order, so the first missing value decides which exception is thrown.
     String auth = connParams.getProperty("AUTH","simple");
     String binaryAttrs = connParams.getProperty("BINARYATTRS",null);
     if(rootPath==null)
       throw new DirImplInvalidDirRootExcp("RootPath not defined");
     if(userName==null)
       throw new DirImplInvalidUserNameExcp("Login not defined");
     if(passwd==null)
       throw new DirImplInvalidPasswordExcp("Passwd not Supplied");
     // 11 is only the initial capacity of the table.
     m_env = new Hashtable(11);

     // Selects the JDK's LDAP provider; the root path doubles as the provider URL, so it must
     // carry the server address and base entry.
     m_env.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
     m_env.put(Context.PROVIDER_URL,rootPath);
     m_env.put(Context.SECURITY_AUTHENTICATION,auth);
     m_env.put(Context.SECURITY_PRINCIPAL,userName);
     m_env.put(Context.SECURITY_CREDENTIALS,passwd);

     if(binaryAttrs!=null)
	 m_env.put("java.naming.ldap.attributes.binary",binaryAttrs);
     Debug.log.debug("NSDir:Dir initialized to "+rootPath+"  UsrName:"+userName+" Pass:****");
  }


    public Properties getConnParams()throws DirImplException
    {
	Debug.log.debug("NSDir:Connection Params Returned");
	return m_connParams;
    }

    public void deleteNode(Node node)throws DirImplException
    {
	try
	{
	    m_ctx.destroySubcontext(node.getPath());
	}
	catch(NamingException e)
	{
           Debug.log.debug("NSDir:Error Deleting Node -"+e.getMessage());
           throw new DirImplException(e.getMessage());
	}
      Debug.log.debug("NSDir: "+node.getPath()+" Deleted successfully");
    }


    public void connect() throws DirImplException
    {
	try
	{
	    // Opening the context performs the bind with the credentials gathered in setConnParams, so
	    // bad credentials or an unreachable server fail here.
	    m_ctx =  new InitialDirContext(m_env);
	}


        catch(NamingException e)
	{
     	    Debug.log.debug("NSDir:Error Connecting to server "+e.getMessage());
	    throw new DirImplCouldNotConnectToServerExcp(e.getMessage());
	}
	Debug.log.debug("NSDir:Connection to LDAP server "+m_env.get("java.naming.provider.url")+" Successful");
    }
}
