/*
 * Runs GenericDirSrvs against an in-memory LDAP server that startServer builds anew before each
 * test and stopServer shuts down after it, so every test begins with just the base entry and
 * ou=people. Node paths are relative to the base DN at the end of url, as the lookups of
 * "cn=ann,ou=people" show. person() builds the inetOrgPerson nodes the tests register, and list()
 * drains the library's iterators into java.util lists for the assertions. One test reaches the
 * same server through LDAPInterfaceFactory, using the Properties form of the connection settings.
 */
package com.selvivo.dir.app.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selvivo.dir.core.Node;
import com.selvivo.dir.core.factory.LDAPInterfaceFactory;
import com.selvivo.dir.excp.app.DirSrvsCoundNotConnectToServerExcp;
import com.selvivo.dir.excp.app.DirSrvsInvalidPasswordExcp;
import com.selvivo.dir.excp.app.DirSrvsInvalidSearchFilterExcp;
import com.selvivo.dir.excp.app.DirSrvsMandatoryAttributesNotSupplied;
import com.selvivo.dir.excp.app.DirSrvsNodeAlreadyExistsExcp;
import com.selvivo.dir.excp.app.DirSrvsNodeNotFoundExcp;
import com.selvivo.dir.swi.access.LDAPInterface;
import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.ListIterator;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * GenericDirSrvs over LDAP (interface 0) and Active Directory (interface 1), against an in-memory LDAP server.
 */
public class LdapDirSrvsTest
{
    /**
     * Added to the server config as extra bind credentials, then passed to every GenericDirSrvs
     * and LDAPInterface below.
     */
    private static final String MANAGER = "cn=Directory Manager";
    private static final String PASSWORD = "secret";

    private InMemoryDirectoryServer server;
    private String url;

    @Before
    public void startServer() throws Exception
    {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.addAdditionalBindCredentials(MANAGER, PASSWORD);
        server = new InMemoryDirectoryServer(config);
        // getListenPort is read only after startListening, so url carries the port the listener
        // actually bound.
        server.startListening();
        // The base entry goes in before ou=people, its child, since an entry's parent must already
        // exist.
        server.add("dn: dc=example,dc=com", "objectClass: top", "objectClass: domain", "dc: example");
        server.add("dn: ou=people,dc=example,dc=com", "objectClass: top", "objectClass: organizationalUnit", "ou: people");
        url = "ldap://localhost:" + server.getListenPort() + "/dc=example,dc=com";
    }

    @After
    public void stopServer()
    {
        // Passing true also closes open client connections, so nothing carries over to the next
        // test's server.
        server.shutDown(true);
    }

    /**
     * Builds an unregistered node at cn=<cn>,ou=people with the four inetOrgPerson classes; a null
     * sn leaves sn out, which errorsGiveTheirOwnExceptions uses to omit an attribute the person
     * class requires.
     */
    static Node person(String cn, String sn)
    {
        ArrayList classes = new ArrayList();
        classes.add("top");
        classes.add("person");
        classes.add("organizationalPerson");
        classes.add("inetOrgPerson");
        HashMap attrs = new HashMap();
        attrs.put("cn", cn);
        if (sn != null)
            attrs.put("sn", sn);
        Node node = new Node("cn=" + cn + ",ou=people");
        node.setNodeClass(classes);
        node.setAttributes(attrs);
        return node;
    }

    /**
     * Consumes the iterator: afterwards it has no elements left.
     */
    static java.util.List<Object> list(ListIterator it)
    {
        java.util.List<Object> result = new java.util.ArrayList<Object>();
        while (it.hasNext())
            result.add(it.next());
        return result;
    }

    @Test
    public void registersLooksUpChangesAndUnregistersOverLdap() throws Exception
    {
        GenericDirSrvs dir = new GenericDirSrvs(url, MANAGER, PASSWORD);
        dir.register(person("ann", "Smith"));

        Node found = dir.lookUp("cn=ann,ou=people");
        assertEquals("cn=ann,ou=people", found.getPath());
        assertEquals("Smith", found.getAttributes().get("sn"));
        assertTrue(list(found.getNodeClass()).contains("inetOrgPerson"));
        // The filter (sn=Smi*) matches Smith, so searching below ou=people gives exactly one node,
        // ann.
        java.util.List<Object> byFilter = list(dir.lookUp("ou=people", "(sn=Smi*)"));
        assertEquals(1, byFilter.size());
        assertEquals("cn=ann,ou=people", ((Node) byFilter.get(0)).getPath());

        // cn is dropped from the change so it carries sn=Jones and the object classes; the lookup
        // after it expects sn replaced by Jones.
        Node change = person("ann", "Jones");
        change.getAttributes().remove("cn");
        dir.changeRegistration(change);
        assertEquals("Jones", dir.lookUp("cn=ann,ou=people").getAttributes().get("sn"));

        // Asked of the node found earlier; cn, sn and mail come from the server's schema for
        // person and inetOrgPerson, cn and sn being required and mail optional.
        java.util.List<Object> must = list(dir.getMandatoryAttributes(found));
        assertTrue(must.contains("sn") && must.contains("cn"));
        assertTrue(list(dir.getOptionalAttributes(found)).contains("mail"));

        // found still names cn=ann,ou=people after the change, so unregistering it removes the
        // changed entry.
        dir.unregister(found);
        assertThrows(DirSrvsNodeNotFoundExcp.class, () -> dir.lookUp("cn=ann,ou=people"));
        dir.disconnect();
    }

