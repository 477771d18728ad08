/*
 * Subclass of DirImplException for invalid search filters, with an optional message text.
 */
package com.selvivo.dir.excp.access;

public class DirImplInvalidSearchFilterExcp extends DirImplException {
    public DirImplInvalidSearchFilterExcp() {
    }
    
    public DirImplInvalidSearchFilterExcp(String errMsg) {
        super(errMsg);
    }    
}
