/*
 * Subclass of DirImplException for schema violations, with an optional message text.
 */
package com.selvivo.dir.excp.access;

public class DirImplSchemaViolationExcp extends DirImplException  {
    public DirImplSchemaViolationExcp() {
    }
    
    public DirImplSchemaViolationExcp(String errMsg) {
        super(errMsg);
    }
}
