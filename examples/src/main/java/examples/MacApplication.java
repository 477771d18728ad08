package examples;

import com.dalsalix.mac.MacPlatform;
import com.dalsalix.rock.Platform;

import java.io.File;

/**
 * An application on the Mac platform: it prints what the platform asks it to do, then asks
 * for a file through the platform's dialog factory and prints it.
 */
public class MacApplication implements Platform.Application
{
    public void quit()
    {
        System.out.println("asked to quit");
    }

    public void openAboutWindow()
    {
        System.out.println("asked to open the about window");
    }

    public void openDocument(File theFile)
    {
        System.out.println("asked to open " + theFile);
    }

    public static void main(String[] args)
    {
        Platform platform = new MacPlatform();
        // Registers this object as the receiver of the quit, about and open-document requests
        // printed below.
        platform.initPlatform(new MacApplication());
        // The first command-line argument, when given, becomes the last askFile argument;
        // otherwise null is passed.
        File chosen = platform.makeDialogFactory().askFile(null, "Open a schema", new String[]{"xsd", "dtd"},
            args.length > 0 ? args[0] : null);
        System.out.println("file: " + chosen);
        // Exits with status 0 whether or not a file was chosen.
        System.exit(0);
    }
}
