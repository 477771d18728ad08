/*
 * Implements the directory interface over a folder tree. setConnParams must come first: it turns
 * the ROOT_DIR file: URL into the root folder that every other call resolves paths against, and
 * connect only checks that this folder exists. Reads and writes go through helpers that work on
 * lists of "name: value" lines. A node file is read into lines, changed in memory and written back
 * whole, and toNode builds nodes from the lines. Search walks folders depth by depth from the
 * start node, matching one attribute against a wildcard pattern. Failures are logged and rethrown
 * as the interface's exception types.
 */
package com.selvivo.dir.access.filesys;

import com.selvivo.dir.core.Node;
import com.selvivo.dir.excp.access.DirImplCouldNotConnectToServerExcp;
import com.selvivo.dir.excp.access.DirImplException;
import com.selvivo.dir.excp.access.DirImplInvalidAttributesExcp;
import com.selvivo.dir.excp.access.DirImplInvalidDirRootExcp;
import com.selvivo.dir.excp.access.DirImplInvalidSearchFilterExcp;
import com.selvivo.dir.excp.access.DirImplNameAlreadyBoundExcp;
import com.selvivo.dir.excp.access.DirImplNameNotFoundExcp;
import com.selvivo.dir.swi.access.LDAPInterface;
import com.selvivo.dir.swi.app.DirConstants;
import com.selvivo.util.debug.Debug;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.ListIterator;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A directory kept in a folder of the local file system. A node's path is a DN relative to the
 * root ("cn=ann,ou=people"); its parts, read from the right, name the folders below the root
 * folder (ou=people/cn=ann). Each node's folder holds a text file "node" with a line
 * "name: value" for each value; the root folder holds the schema in a text file "schema" with
 * lines "class.MUST: attribute" and "class.MAY: attribute".
 */
public class FileSysImpl implements LDAPInterface, DirConstants
{
  /**
   * Accepts one simple term, name=value, where the value may hold * wildcards but no parentheses.
   * "(|(cn=a)(cn=b))" becomes "|(cn=a)(cn=b)" once the outer pair is stripped, which does not
   * match and is rejected.
   */
  private static final Pattern FILTER = Pattern.compile("([A-Za-z][\\w.;-]*)=([^()]*)");

  private Properties m_connParams;
  private File m_root;

  public FileSysImpl()
  {
    Debug.log.debug("Inside FileSys Constructor");
  }

  public void setConnParams(Properties connParams) throws DirImplException
  {
    m_connParams = connParams;
    String rootPath = connParams.getProperty(ConnParams.ROOT_DIR, null);
    if(rootPath == null || !rootPath.startsWith("file:"))
      throw new DirImplInvalidDirRootExcp("RootPath not a file: URL");
    try
    {
      // File(URI) throws for a URI it cannot map to a local file, such as one with a query, and
      // that is reported as an invalid root.
      m_root = new File(new URI(rootPath));
    }
    catch(Exception e)
    {
      throw new DirImplInvalidDirRootExcp(e.getMessage());
    }
    Debug.log.debug("FileSys:Dir initialized to "+rootPath);
  }

  public Properties getConnParams() throws DirImplException
  {
    Debug.log.debug("FileSys:Connection Params Returned");
    return m_connParams;
  }

  public void connect() throws DirImplException
  {
    // The root folder must already exist; connect creates nothing.
    if(!m_root.isDirectory())
    {
      Debug.log.debug("FileSys:Error Connecting - no folder "+m_root);
      throw new DirImplCouldNotConnectToServerExcp("No folder "+m_root);
    }
    Debug.log.debug("FileSys:Connection to "+m_root+" Successful");
  }

  public void disconnect() throws DirImplException
  {
    Debug.log.debug("FileSys:Successfully Disconnected from "+m_root);
  }

