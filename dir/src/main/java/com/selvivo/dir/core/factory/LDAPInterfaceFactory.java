/*
 * Builds the directory access object for a numeric interface id, choosing among NSDirImpl,
 * ActiveDirImpl and FileSysImpl. The chosen id is kept in the factory, so a later call to the
 * no-argument getter reuses it. Each object is checked at run time to declare LDAPInterface before
 * it is returned.
 */
package com.selvivo.dir.core.factory;

import com.selvivo.dir.access.filesys.FileSysImpl;
import com.selvivo.dir.access.ldap.ActiveDirImpl;
import com.selvivo.dir.access.ldap.NSDirImpl;
import com.selvivo.dir.excp.access.DirImplException;
import com.selvivo.dir.swi.access.LDAPInterface;
import com.selvivo.dir.swi.app.DirConstants;

public class LDAPInterfaceFactory implements DirConstants {
    
    /**
     * Interface id kept between calls; each getter call that passes an id other than USE_DEFAULT
     * overwrites it.
     */
    private int m_interfaceId;
    
    private void setDefaultInterface() {
        m_interfaceId=DirInterface.NSDIR;
    }   
        
    public LDAPInterfaceFactory() throws DirImplException {
        setDefaultInterface();
    }
    
    /**
     * The id is not checked here; an unknown value only fails later, when getLDAPInterface throws.
     */
    public LDAPInterfaceFactory(int interfaceId) throws DirImplException {
        if (interfaceId!=DirInterface.USE_DEFAULT)
            m_interfaceId = interfaceId;
        else
            setDefaultInterface();
    }
    
    public LDAPInterface getLDAPInterface() throws DirImplException {
        return getLDAPInterface(DirInterface.USE_DEFAULT);
    }
        
    public LDAPInterface getLDAPInterface(int interfaceId) throws DirImplException {
        
        Object ldapObj;
        Class cls;
        Class[] clsArray;
        boolean ldapInterfaceFound=false;
        
        // USE_DEFAULT keeps the stored id, so an explicit id persists for later calls.
        if (interfaceId!=DirInterface.USE_DEFAULT)
            m_interfaceId = interfaceId;
        if (m_interfaceId==DirInterface.NSDIR)
                ldapObj = new NSDirImpl();
        else
            if (m_interfaceId==DirInterface.ACTIVEDIR)
                ldapObj = new ActiveDirImpl();
            else
                if (m_interfaceId==DirInterface.FILESYS)
                    ldapObj = new FileSysImpl();
                else
                    throw new DirImplException("Requested Interface not found");
        
        cls = ldapObj.getClass();
        clsArray = cls.getInterfaces();
        
        // getInterfaces lists only the interfaces the class itself declares, so the name must
        // match one of those exactly.
        for (int count=0; count<clsArray.length;count++) {      
            if (clsArray[count].getName().compareTo("com.selvivo.dir.swi.access.LDAPInterface")==0) {
                ldapInterfaceFound=true;
                break;
            }
        }
        
        if (ldapInterfaceFound == false)
            throw new DirImplException("Requested Interface not found");
        
        return (LDAPInterface)ldapObj;
    }
}
