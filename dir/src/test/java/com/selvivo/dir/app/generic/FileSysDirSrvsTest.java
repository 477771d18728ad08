/*
 * Runs GenericDirSrvs against the file-system directory. Before each test, a temporary root gets a
 * schema file, and an ou=people node is registered through the service. The tests then check four
 * areas: registering, looking up, changing and unregistering a node; search by scope, filter and
 * returned attributes; the shared folder seen through the interface directly; and the exception
 * type given for each failure.
 */
package com.selvivo.dir.app.generic;

import static com.selvivo.dir.app.generic.LdapDirSrvsTest.list;
import static com.selvivo.dir.app.generic.LdapDirSrvsTest.person;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selvivo.dir.core.Node;
import com.selvivo.dir.core.factory.LDAPInterfaceFactory;
import com.selvivo.dir.excp.app.DirSrvsCoundNotConnectToServerExcp;
import com.selvivo.dir.excp.app.DirSrvsException;
import com.selvivo.dir.excp.app.DirSrvsInvalidDirRootExcp;
import com.selvivo.dir.excp.app.DirSrvsInvalidSearchFilterExcp;
import com.selvivo.dir.excp.app.DirSrvsMandatoryAttributesNotSupplied;
import com.selvivo.dir.excp.app.DirSrvsNodeAlreadyExistsExcp;
import com.selvivo.dir.excp.app.DirSrvsNodeNotFoundExcp;
import com.selvivo.dir.swi.access.LDAPInterface;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * GenericDirSrvs over the file system (interface 2), rooted at a temporary folder.
 */
public class FileSysDirSrvsTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private String url;
    private GenericDirSrvs dir;

    @Before
    public void connect() throws Exception
    {
        File root = temp.getRoot();
        // The order of these lines fixes the order of the mandatory and optional attribute lists
        // asserted in the first test.
        Files.write(new File(root, "schema").toPath(), java.util.Arrays.asList(
                "top.MUST: objectClass", "person.MUST: sn", "person.MUST: cn", "person.MAY: telephoneNumber",
                "inetOrgPerson.MAY: mail", "organizationalUnit.MUST: ou"));
        // The root folder's file: URI serves as the directory URL for the service.
        url = root.toURI().toString();
        dir = new GenericDirSrvs(url, null, null);
        ArrayList classes = new ArrayList();
        classes.add("top");
        classes.add("organizationalUnit");
        HashMap attrs = new HashMap();
        attrs.put("ou", "people");
        // ou=people is made here because a node can only be added under an existing parent.
        Node people = new Node("ou=people");
        people.setNodeClass(classes);
        people.setAttributes(attrs);
        dir.register(people);
    }

    @Test
    public void registersLooksUpChangesAndUnregisters() throws Exception
    {
        Node ann = person("ann", "Smith");
        ArrayList phones = new ArrayList();
        phones.add("111");
        phones.add("222");
        // Two phone numbers are stored as two lines and must come back as a list equal to this
        // one.
        ann.getAttributes().put("telephoneNumber", phones);
        dir.register(ann);

        Node found = dir.lookUp("cn=ann,ou=people");
        assertEquals("cn=ann,ou=people", found.getPath());
        assertEquals("Smith", found.getAttributes().get("sn"));
        assertEquals(phones, found.getAttributes().get("telephoneNumber"));
        assertTrue(list(found.getNodeClass()).contains("inetOrgPerson"));
        // A root search with a filter in parentheses finds one node.
        assertEquals(1, list(dir.lookUp("", "(sn=Smith)")).size());

        Node change = person("ann", "Jones");
        change.getAttributes().remove("cn");
        dir.changeRegistration(change);
        assertEquals("Jones", dir.lookUp("cn=ann,ou=people").getAttributes().get("sn"));

        // The expected lists follow the order of the schema lines written before each test.
        assertEquals(java.util.Arrays.asList("objectClass", "sn", "cn"), list(dir.getMandatoryAttributes(found)));
        assertEquals(java.util.Arrays.asList("telephoneNumber", "mail"), list(dir.getOptionalAttributes(found)));

        // Interface 2 is given the same ROOT_DIR URL, so it works on the same folder tree as the
        // service.
        LDAPInterface files = new LDAPInterfaceFactory(2).getLDAPInterface();
        Properties params = new Properties();
        params.put("ROOT_DIR", url);
        files.setConnParams(params);
        files.connect();
        LdapDirSrvsTest.addsAndDeletesMail(files, dir);

        // found was read before the change but still deletes the node by its path.
        dir.unregister(found);
        assertThrows(DirSrvsNodeNotFoundExcp.class, () -> dir.lookUp("cn=ann,ou=people"));
        dir.disconnect();
    }

    @Test
    public void searchFollowsScopeFilterAndReturnedAttributes() throws Exception
    {
        dir.register(person("ann", "Smith"));
        dir.register(person("bob", "Brown"));

        // OBJECT_SCOPE gives only ou=people and ONELEVEL_SCOPE its two children. A whole-tree
        // search from the root gives four nodes: the root, ou=people, ann and bob.
        assertEquals(1, list(dir.lookUp("ou=people", null, "OBJECT_SCOPE")).size());
        assertEquals(2, list(dir.lookUp("ou=people", null, "ONELEVEL_SCOPE")).size());
        assertEquals(4, list(dir.lookUp("", null)).size());
        // Filter names and values ignore case: CN=A* finds ann but not bob.
        java.util.List<Object> found = list(dir.lookUp("", "(CN=A*)"));
        assertEquals(1, found.size());
        assertEquals("cn=ann,ou=people", ((Node) found.get(0)).getPath());

        ArrayList returnAttrs = new ArrayList();
        returnAttrs.add("sn");
        // Returned attributes limit the node to sn, but objectClass is kept all the same.
        Node limited = (Node) dir.lookUp("ou=people", "sn=Brown", "SUBTREE_SCOPE", returnAttrs).next();
        assertEquals("Brown", limited.getAttributes().get("sn"));
        assertFalse(limited.getAttributes().containsKey("cn"));
        assertTrue(limited.getAttributes().containsKey("objectClass"));
    }

    @Test
    public void errorsGiveTheirOwnExceptions() throws Exception
    {
        assertThrows(DirSrvsInvalidDirRootExcp.class, () -> new GenericDirSrvs("ldap://localhost/o=x", null, null, 2));
        // A folder that does not exist fails when connecting.
        assertThrows(DirSrvsCoundNotConnectToServerExcp.class, () -> new GenericDirSrvs(url + "missing/", null, null));

        dir.register(person("ann", "Smith"));
        assertThrows(DirSrvsNodeAlreadyExistsExcp.class, () -> dir.register(person("ann", "Smith")));
        // A null second value leaves out an attribute the schema makes mandatory.
        assertThrows(DirSrvsMandatoryAttributesNotSupplied.class, () -> dir.register(person("bob", null)));
        // An or-filter is more than the single name=value term the file system accepts.
        assertThrows(DirSrvsInvalidSearchFilterExcp.class, () -> dir.lookUp("", "(|(cn=ann)(cn=bob))"));
        assertThrows(DirSrvsNodeNotFoundExcp.class, () -> dir.lookUp("cn=nobody,ou=people"));
        // ou=people still has ann below it, so it cannot be deleted.
        assertThrows(DirSrvsException.class, () -> dir.unregister(new Node("ou=people")));
        // The failed attempts left only ann under ou=people.
        assertEquals(1, list(dir.lookUp("ou=people", null, "ONELEVEL_SCOPE")).size());
    }
}
