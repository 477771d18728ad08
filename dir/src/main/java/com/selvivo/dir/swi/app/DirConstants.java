package com.selvivo.dir.swi.app;

/**
 * Nested interfaces group the constants; interface fields are implicitly public, static and final.
 */
public interface DirConstants 
{
  /**
   * Each key's string value equals its constant name, so a key can be matched by either.
   */
  interface ConnParams
  {
      public static final String ROOT_DIR = "ROOT_DIR";
      public static final String USERNAME = "USERNAME";
      public static final String PASSWD   = "PASSWD";
      public static final String AUTH     = "AUTH";
      public static final String BINARYATTRS = "BINARYATTRS";
  }
  
  interface SearchScope
  {
      // Search just the baseNode
      public static final String OBJECT_SCOPE = "OBJECT_SCOPE";
      // Search the Base Node and all children
      public static final String SUBTREE_SCOPE = "SUBTREE_SCOPE";
      // Search all the children of the baseNode
      public static final String ONELEVEL_SCOPE = "ONELEVEL_SCOPE";
  }
  
  interface DirRootPath
  {
      // Root of the directory
      public static final String DIR_ROOT = "ldap://ldaphost.example:389/o=directory.example";
      // Root of the schema
      public static final String SCHEMA_ROOT = "ldap://ldaphost.example:389/ou=SchemaRoot,o=directory.example";
  }
  
  interface DirInterface
  {
      /**
       * -1 lies outside the 0 to 2 range of the other codes.
       */
      public static final int USE_DEFAULT  = -1;
      public static final int NSDIR        = 0;
      public static final int ACTIVEDIR    = 1;
      public static final int FILESYS      = 2;
      
      
  }
}
