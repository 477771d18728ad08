/*
 * Holds the connection to a directory through an LDAPInterface built by a factory, and supplies
 * the connect, search and disconnect steps shared by concrete services, leaving register,
 * unregister and changeRegistration to subclasses. initDir must run first: it builds the
 * interface, hands over the connection properties and connects, and the other methods then work on
 * m_dirObj. Each call converts DirImpl exceptions into DirSrvs exceptions with the same message;
 * during setup, any failure without a more specific catch is reported as a connection failure.
 */
package com.selvivo.dir.core.abs;

import com.selvivo.dir.core.Node;
import com.selvivo.dir.core.factory.LDAPInterfaceFactory;
import com.selvivo.dir.excp.access.DirImplCouldNotConnectToServerExcp;
import com.selvivo.dir.excp.access.DirImplException;
import com.selvivo.dir.excp.access.DirImplInvalidDirRootExcp;
import com.selvivo.dir.excp.access.DirImplInvalidPasswordExcp;
import com.selvivo.dir.excp.access.DirImplInvalidSearchFilterExcp;
import com.selvivo.dir.excp.access.DirImplInvalidUserNameExcp;
import com.selvivo.dir.excp.access.DirImplNameNotFoundExcp;
import com.selvivo.dir.excp.app.DirSrvsCoundNotConnectToServerExcp;
import com.selvivo.dir.excp.app.DirSrvsException;
import com.selvivo.dir.excp.app.DirSrvsInvalidDirRootExcp;
import com.selvivo.dir.excp.app.DirSrvsInvalidPasswordExcp;
import com.selvivo.dir.excp.app.DirSrvsInvalidSearchFilterExcp;
import com.selvivo.dir.excp.app.DirSrvsInvalidUsernameExcp;
import com.selvivo.dir.excp.app.DirSrvsNodeNotFoundExcp;
import com.selvivo.dir.swi.access.LDAPInterface;
import com.selvivo.dir.swi.app.DirConstants;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.ListIterator;

import java.util.Properties;

public abstract class AbstractDirSrvs implements DirConstants{

    public abstract void changeRegistration(Node node) throws DirSrvsException;

    public abstract void unregister(Node node) throws DirSrvsException;

    /**
     * Null until initDir gets an interface from the factory; reconnect checks for this, while the
     * other methods use it directly.
     */
    protected LDAPInterface m_dirObj= null;
    /**
     * Passes all four search arguments through unchanged and returns the interface's iterator as
     * it is.
     */
    public ListIterator lookUp( String startAt, String filter,
                                           String searchLevel,
                                           ArrayList  returnAttrs)
                                         throws DirSrvsException{
        try{
            return m_dirObj.search(startAt, filter, searchLevel, returnAttrs);
        }
        catch( DirImplNameNotFoundExcp nimple){
            throw new DirSrvsNodeNotFoundExcp( nimple.getMessage());
        }
        catch( DirImplInvalidSearchFilterExcp simple){
            throw new DirSrvsInvalidSearchFilterExcp( simple.getMessage());
        }
        catch( DirImplException imple){
            throw new DirSrvsException( imple.getMessage());
        }
    }
    /**
      *
      * @return the default directory root
      */
    private String getDefaultRoot(){
        // Used only when initDir receives a null directory path.
        return "ldap://directory-host.example:389/o=example.com";
    }

    public AbstractDirSrvs(){}

    public void disconnect()  throws DirSrvsException{
        try{
            m_dirObj.disconnect();
        }
        catch( DirImplException imple){
            throw new DirSrvsException( imple.getMessage());
        }
    }
    public void initDir(String dirPath, String userName,
                        String passwd, int interfaceId)
                        throws DirSrvsException{

        try{
            LDAPInterfaceFactory ldapFactory;
            // The scheme is the text before the first colon, compared without case. For a path of
            // the form ldap:rest, indexOf gives 4 and substring(0, 4) is ldap, which selects
            // NSDIR; file:rest selects FILESYS. A path with no colon, or a null path, gives -1 and
            // falls to the no-argument factory, as does any other scheme, such as C in C:rest.
            if(interfaceId == DirInterface.USE_DEFAULT){
                // Pick the interface from the scheme of the directory path
                int schemeEnd = (dirPath == null) ? -1 : dirPath.indexOf(":");
                if( schemeEnd != -1 && dirPath.substring(0, schemeEnd).equalsIgnoreCase("ldap")){
                    ldapFactory = new LDAPInterfaceFactory(DirInterface.NSDIR);
                }
                else if (schemeEnd != -1 && dirPath.substring(0, schemeEnd).equalsIgnoreCase("file")){
                    ldapFactory = new LDAPInterfaceFactory(DirInterface.FILESYS);
                }
                else{
                    ldapFactory = new LDAPInterfaceFactory();
                }
            }
            else{
                ldapFactory = new LDAPInterfaceFactory(interfaceId);
            }

            // The factory may return null, which is reported as a connection failure before any
            // parameter is set.
            m_dirObj = ldapFactory.getLDAPInterface();

            if(m_dirObj == null){
                throw new DirSrvsCoundNotConnectToServerExcp("Factory Not Initialized");
            }

            if(dirPath == null){
                // Substituted after the interface has been chosen, so it affects only the ROOT_DIR
                // parameter and not which factory was used.
                dirPath = getDefaultRoot();
            }

            // A null user name or password leaves its key out rather than storing a null, which
            // Properties would reject with an exception.
            Properties connParams = new Properties();
            if(dirPath != null){
                connParams.put("ROOT_DIR", dirPath);
            }
            if(userName != null){
                connParams.put("USERNAME", userName);
            }
            if(passwd != null){
                connParams.put("PASSWD", passwd);
            }
            // The root and credentials are handed to the interface before connect is called.
            m_dirObj.setConnParams(connParams);
            m_dirObj.connect();
        }
        catch( DirImplInvalidDirRootExcp imple){
            throw new DirSrvsInvalidDirRootExcp( imple.getMessage());
        }
        catch( DirImplInvalidUserNameExcp imple){
            throw new DirSrvsInvalidUsernameExcp( imple.getMessage());
        }
        catch( DirImplInvalidPasswordExcp imple){
            throw new DirSrvsInvalidPasswordExcp( imple.getMessage());
        }
        catch( DirImplCouldNotConnectToServerExcp imple){
            throw new DirSrvsCoundNotConnectToServerExcp(imple.getMessage());
        }
        catch(DirImplException imple){
            throw new DirSrvsCoundNotConnectToServerExcp(imple.getMessage());
        }
    }