  public ListIterator search(String startAt, String filter, String searchLevel, ArrayList returnAttrs)
      throws DirImplException
  {
    // A null start means the root node, whose path is the empty string.
    if(startAt == null)
      startAt = "";
    String name = null;
    Pattern value = null;
    if(filter != null)
    {
      String test = filter.trim();
      // One outer pair of parentheses is optional, so "(sn=Smith)" and "sn=Smith" give the same
      // filter.
      if(test.startsWith("(") && test.endsWith(")"))
        test = test.substring(1, test.length() - 1);
      Matcher m = FILTER.matcher(test);
      if(!m.matches())
      {
        Debug.log.debug("FileSys:Search on "+startAt+","+filter+" Failed since the search Filter was invalid");
        throw new DirImplInvalidSearchFilterExcp("Invalid search filter: "+filter);
      }
      name = m.group(1);
      // The -1 limit keeps empty ends, so "A*" splits into "A" and "". Each part is quoted and the
      // parts are joined with .*, which matches any value starting with A in any case.
      String[] parts = m.group(2).split("\\*", -1);
      for(int i = 0; i < parts.length; i++)
        parts[i] = Pattern.quote(parts[i]);
      // The pattern must match the whole value, so "Smith" without * matches only that value, case
      // ignored.
      value = Pattern.compile(String.join(".*", parts), Pattern.CASE_INSENSITIVE);
    }

    // depths below startAt that are searched: OBJECT 0, ONELEVEL 1, SUBTREE (or null) all
    int minDepth = 0;
    int maxDepth = Integer.MAX_VALUE;
    // Any other non-null level, ONELEVEL_SCOPE included, searches only the direct children;
    // minDepth 1 skips the start node itself.
    if("OBJECT_SCOPE".equals(searchLevel))
      maxDepth = 0;
    else if(searchLevel != null && !"SUBTREE_SCOPE".equals(searchLevel))
      minDepth = maxDepth = 1;

    ArrayList nodeList = new ArrayList();
    try
    {
      // A missing start folder is reported as name-not-found before any file is read.
      searchFolder(existingFolder(startAt), startAt, 0, minDepth, maxDepth, name, value, returnAttrs, nodeList);
    }
    catch(IOException e)
    {
      Debug.log.debug("FileSys:Search on "+"Start At = "+startAt+" ,Filter = "+filter+" Failed -"+e.getMessage());
      throw new DirImplException(e.getMessage());
    }
    Debug.log.debug("FileSys:Search on "+startAt+","+filter+" returned "+nodeList.size()+" Node(s)");
    return nodeList.listIterator();
  }

  public void addNode(Node node) throws DirImplException
  {
    // Both attributes and a class are required, because the node file records the classes and the
    // mandatory check reads them.
    if(!node.hasAttributes())
      throw new DirImplException("No Attributes defined for this node");
    if(!node.hasNodeClass())
      throw new DirImplException("No Node Class defined for this node");
    HashMap nodeAttributes = node.getAttributes();
    String nodePath = node.getPath();
    Object cn = nodeAttributes.get("cn");
    // Without a path, the node goes directly under the root and is named from cn. A multi-valued
    // cn uses its first value, so cn ["ann","a"] gives "cn=ann".
    if(nodePath == null)
      nodePath = "cn="+(cn instanceof ArrayList ? ((ArrayList) cn).get(0) : cn);
    File folder = toFolder(nodePath);
    if(folder.exists())
    {
      Debug.log.debug("FileSys:Error Adding Node - Node already Exists");
      throw new DirImplNameAlreadyBoundExcp(nodePath+" already exists");
    }
    // Only the direct parent folder is checked: adding "cn=ann,ou=people" needs ou=people to exist
    // already.
    if(!folder.getParentFile().isDirectory())
      throw new DirImplNameNotFoundExcp("No parent for "+nodePath);

    ArrayList lines = new ArrayList();
    // The objectClass lines are written first from the class list. An objectClass attribute is
    // skipped below so the classes are not written twice.
    for(ListIterator nodeClass = node.getNodeClass(); nodeClass.hasNext();)
      lines.add("objectClass: "+nodeClass.next());
    for(Iterator attr = nodeAttributes.keySet().iterator(); attr.hasNext();)
    {
      String attrName = (String) attr.next();
      if(!attrName.equalsIgnoreCase("objectClass"))
        putValues(lines, attrName, nodeAttributes.get(attrName));
    }
    // The check runs against the lines about to be written, with names compared case ignored, so
    // an objectClass MUST is met by the class lines. Nothing is created when any mandatory
    // attribute is missing.
    for(ListIterator nodeClass = node.getNodeClass(); nodeClass.hasNext();)
      for(ListIterator must = getMandatoryAttributes((String) nodeClass.next()); must.hasNext();)
      {
        String mustName = (String) must.next();
        if(values(lines, mustName).isEmpty())
        {
          Debug.log.debug("FileSys:Error Adding Node - All Mandatory Attribtues have not been supplied");
          throw new DirImplInvalidAttributesExcp("Mandatory attribute "+mustName+" missing");
        }
      }
    try
    {
      // The folder is made only after every check has passed.
      folder.mkdir();
      writeLines(new File(folder, "node"), lines);
    }
    catch(IOException e)
    {
      Debug.log.debug("FileSys:Error Adding Node -"+e.getMessage());
      throw new DirImplException(e.getMessage());
    }
    Debug.log.debug("FileSys: "+nodePath+" Added successfully");
  }

