/*
 * Subclass of DirImplException for a missing attribute, with an optional message.
 */
package com.selvivo.dir.excp.access;

public class DirImplNoSuchAttributeExcp extends DirImplException  {
    public DirImplNoSuchAttributeExcp() {
    }  
    
    public DirImplNoSuchAttributeExcp(String errMsg) {
        super(errMsg);
    }
}
