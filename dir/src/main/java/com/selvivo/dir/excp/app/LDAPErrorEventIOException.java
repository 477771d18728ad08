package com.selvivo.dir.excp.app;

import java.io.IOException;

/**
 * An IOException that carries a numeric error code and an optional urn string, so directory errors
 * can pass through code that only declares IOException. Callers usually build it through the
 * static create methods, one per code, each of which sets the code through the constructor and
 * then stores the urn. getCode and getURN read the two values back, and setURN can replace the urn
 * after creation.
 */
public class LDAPErrorEventIOException extends IOException 
{
	
	/**
	 * Codes run from 200 to 206, one per create method; getCode returns one of these unless the
	 * public constructor was given another value.
	 */
	public final static int CONN_ERROR = 200;
	public final static int NODE_NOT_FOUND = 201;
	public final static int GENERIC_ERROR = 202;
	public final static int SCHEMAROOT_NOT_PASSED = 203;
	public final static int USERNAME_NOT_PASSED = 204;
	public final static int PASSWD_NOT_PASSED = 205;
	public final static int INVALID_URL = 206;
	
	/**
	 * Stays null when the public constructor is used directly, until setURN is called.
	 */
	protected String urn = null;
	protected int error_code = 0;
	
	/**
	 * Each create method follows the same pattern; only the code it passes differs.
	 */
	public static LDAPErrorEventIOException createUserNameNotPassedException(String message, String urn)
	{
		LDAPErrorEventIOException temp = new LDAPErrorEventIOException(USERNAME_NOT_PASSED, message);
		temp.urn = urn;
		return(temp);	
	}
	
	public static LDAPErrorEventIOException createPasswdNotPassedException(String message, String urn)
	{
		LDAPErrorEventIOException temp = new LDAPErrorEventIOException(PASSWD_NOT_PASSED, message);
		temp.urn = urn;
		return(temp);	
	}
	
	public static LDAPErrorEventIOException createInvalidURLException(String message, String urn)
	{
		LDAPErrorEventIOException temp = new LDAPErrorEventIOException(INVALID_URL, message);
		temp.urn = urn;
		return(temp);	
	}
	
	/**
	 * Sets the message and the code but leaves urn null.
	 */
	public LDAPErrorEventIOException(int code, String message)
	{
		super(message);
		error_code = code;	
	}
	public static LDAPErrorEventIOException createLDAPConnectionErrorException(String message, String urn)
	{
		LDAPErrorEventIOException temp = new LDAPErrorEventIOException(CONN_ERROR, message);
		temp.urn = urn;
		return(temp);	
	}
	
	public static LDAPErrorEventIOException createNodeNotFoundException(String message, String urn)
	{
		LDAPErrorEventIOException temp = new LDAPErrorEventIOException(NODE_NOT_FOUND, message);
		temp.urn = urn;
		return(temp);	
	}
	
	public static LDAPErrorEventIOException createSchemaRootNotPassedException(String message, String urn)
	{
		LDAPErrorEventIOException temp = new LDAPErrorEventIOException(SCHEMAROOT_NOT_PASSED, message);
		temp.urn = urn;
		return(temp);	
	}
	
	public String getURN()
	{
		return(urn);	
	}
	
	public void setURN(String urn)
	{
		this.urn = urn;	
	}
	
	public int getCode()
	{
		return(this.error_code);	
	}
	
	public static LDAPErrorEventIOException createDirGenericException(String message, String urn)
	{
		LDAPErrorEventIOException temp = new LDAPErrorEventIOException(GENERIC_ERROR, message);
		temp.urn = urn;
		return(temp);	
	}
	
};
