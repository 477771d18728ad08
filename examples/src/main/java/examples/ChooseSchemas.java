package examples;

import com.dalsalix.esc.SchemaChooser;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Shows the schema chooser as an open dialog and prints the files chosen and the Recurse box.
 */
public class ChooseSchemas
{
    /**
     * An optional first argument sets the starting directory.
     */
    public static void main(String[] args)
    {
        SchemaChooser chooser = new SchemaChooser();
        if (args.length > 0)
            chooser.setCurrentDirectory(new File(args[0]));
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
        {
            File[] files = chooser.getSelectedFiles();
            for (int i = 0; i < files.length; i++)
                System.out.println("chosen: " + files[i]);
            System.out.println("recurse: " + chooser.isRecursive());
        }
        // The Swing dialog leaves the event thread running, so the JVM would not end without this
        // call.
        System.exit(0);
    }
}
