/*
 * Checked base exception of the app layer; it shares only Exception as supertype with
 * DirImplException.
 */
package com.selvivo.dir.excp.app;

/*
 *      Indicates Exception in the DirectoryServiceLayerException
 *
 */

public class DirSrvsException extends Exception {
    
    public DirSrvsException() {
        super();
    }
    
    public DirSrvsException(String errMsg) {
        super(errMsg);
    }
}
