package com.selvivo.dir.excp.app;

/**
 * Subclass of DirSrvsException raised when mandatory attributes are missing; message is optional.
 */
public class DirSrvsMandatoryAttributesNotSupplied extends DirSrvsException {
    public DirSrvsMandatoryAttributesNotSupplied() {
    }
    
    public DirSrvsMandatoryAttributesNotSupplied(String errMsg) {
        super(errMsg);
    }
}