    @Test
    public void addsAndDeletesOneAttributeThroughTheFactory() throws Exception
    {
        // The same Properties, with keys ROOT_DIR, USERNAME and PASSWD, configure both
        // GenericDirSrvs and the LDAPInterface below.
        Properties params = new Properties();
        params.put("ROOT_DIR", url);
        params.put("USERNAME", MANAGER);
        params.put("PASSWD", PASSWORD);
        GenericDirSrvs dir = new GenericDirSrvs(params);
        // Disconnecting and reconnecting before the first register shows that a connection made
        // from Properties can be reopened.
        dir.disconnect();
        dir.reconnect();
        dir.register(person("ann", "Smith"));
        // Interface 0 is the LDAP one; its connection must be given params with setConnParams
        // before connect.
        LDAPInterface ldap = new LDAPInterfaceFactory(0).getLDAPInterface();
        ldap.setConnParams(params);
        ldap.connect();
        addsAndDeletesMail(ldap, dir);
        ldap.disconnect();
    }

    // L7 on ann, registered under ou=people
    static void addsAndDeletesMail(LDAPInterface ldap, GenericDirSrvs dir) throws Exception
    {
        // Only the node's path and its mail value matter here: addAttribute and deleteAttribute
        // name the one attribute to touch, and the lookups check the entry through the other
        // connection.
        Node mail = person("ann", "Smith");
        mail.getAttributes().put("mail", "ann@example.com");
        ldap.addAttribute(mail, "mail");
        assertEquals("ann@example.com", dir.lookUp("cn=ann,ou=people").getAttributes().get("mail"));
        ldap.deleteAttribute(mail, "mail");
        assertFalse(dir.lookUp("cn=ann,ou=people").getAttributes().containsKey("mail"));
    }

    @Test
    public void unregisterWithoutNodeDeletesTheRoot() throws Exception
    {
        GenericDirSrvs dir = new GenericDirSrvs(url.replace("/dc=", "/ou=people,dc="), MANAGER, PASSWORD);
        dir.unregister(null);
        GenericDirSrvs top = new GenericDirSrvs(url, MANAGER, PASSWORD);
        assertThrows(DirSrvsNodeNotFoundExcp.class, () -> top.lookUp("ou=people"));
    }

    @Test
    public void errorsGiveTheirOwnExceptions() throws Exception
    {
        // A null password gives the invalid-password exception while a wrong one gives
        // could-not-connect, so the two cases are told apart.
        assertThrows(DirSrvsInvalidPasswordExcp.class, () -> new GenericDirSrvs(url, MANAGER, null));
        assertThrows(DirSrvsCoundNotConnectToServerExcp.class, () -> new GenericDirSrvs(url, MANAGER, "wrong"));

        GenericDirSrvs dir = new GenericDirSrvs(url, MANAGER, PASSWORD);
        dir.register(person("ann", "Smith"));
        assertThrows(DirSrvsNodeAlreadyExistsExcp.class, () -> dir.register(person("ann", "Smith")));
        // bob has no sn, which person requires.
        assertThrows(DirSrvsMandatoryAttributesNotSupplied.class, () -> dir.register(person("bob", null)));
        // The filter lacks its closing parenthesis.
        assertThrows(DirSrvsInvalidSearchFilterExcp.class, () -> dir.lookUp("ou=people", "(cn=ann"));
        assertThrows(DirSrvsNodeNotFoundExcp.class, () -> dir.lookUp("cn=nobody,ou=people"));
    }

    @Test
    public void activeDirectoryRegistersLooksUpAndUnregisters() throws Exception
    {
        // The fourth argument 1 picks the Active Directory interface; the same server and nodes
        // serve for it.
        GenericDirSrvs dir = new GenericDirSrvs(url, MANAGER, PASSWORD, 1);
        dir.register(person("ann", "Smith"));
        Node found = dir.lookUp("cn=ann,ou=people");
        assertEquals("Smith", found.getAttributes().get("sn"));
        dir.unregister(found);
        assertThrows(DirSrvsNodeNotFoundExcp.class, () -> dir.lookUp("cn=ann,ou=people"));
    }
}