  public void modifyAttribute(Node node, String attributeName) throws DirImplException
  {
    if(!node.hasAttributes())
      throw new DirImplException("No Attribtues defined for this node");
    // Modify removes every line of the attribute and then writes the node's current values, so an
    // attribute the node no longer holds ends up removed.
    changeAttribute(node, attributeName, true, true);
    Debug.log.debug("FileSys:Attribute: "+attributeName+" Modified");
  }

  public void addAttribute(Node node, String attributeName) throws DirImplException
  {
    if(!node.hasAttributes())
      throw new DirImplException("No Attribtues defined for this node");
    // Add keeps the existing lines and appends the node's values after them.
    changeAttribute(node, attributeName, false, true);
    Debug.log.debug("FileSys:Attribute: "+attributeName+" Added");
  }

  public void deleteAttribute(Node node, String attributeName) throws DirImplException
  {
    // Delete removes every value of the attribute, whatever values the node carries.
    changeAttribute(node, attributeName, true, false);
    Debug.log.debug("FileSys:Attribute: "+attributeName+" Deleted");
  }

  /**
   * Deletes a node without children. The root folder itself stays, as it holds the schema:
   * deleting the root node removes its classes and attributes.
   */
  public void deleteNode(Node node) throws DirImplException
  {
    File folder = existingFolder(node.getPath());
    // A node counts as having children when its folder holds any subfolder.
    if(folder.listFiles(File::isDirectory).length > 0)
    {
      Debug.log.debug("FileSys:Error Deleting Node - "+node.getPath()+" has children");
      throw new DirImplException(node.getPath()+" has children");
    }
    // File.delete removes only empty folders, which is why the node file is deleted first.
    new File(folder, "node").delete();
    folder.delete();
    Debug.log.debug("FileSys: "+node.getPath()+" Deleted successfully");
  }

  public ListIterator getMandatoryAttributes(String nodeClass) throws DirImplException
  {
    // For class "person" this gives the values of the "person.MUST" lines in file order. A class
    // with no lines, or a missing schema file, gives an empty iterator.
    return schemaValues(nodeClass+".MUST");
  }

  public ListIterator getOptionalAttributes(String nodeClass) throws DirImplException
  {
    return schemaValues(nodeClass+".MAY");
  }

  public Node getNode() throws DirImplException
  {
    try
    {
      // The root node has the empty path, and its node file lies in the root folder. With no such
      // file it has no lines and so no attributes.
      Node node = toNode("", readLines(new File(m_root, "node")), null);
      Debug.log.debug("FileSys:Info for root Obtained");
      return node;
    }
    catch(IOException e)
    {
      Debug.log.debug("FileSys:Get Node Failed -"+e.getMessage());
      throw new DirImplException(e.getMessage());
    }
  }

  private ListIterator schemaValues(String name) throws DirImplException
  {
    try
    {
      // The schema file is read again on each call.
      return values(readLines(new File(m_root, "schema")), name).listIterator();
    }
    catch(IOException e)
    {
      Debug.log.debug("FileSys:Get "+name+" Failed -"+e.getMessage());
      throw new DirImplException(e.getMessage());
    }
  }

  private void changeAttribute(Node node, String attributeName, boolean remove, boolean add)
      throws DirImplException
  {
    // Throws name-not-found for a missing node before any file is read.
    File file = new File(existingFolder(node.getPath()), "node");
    try
    {
      ArrayList lines = readLines(file);
      // isNamed ignores case, so removing "Mail" also drops "mail" lines.
      if(remove)
        for(Iterator line = lines.iterator(); line.hasNext();)
          if(isNamed((String) line.next(), attributeName))
            line.remove();
      if(add)
        putValues(lines, attributeName, node.getAttributes().get(attributeName));
      writeLines(file, lines);
    }
    catch(IOException e)
    {
      Debug.log.debug("FileSys:Error Changing Attribute "+e.getMessage());
      throw new DirImplException(e.getMessage());
    }
  }

  private void searchFolder(File folder, String path, int depth, int minDepth, int maxDepth, String name,
      Pattern value, ArrayList returnAttrs, ArrayList nodeList) throws IOException
  {
    // Folders above minDepth are walked through without being matched or listed.
    if(depth >= minDepth)
    {
      ArrayList lines = readLines(new File(folder, "node"));
      // With no filter every visited node matches. Otherwise a node matches when any value of the
      // filter's attribute fits the pattern.
      boolean matches = (name == null);
      ArrayList found = matches ? new ArrayList() : values(lines, name);
      for(int i = 0; i < found.size() && !matches; i++)
        matches = value.matcher((String) found.get(i)).matches();
      if(matches)
        nodeList.add(toNode(path, lines, returnAttrs));
    }
    if(depth < maxDepth)
    {
      // Only folders count as children, so the node and schema files are skipped. Sorting by
      // folder name makes the result order repeatable.
      File[] children = folder.listFiles(File::isDirectory);
      Arrays.sort(children);
      // A child's path is its folder name put in front of the parent's path: "cn=ann" under
      // "ou=people" becomes "cn=ann,ou=people".
      for(int i = 0; i < children.length; i++)
        searchFolder(children[i], path.length() == 0 ? children[i].getName() : children[i].getName()+","+path,
            depth + 1, minDepth, maxDepth, name, value, returnAttrs, nodeList);
    }
  }

