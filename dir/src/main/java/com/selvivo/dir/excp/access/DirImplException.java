/*
 * Checked base exception of the access layer; every other exception in this package extends it.
 */
package com.selvivo.dir.excp.access;

/*
 *      Indicates Exception in the DirectoryImplementationLayerException
 *
 */

public class DirImplException extends Exception {
    
    public DirImplException() {
    }
    
    public DirImplException(String errMsg) {
        super(errMsg);
    }
}
