/*
 * Gives applications directory operations on Node objects by delegating each call to the
 * LDAPInterface held in the inherited m_dirObj, which every constructor sets up through initDir.
 * Registration, change and removal of nodes pass straight to addNode, modifyAttribute and
 * deleteNode, while the two attribute queries gather the mandatory or optional attribute entries
 * of every class listed on a node. Each method turns DirImpl exceptions into DirSrvs exceptions
 * with the same message, keeping a more specific type where a matching catch exists.
 */
package com.selvivo.dir.app.generic;

import com.selvivo.dir.core.Node;
import com.selvivo.dir.core.abs.AbstractDirSrvs;
import com.selvivo.dir.excp.access.DirImplAttributeModificationExcp;
import com.selvivo.dir.excp.access.DirImplException;
import com.selvivo.dir.excp.access.DirImplInvalidAttributesExcp;
import com.selvivo.dir.excp.access.DirImplNameAlreadyBoundExcp;
import com.selvivo.dir.excp.app.DirSrvsException;
import com.selvivo.dir.excp.app.DirSrvsInvalidAttributeExcp;
import com.selvivo.dir.excp.app.DirSrvsMandatoryAttributesNotSupplied;
import com.selvivo.dir.excp.app.DirSrvsNodeAlreadyExistsExcp;
import com.selvivo.dir.swi.app.DirConstants;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.ListIterator;

import java.util.Properties;

/**
  * Implements the generic application interface for the
  * manager and searcher.
  */

public class GenericDirSrvs extends AbstractDirSrvs implements DirConstants{

    /**
     * Walks the node's classes in list order and appends each class's optional entries, so an
     * entry shared by two classes appears twice; for example, classes A with x, y and B with y
     * give x, y, y.
     */
    public ListIterator getOptionalAttributes(Node node) throws DirSrvsException{
        try{
            ArrayList attrList;
            ListIterator nodeClassList;
            attrList = new ArrayList();
            if(node.hasNodeClass()){
                nodeClassList = node.getNodeClass();
                ListIterator optionalAttrs;
                while(nodeClassList.hasNext()){
                    optionalAttrs = m_dirObj.getOptionalAttributes((String)nodeClassList.next());
                    while(optionalAttrs.hasNext()){
                        attrList.add(optionalAttrs.next());
                    }
                }
                return (attrList.listIterator());
            }
            else{
                // A node whose class list is null or empty fails here rather than returning an
                // empty iterator.
                throw new DirSrvsException("The Node Class should be populated for this operation");
            }
        }
        catch(DirImplException imple){
            throw new DirSrvsException(imple.getMessage());
        }
    }

    /**
     * Passes DirInterface.USE_DEFAULT, so initDir picks the interface from the scheme of dirRoot.
     */
    public GenericDirSrvs(String dirRoot, String  login, String passwd) throws DirSrvsException{
        super.initDir(dirRoot, login, passwd, DirInterface.USE_DEFAULT);
    }

    public GenericDirSrvs(String dirRoot, String  login, String passwd,
                            int interfaceId) throws DirSrvsException{
        super.initDir(dirRoot, login, passwd, interfaceId);
    }

    /**
     * With USE_DEFAULT, this overload of initDir takes the no-argument factory and does not look
     * for a scheme in the properties.
     */
    public GenericDirSrvs(Properties connParams) throws DirSrvsException{
        super.initDir(connParams, DirInterface.USE_DEFAULT);
    }

    public GenericDirSrvs(Properties connParams, int interfaceId)
                                                    throws DirSrvsException{
        super.initDir(connParams, interfaceId);
    }

    /**
     * Makes one modifyAttribute call per key of the node's attribute map and passes the whole
     * node, so the interface reads each value itself. Keys go in HashMap order, and if one call
     * fails, earlier ones are not undone here.
     */
    public void changeRegistration(Node node) throws DirSrvsException{
        try{
            if(node.hasAttributes()){
                HashMap attrList = node.getAttributes();
                Iterator keyList = attrList.keySet().iterator();
                while(keyList.hasNext()){
                    m_dirObj.modifyAttribute(node, (String) keyList.next());
                }
            }
            else{
                throw new DirSrvsException("No Attributes specified");
            }
        }
        catch(DirImplAttributeModificationExcp aimple){
            throw new DirSrvsInvalidAttributeExcp(aimple.getMessage());
        }
        catch(DirImplException imple){
            throw new DirSrvsException(imple.getMessage());
        }
    }

    public void unregister(Node node) throws DirSrvsException{
        try{
            if(node == null){
                // With no node given, the node to delete is whatever the directory interface
                // returns from getNode.
                node = m_dirObj.getNode();
            }
            m_dirObj.deleteNode(node);
        }
        catch(DirImplException imple){
            throw new DirSrvsException(imple.getMessage());
        }
    }

    /**
     * Gathers entries the same way as getOptionalAttributes, but over the mandatory lists; classes
     * that declare none give an empty iterator, while a missing class list throws.
     */
    public ListIterator getMandatoryAttributes(Node node)
                                         throws DirSrvsException{
        try{
            ArrayList attrList;
            ListIterator nodeClassList;
            attrList = new ArrayList();
            if(node.hasNodeClass()){
                nodeClassList = node.getNodeClass();
                ListIterator mandatoryAttrs;
                while(nodeClassList.hasNext()){
                    mandatoryAttrs = m_dirObj.getMandatoryAttributes((String)nodeClassList.next());
                      while(mandatoryAttrs.hasNext()){
                          attrList.add(mandatoryAttrs.next());
                      }
                  }
                return (attrList.listIterator());
            }
            else{
                throw new DirSrvsException("The Node Class should be populated for this operation");
            }
        }
        catch(DirImplException imple){
            throw new DirSrvsException(imple.getMessage());
        }
    }

    public void register(Node node) throws DirSrvsException{
        try{
            m_dirObj.addNode(node);
        }
        catch(DirImplNameAlreadyBoundExcp nimple){
            throw new DirSrvsNodeAlreadyExistsExcp(nimple.getMessage());
        }
        catch(DirImplInvalidAttributesExcp aimple){
            throw new DirSrvsMandatoryAttributesNotSupplied(aimple.getMessage());
        }
        catch(DirImplException imple){
            throw new DirSrvsException(imple.getMessage());
        }
    }
}