  // Builds a node from its lines: single values as strings, several as an ArrayList
  private Node toNode(String path, ArrayList lines, ArrayList returnAttrs)
  {
    Node node = new Node(path);
    node.setNodeClass(values(lines, "objectClass"));
    HashMap nodeAttributes = new HashMap();
    for(int i = 0; i < lines.size(); i++)
    {
      String line = (String) lines.get(i);
      // readLines keeps only lines whose ": " comes after the first character, so the name found
      // here is never empty.
      String attrName = line.substring(0, line.indexOf(": "));
      // objectClass is always kept; other attributes are kept only when they are listed in
      // returnAttrs, case ignored. A null list keeps every attribute.
      if(returnAttrs != null && !attrName.equalsIgnoreCase("objectClass") && !containsIgnoreCase(returnAttrs, attrName))
        continue;
      Object old = nodeAttributes.get(attrName);
      // The value starts after the name and ": ", so "sn: Smith" gives "Smith".
      String attrValue = line.substring(attrName.length() + 2);
      // A second value turns the entry into a list, so "tel: 111" then "tel: 222" give [111, 222],
      // and further values are appended.
      if(old instanceof ArrayList)
        ((ArrayList) old).add(attrValue);
      else if(old != null)
      {
        ArrayList multiAttr = new ArrayList();
        multiAttr.add(old);
        multiAttr.add(attrValue);
        nodeAttributes.put(attrName, multiAttr);
      }
      else
        nodeAttributes.put(attrName, attrValue);
    }
    node.setAttributes(nodeAttributes);
    return node;
  }

  private static boolean containsIgnoreCase(ArrayList names, String name)
  {
    for(int i = 0; i < names.size(); i++)
      if(name.equalsIgnoreCase((String) names.get(i)))
        return true;
    return false;
  }

  // Whether a line "name: value" is of this name, compared ignoring case
  private static boolean isNamed(String line, String name)
  {
    // Compares the name plus ": " as a prefix, so "cn" matches "CN: ann" but not "cname: x".
    return line.regionMatches(true, 0, name+": ", 0, name.length() + 2);
  }

  // The values of the lines "name: value" of this name
  private static ArrayList values(ArrayList lines, String name)
  {
    ArrayList result = new ArrayList();
    for(int i = 0; i < lines.size(); i++)
    {
      String line = (String) lines.get(i);
      if(isNamed(line, name))
        result.add(line.substring(name.length() + 2));
    }
    return result;
  }

  private static void putValues(ArrayList lines, String name, Object attrValue)
  {
    // A list writes one line per value, and null writes none.
    if(attrValue instanceof ArrayList)
      for(Iterator itr = ((ArrayList) attrValue).iterator(); itr.hasNext();)
        lines.add(name+": "+itr.next());
    else if(attrValue != null)
      lines.add(name+": "+attrValue);
  }

  private File toFolder(String path)
  {
    File folder = m_root;
    // Parts are taken from right to left, so "cn=ann,ou=people" maps to root/ou=people/cn=ann.
    // Empty parts are skipped, so a null or "" path is the root folder itself.
    String[] parts = (path == null) ? new String[0] : path.split(",");
    for(int i = parts.length - 1; i >= 0; i--)
      if(parts[i].trim().length() > 0)
        folder = new File(folder, parts[i].trim());
    return folder;
  }

  private File existingFolder(String path) throws DirImplNameNotFoundExcp
  {
    File folder = toFolder(path);
    if(!folder.isDirectory())
    {
      Debug.log.debug("FileSys:"+path+" Did not return any Node");
      throw new DirImplNameNotFoundExcp(path+" not found");
    }
    return folder;
  }

  // The lines of a file holding "name: value" lines; none when there is no such file
  private static ArrayList readLines(File file) throws IOException
  {
    ArrayList lines = new ArrayList();
    // Lines without ": " after the first character, such as blank lines, are dropped, and a
    // missing file reads as no lines.
    if(file.isFile())
      for(String line : Files.readAllLines(file.toPath()))
        if(line.indexOf(": ") > 0)
          lines.add(line);
    return lines;
  }

  private static void writeLines(File file, ArrayList lines) throws IOException
  {
    // The whole file is rewritten with the lines given.
    Files.write(file.toPath(), Arrays.asList((String[]) lines.toArray(new String[lines.size()])));
  }
}
