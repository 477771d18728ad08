/*
 * Reads the arguments left to right, registering each non-option as a plug-in folder, then prints
 * how many plug-ins each of two API names has and the class of each instance. With --print it
 * prints the file through the first PrintHtml10 plug-in on the event thread; with --open it opens
 * a frame for each resource-location plug-in. The host side those plug-ins call back into, a
 * ResLocationContext and a URIScheme.Manager, is made of dynamic proxies that answer by method
 * name.
 */
package examples;

import com.dalsalix.plugin.PluginRegistry;
import com.dalsalix.plugin.api.PrintHtml10;
import com.dalsalix.plugin.api.PrintPreferences;
import com.dalsalix.plugin.api.ResLocationContext;
import com.dalsalix.plugin.api.ResLocationPlugin;
import com.dalsalix.plugin.api.ResLocationPluginPanel;
import com.dalsalix.plugin.api.URIScheme;

import java.awt.BorderLayout;
import java.io.File;
import java.lang.reflect.Proxy;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A small plug-in host: registers the plug-ins in the folders named on the command line
 * and lists them for each API name.
 * Options: --print FILE prints an HTML file with the first PrintHtml10 plug-in (--setup shows
 * the page setup first); --open shows the open panel of each ResourceLocation01 plug-in.
 */
public class PluginHost
{
    public static void main(String[] args) throws Exception
    {
        PluginRegistry registry = PluginRegistry.getRegistry();
        String print = null;
        boolean setup = false;
        boolean open = false;
        for (int i = 0; i < args.length; i++)
        {
            // ++i takes the next argument as the file to print, so it is not registered as a
            // folder.
            if (args[i].equals("--print"))
                print = args[++i];
            else if (args[i].equals("--setup"))
                setup = true;
            else if (args[i].equals("--open"))
                open = true;
            else
                registry.registerPluginsInFolder(new File(args[i]));
        }
        // All folders are registered before any count is read, since registration happens in the
        // loop above.
        String[] apis = {"PrintHtml10", ResLocationPlugin.PLUGIN_NAME};
        for (int a = 0; a < apis.length; a++)
        {
            int count = registry.getPluginApiCount(apis[a]);
            System.out.println(apis[a] + ": " + count + " plug-in(s)");
            for (int i = 0; i < count; i++)
            {
                System.out.println("  " + registry.getNthPlugin(apis[a], i).getClass().getName());
            }
        }
        if (print != null)
        {
            // Index 0 picks the first PrintHtml10 plug-in registered; setup says whether the page
            // setup dialog comes first.
            print((PrintHtml10) registry.getNthPlugin("PrintHtml10", 0), new File(print), setup);
        }
        // open is tested in the loop condition, so without --open no panel is shown.
        for (int i = 0; open && i < registry.getPluginApiCount(ResLocationPlugin.PLUGIN_NAME); i++)
        {
            showOpenPanel((ResLocationPlugin) registry.getNthPlugin(ResLocationPlugin.PLUGIN_NAME, i));
        }
    }

    // Printing runs on the event thread, as in the host application
    static void print(final PrintHtml10 printer, final File html, final boolean setup) throws Exception
    {
        // invokeAndWait blocks main until run returns; an exception thrown in run reaches main
        // wrapped in an InvocationTargetException.
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                PrintPreferences prefs = new PrintPreferences();
                // The prefs returned by the setup dialog replace the defaults for doPrinting.
                if (setup)
                    prefs = printer.displayPrintSetup(prefs);
                try
                {
                    printer.setHtmlToPrint(html.toURI().toURL());
                }
                catch (java.net.MalformedURLException e)
                {
                    // Runnable.run can't throw the checked MalformedURLException, so it leaves as
                    // an unchecked one.
                    throw new IllegalArgumentException(e);
                }
                printer.doPrinting(null, prefs);
                System.out.println("printing " + html);
            }
        });
    }

    static void showOpenPanel(ResLocationPlugin plugin)
    {
        final JFrame frame = new JFrame(plugin.getName() + " (position " + plugin.getPosition() + ")");
        // Final so the context proxy can enable and disable it from the panel's setOKEnabled
        // calls.
        final JButton ok = new JButton("OK");
        // the host's part: askFile through a JFileChooser, and the OK button following the panel
        ResLocationContext context = (ResLocationContext) Proxy.newProxyInstance(PluginHost.class.getClassLoader(),
            new Class[] {ResLocationContext.class}, (proxy, method, margs) -> {
                // margs[0] is the dialog title and margs[1] the extensions, used both as the
                // filter and, joined, as its description: {"xsd","dtd"} shows as "xsd, dtd".
                // Cancel gives null.
                if (method.getName().equals("askFile"))
                {
                    JFileChooser chooser = new JFileChooser();
                    chooser.setDialogTitle((String) margs[0]);
                    chooser.setFileFilter(new FileNameExtensionFilter(String.join(", ", (String[]) margs[1]), (String[]) margs[1]));
                    return chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
                }
                if (method.getName().equals("setOKEnabled"))
                    ok.setEnabled((Boolean) margs[0]);
                // getVersion answers API_VERSION_1_1; setOKEnabled and any other method return
                // null.
                return method.getName().equals("getVersion") ? Integer.valueOf(PluginRegistry.API_VERSION_1_1) : null;
            });
        // The manager only logs makeURIScheme calls and returns null, so a panel's result is
        // printed rather than opened.
        final URIScheme.Manager manager = (URIScheme.Manager) Proxy.newProxyInstance(PluginHost.class.getClassLoader(),
            new Class[] {URIScheme.Manager.class}, (proxy, method, margs) -> {
                if (method.getName().equals("makeURIScheme"))
                    System.out.println("make location: scheme " + margs[0] + ", rest " + margs[1]);
                return null;
            });
        // The plug-in is initialized with the context before its open panel is asked for.
        plugin.initialize(context);
        final ResLocationPluginPanel panel = plugin.getOpenPanel(context);
        ok.addActionListener(e -> panel.getValidSchemeResult(manager));
        frame.getContentPane().add(panel, BorderLayout.CENTER);
        frame.getContentPane().add(ok, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
        // Called after setVisible so the panel is told once it is on screen.
        panel.panelShown();
    }
}
