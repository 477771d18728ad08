/*
 * Drives the file dialogs of MacPlatform's dialog factory with no one at the keyboard. Before each
 * blocking ask, the test starts a helper thread that watches for a showing window holding a
 * JFileChooser and answers it on the event thread. The ask then returns that answer. The three
 * asks check an approved open, a save that proposes an untitled name in the folder just used, and
 * a cancel that gives null.
 */
package com.dalsalix.mac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalsalix.app.DialogFactory;
import com.dalsalix.esc.SchemaChooserTest;
import com.dalsalix.rock.Platform;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MacPlatformTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    // Answers the next file dialog shown: approves the file it proposes, or the one given, or cancels
    static void answerNextDialog(final File choice, final boolean approve)
    {
        // Runs on its own thread because askFile and askNewFile block the caller until the modal
        // dialog closes.
        new Thread(() -> {
            try
            {
                // Polls up to 200 times at 50 ms, ten seconds in all. If no dialog shows, it gives
                // up silently and the ask stays blocked.
                for (int i = 0; i < 200; i++)
                {
                    for (Window w : Window.getWindows())
                    {
                        final JFileChooser chooser = SchemaChooserTest.find(w, JFileChooser.class);
                        // isShowing passes over windows from earlier dialogs that are no longer on
                        // screen.
                        if (w.isShowing() && chooser != null)
                        {
                            // Swing components are changed on the event dispatch thread, and
                            // invokeAndWait makes the answer land before this thread returns.
                            SwingUtilities.invokeAndWait(() -> {
                                if (choice != null)
                                    chooser.setSelectedFile(choice);
                                if (approve)
                                    chooser.approveSelection();
                                else
                                    chooser.cancelSelection();
                            });
                            // Each call answers one dialog only.
                            return;
                        }
                    }
                    Thread.sleep(50);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }).start();
    }

    @Test
    public void asksForFilesThroughSwingDialogsOffTheMac() throws Exception
    {
        Platform platform = new MacPlatform();
        // The test relies on initPlatform accepting a null application.
        platform.initPlatform(null);
        DialogFactory dialogs = platform.makeDialogFactory();
        assertTrue(dialogs instanceof MacFileDialogs);

        File schema = temp.newFile("order.xsd");
        answerNextDialog(schema, true);
        // Approving order.xsd should make the temporary root the folder that later asks start in
        // when given a null folder.
        assertEquals(schema, dialogs.askFile(null, "Open a schema", new String[]{"xsd"}, temp.getRoot().getPath()));

        // the new file is proposed as untitled, in the folder last used
        answerNextDialog(null, true);
        assertEquals(new File(temp.getRoot(), "untitled.xsd"), dialogs.askNewFile(null, "xsd", "Save the schema", null));

        answerNextDialog(null, false);
        // Both the title and the folder are null here; the cancelled dialog must give null.
        assertNull(dialogs.askFile(null, null, new String[]{"xsd"}, null));
    }
}
