/*
 * Builds a real plug-in jar at test time: it writes a plug-in source, compiles it with the system
 * compiler on the test's class path, jars the class with a manifest, and registers the folder
 * holding the jar. A second test shows that registration is refused for a plug-in asking for a
 * higher API version than the registry gives.
 */
package com.dalsalix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginRegistryTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void registersPluginsFromJarsInFolder() throws Exception
    {
        File source = new File(temp.newFolder("src"), "SamplePlugin.java");
        FileWriter out = new FileWriter(source);
        // The plug-in's static registerPlugin registers its class under the API name Sample10 at
        // version API_VERSION_1_1.
        out.write("package sample;\n"
                + "public class SamplePlugin implements com.dalsalix.plugin.api.PluginIntf {\n"
                + "  public static void registerPlugin(com.dalsalix.plugin.PluginRegistry reg) {\n"
                + "    reg.registerPlugin(\"Sample10\", SamplePlugin.class, \"Sample\", com.dalsalix.plugin.PluginRegistry.API_VERSION_1_1);\n"
                + "  }\n"
                + "  public int getVersion() { return 1; }\n"
                + "  public boolean initialize(com.dalsalix.plugin.api.PluginContext context) { return true; }\n"
                + "}\n");
        out.close();
        File classes = temp.newFolder("classes");
        // The compiler returns 0 on success; the test class path is passed so PluginIntf and
        // PluginRegistry resolve.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(),
                "-cp", System.getProperty("java.class.path"), source.getPath()));

        File plugins = temp.newFolder("plugins");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // Main-Class names the plug-in class, and its entry path below must match its package.
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "sample.SamplePlugin");
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(plugins, "sample.jar")), manifest);
        jar.putNextEntry(new JarEntry("sample/SamplePlugin.class"));
        jar.write(Files.readAllBytes(new File(classes, "sample/SamplePlugin.class").toPath()));
        jar.close();

        PluginRegistry registry = PluginRegistry.getRegistry();
        registry.registerPluginsInFolder(plugins);

        assertEquals(1, registry.getPluginApiCount("Sample10"));
        Object first = registry.getNthPlugin("Sample10", 0);
        assertEquals("sample.SamplePlugin", first.getClass().getName());
        // The class comes from a PluginClassLoader, not from the test's own class loader.
        assertTrue(first.getClass().getClassLoader() instanceof PluginClassLoader);
        // Each getNthPlugin call gives a new instance.
        assertNotSame(first, registry.getNthPlugin("Sample10", 0));
    }

    @Test
    public void refusesPluginAskingForHigherApiVersion()
    {
        PluginRegistry registry = PluginRegistry.getRegistry();
        // Integer.MAX_VALUE is above any version the registry supports, so registerPlugin returns
        // false and nothing is counted for Future10.
        assertFalse(registry.registerPlugin("Future10", Object.class, "Future", Integer.MAX_VALUE));
        assertEquals(0, registry.getPluginApiCount("Future10"));
    }
}
