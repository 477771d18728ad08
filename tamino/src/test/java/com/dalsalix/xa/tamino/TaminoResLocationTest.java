/*
 * Tests the Tamino resource-location plugin as the plugin registry serves it. Each host-side
 * interface is replaced by a dynamic proxy that records every call in one shared list. Tests then
 * read that list, mostly the arguments of its last entry. The proxies answer askFile with a fixed
 * file and makeURIScheme with the shared scheme object, so a test can check that the plugin hands
 * back exactly that object.
 */
package com.dalsalix.xa.tamino;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalsalix.plugin.PluginRegistry;
import com.dalsalix.plugin.api.ResLocationContext;
import com.dalsalix.plugin.api.ResLocationPlugin;
import com.dalsalix.plugin.api.ResLocationPluginPanel;
import com.dalsalix.plugin.api.URIScheme;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

public class TaminoResLocationTest
{
    // Every call made on the host's side, as a method name and its arguments
    private final List<Object[]> calls = new ArrayList<Object[]>();
    private final URIScheme made = host(URIScheme.class);

    @SuppressWarnings("unchecked")
    private <T> T host(Class<T> type)
    {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            calls.add(new Object[] {method.getName(), args});
            if (method.getName().equals("askFile"))
                return new File("/db/item.tam");
            return method.getName().equals("makeURIScheme") ? made : null;
        });
    }

    private Object[] lastCall()
    {
        // Only the arguments are returned; they are null for a call without arguments, and an
        // empty list throws IndexOutOfBoundsException.
        return (Object[]) calls.get(calls.size() - 1)[1];
    }

    private static ResLocationPlugin loadPlugin()
    {
        PluginRegistry registry = PluginRegistry.getRegistry();
        // Each test registers the plugin before taking the first plugin under its name.
        TaminoResLocation.registerPlugin(registry);
        return (ResLocationPlugin) registry.getNthPlugin(ResLocationPlugin.PLUGIN_NAME, 0);
    }

    @Test
    public void openPanelGivesTheLocationTyped()
    {
        ResLocationPluginPanel panel = loadPlugin().getOpenPanel(host(ResLocationContext.class));
        panel.setDefault("http://localhost:8080/tamino/db/order.tam");
        panel.panelShown();
        // With a non-empty default, the host's last call got the single argument true.
        assertArrayEquals(new Object[] {true}, lastCall());

        assertSame(made, panel.getValidSchemeResult(host(URIScheme.Manager.class)));
        assertArrayEquals(new Object[] {"http", "//localhost:8080/tamino/db/order.tam"}, lastCall());

        panel.setDefault("");
        // An empty default makes the last host call carry false, and the panel then returns null
        // instead of a scheme.
        assertArrayEquals(new Object[] {false}, lastCall());
        assertNull(panel.getValidSchemeResult(host(URIScheme.Manager.class)));
    }

    @Test
    public void browseAsksForTaminoSchemas()
    {
        // The save panel's third component is taken as the browse button; clicking it must make
        // askFile the first host call.
        ResLocationPluginPanel panel = loadPlugin().getSavePanel(host(ResLocationContext.class));
        ((JButton) panel.getComponent(2)).doClick();
        assertEquals("askFile", calls.get(0)[0]);
        assertArrayEquals(new Object[] {"Select a Tamino schema.", new String[] {"tam"}}, lastCall());
        panel.getValidSchemeResult(host(URIScheme.Manager.class));
        // The file that askFile answered, /db/item.tam, becomes scheme "file" with its path as the
        // rest.
        assertArrayEquals(new Object[] {"file", "/db/item.tam"}, lastCall());
    }

    @Test
    public void opensTaminoSchemasAndSavesAsTam()
    {
        ResLocationPlugin tamino = loadPlugin();
        assertTrue(tamino.canOpen("order.tam"));
        // A null name counts as openable, but saving needs the extension tam exactly and refuses
        // null.
        assertTrue(tamino.canOpen(null));
        assertFalse(tamino.canOpen("order.xsd"));
        assertTrue(tamino.canSave("tam"));
        assertFalse(tamino.canSave("xsd"));
        assertFalse(tamino.canSave(null));
    }
}