    /**
     * Hands over the caller's properties unchanged, so they must already use the keys the
     * interface expects, such as the ROOT_DIR, USERNAME and PASSWD set by the other overload. Here
     * USE_DEFAULT takes the no-argument factory without looking at any scheme.
     */
    public void initDir(Properties connParams, int interfaceId)
                                     throws DirSrvsException{
        try{
            LDAPInterfaceFactory ldapFactory;
            if(interfaceId == DirInterface.USE_DEFAULT){
                ldapFactory = new LDAPInterfaceFactory();
            }
            else{
                ldapFactory = new LDAPInterfaceFactory(interfaceId);
            }
            m_dirObj = ldapFactory.getLDAPInterface();

            if(m_dirObj == null){
                throw new DirSrvsCoundNotConnectToServerExcp("Factory Not Initialized");
            }

            m_dirObj.setConnParams(connParams);
            m_dirObj.connect();
        }
        catch( DirImplInvalidDirRootExcp imple){
            throw new DirSrvsInvalidDirRootExcp( imple.getMessage());
        }
        catch( DirImplInvalidUserNameExcp imple){
            throw new DirSrvsInvalidUsernameExcp( imple.getMessage());
        }
        catch( DirImplInvalidPasswordExcp imple){
            throw new DirSrvsInvalidPasswordExcp( imple.getMessage());
        }
        catch( DirImplCouldNotConnectToServerExcp imple){
            throw new DirSrvsCoundNotConnectToServerExcp(imple.getMessage());
        }
        catch(DirImplException imple){
            throw new DirSrvsCoundNotConnectToServerExcp(imple.getMessage());
        }
    }

    public abstract void register(Node node) throws DirSrvsException;

    /**
     * Searches at OBJECT_SCOPE with no filter or attribute list and returns only the first result,
     * cast to Node. An empty result throws a plain DirSrvsException, while a name-not-found from
     * the interface becomes DirSrvsNodeNotFoundExcp.
     */
    public Node lookUp( String dn) throws DirSrvsException{
        try{
            ListIterator nodeList = m_dirObj.search(dn, null, "OBJECT_SCOPE", null);
            if(nodeList.hasNext()){
                return (Node) nodeList.next();
            }
            else{
                throw new DirSrvsException("Node not found");
            }
        }
        catch( DirImplNameNotFoundExcp nimple){
            throw new DirSrvsNodeNotFoundExcp( nimple.getMessage());
        }
        catch( DirImplInvalidSearchFilterExcp simple){
            throw new DirSrvsInvalidSearchFilterExcp( simple.getMessage());
        }
        catch( DirImplException imple){
            throw new DirSrvsException( imple.getMessage());
        }
    }

    /**
     * Passes null for both the search level and the returned attributes, leaving their handling to
     * the interface.
     */
    public ListIterator lookUp( String startAt, String filter)
                                      throws DirSrvsException{
        try{
            return m_dirObj.search(startAt, filter, null, null);
        }
        catch( DirImplNameNotFoundExcp nimple){
            throw new DirSrvsNodeNotFoundExcp( nimple.getMessage());
        }
        catch( DirImplInvalidSearchFilterExcp simple){
            throw new DirSrvsInvalidSearchFilterExcp( simple.getMessage());
        }
        catch( DirImplException imple){
            throw new DirSrvsException( imple.getMessage());
        }
    }


    /**
     * Like the two-argument form, but with a search level chosen by the caller; returned
     * attributes stay null.
     */
    public ListIterator lookUp( String startAt, String filter,
                                String searchLevel)
                                        throws DirSrvsException{
        try{
            return m_dirObj.search(startAt, filter, searchLevel, null);
        }
        catch( DirImplNameNotFoundExcp nimple){
            throw new DirSrvsNodeNotFoundExcp( nimple.getMessage());
        }
        catch( DirImplInvalidSearchFilterExcp simple){
            throw new DirSrvsInvalidSearchFilterExcp( simple.getMessage());
        }
        catch( DirImplException imple){
            throw new DirSrvsException( imple.getMessage());
        }
    }

    /**
     * Fails at once when initDir never set an interface. Otherwise it calls connect again, and
     * every failure, specific or not, becomes a connection failure.
     */
    public void reconnect() throws DirSrvsException{
        if(m_dirObj == null){
            throw new DirSrvsCoundNotConnectToServerExcp("LDAP Directory has not been Initialized, use initDir Instead");
        }
        try{
            m_dirObj.connect();
        }
        catch(  DirImplCouldNotConnectToServerExcp imple){
            throw new DirSrvsCoundNotConnectToServerExcp(imple.getMessage());
        }
        catch( DirImplException imple){
            throw new DirSrvsCoundNotConnectToServerExcp(imple.getMessage());
        }
    }

}
