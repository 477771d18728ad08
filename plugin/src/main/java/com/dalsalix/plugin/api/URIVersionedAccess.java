package com.dalsalix.plugin.api;

import java.io.Writer;

/**
 * An interface for version control operations on arbitrary interface items
 */

public  interface URIVersionedAccess
{

    /**
     * Flag for the last check out operation performed
     */
        public static final int CHECKOUT_OK = 0;

    /**
     * Flag for the last check out operation performed
     */
        public static final int CHECKOUT_ERR_CHECKED_OUT = 1;

    /**
     * Flag for the last check out operation performed
     */
        public static final int CHECKOUT_ERR_OLDER_VERSION = 2;

    /**
     * Flag for the last check out operation performed
     */
        public static final int CHECKOUT_FAILED = 3;

    /**
     * Flag for the last check in operation performed
     */
        public static final int CHECKIN_OK = 0;

    /**
     * Flag for the last un-check out operation performed
     */
        public static final int UNCHECKOUT_OK = 0;

    /**
     * Flag for the last un-check out operation performed
     */
        public static final int UNCHECKOUT_FAILED = 1;

    /**
     * Flag for the last check in operation performed
     */
        public static final int CHECKIN_ERR_INACCESSIBLE = 1;

    /**
     * Flag for the last check in operation performed
     */
        public static final int CHECKIN_ERR_CONFLICTS = 2;

    /**
     * Lock the current resource for writing. For use only by the VersionViewer plug-in <P O> Lock the current resource
     * for writing. For use only by the VersionViewer plug-in
     *
     * @return One of the CHECKOUT_ result value flags.
     */
    public int checkoutItem() throws Exception;

    /**
     * Write the current resource for reading. For use only by the VersionViewer plug-in <P O> Write the current resource
     * for reading. For use only by the VersionViewer plug-in
     *
     * @return Returns an open stream that will allow the caller to write the modified contents
     */
    public Writer checkinItem() throws Exception;

    /**
     * Un-lock the current resource to head. For use only by the VersionViewer plug-in <P O> Un-lock the current
     * resource to head. For use only by the VersionViewer plug-in
     *
     * @return One of the UNCHECKOUT_ result value flags.
     */
    public int uncheckoutItem() throws Exception;

    /**
     * Indicates whether the current resource has been locked. <P O> Indicates whether the current resource has been
     * locked.
     *
     * @return true If the item is locked, false if it is not.
     */
    public boolean isCheckedOut();

    /**
     * Pass a set of values to a URIScheme for the next save operation. <P O> Pass a set of values to a URIScheme for the
     * next save operation.
     *
     * @param attribName A key string indicating the type of pre-information that is being set
     */
    public void presetSaveInformation(String attribName, String attribValue, String charsetEncoding);

}
