package examples;

import com.dalsalix.plugin.PluginRegistry;

import java.io.File;

/**
 * A small plug-in host: registers the plug-ins in the folders named on the command line
 * and lists them for each API name.
 */
public class PluginHost
{
    public static void main(String[] args)
    {
        PluginRegistry registry = PluginRegistry.getRegistry();
        for (int i = 0; i < args.length; i++)
        {
            registry.registerPluginsInFolder(new File(args[i]));
        }
        String[] apis = {"PrintHtml10", "ResourceLocation01"};
        for (int a = 0; a < apis.length; a++)
        {
            int count = registry.getPluginApiCount(apis[a]);
            System.out.println(apis[a] + ": " + count + " plug-in(s)");
            for (int i = 0; i < count; i++)
            {
                System.out.println("  " + registry.getNthPlugin(apis[a], i).getClass().getName());
            }
        }
    }
}
