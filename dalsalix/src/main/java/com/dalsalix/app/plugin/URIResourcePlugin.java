/*
 * Supplies open and save panels that take a location typed as a URL. Each panel is a prompt above
 * a text field, with a Browse button beside it. Browse asks the context for a file and fills in
 * that file's URI. Every edit of the field enables the context's OK button only while the trimmed
 * text is non-empty. The typed text is split at its first colon into a scheme and the rest, and
 * the manager builds the result from them. Subclasses give the prompt for each direction, the
 * Browse title and the file extensions.
 */
package com.dalsalix.app.plugin;

import com.dalsalix.plugin.PluginRegistry;
import com.dalsalix.plugin.api.PluginContext;
import com.dalsalix.plugin.api.ResLocationContext;
import com.dalsalix.plugin.api.ResLocationPlugin;
import com.dalsalix.plugin.api.ResLocationPluginPanel;
import com.dalsalix.plugin.api.URIScheme;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A resource-location plug-in for locations typed as URLs: its open and save panels show a
 * prompt, a field for the URL and a Browse button.
 */
public abstract class URIResourcePlugin implements ResLocationPlugin {

    /**
     * Called with true for the save panel and false for the open panel; the text becomes the
     * panel's label.
     */
    public abstract String getPrompt(boolean isSave);

    /** The file extensions that Browse offers */
    public abstract String[] getFileTypes();

    public abstract String getBrowseTitle();

    public int getVersion() {
        return PluginRegistry.API_VERSION_1_1;
    }

    public boolean initialize(PluginContext context) {
        return true;
    }

    public ResLocationPluginPanel getOpenPanel(ResLocationContext context) {
        return new URIPanel(context, getPrompt(false));
    }

    public ResLocationPluginPanel getSavePanel(ResLocationContext context) {
        return new URIPanel(context, getPrompt(true));
    }

    /**
     * A new instance is made for each panel request. It keeps the context so that Browse and the
     * OK state report back to it.
     */
    private class URIPanel extends ResLocationPluginPanel implements ActionListener, DocumentListener {
        private ResLocationContext context;
        private JLabel prompt = new JLabel();
        private JTextField location = new JTextField(40);

        URIPanel(ResLocationContext context, String promptText) {
            setLayout(new BorderLayout());
            this.context = context;
            prompt.setText(promptText);
            JButton browse = new JButton("Browse...");
            browse.addActionListener(this);
            add(prompt, BorderLayout.NORTH);
            add(location, BorderLayout.CENTER);
            add(browse, BorderLayout.EAST);
        }

        public void setPrompt(String promptText) {
            prompt.setText(promptText);
        }

        public void setDefault(String forDefault) {
            location.setText(forDefault);
        }

        public void panelShown() {
            // The listener is added here rather than in the constructor, so text set through
            // setDefault before the panel shows fires no updates; updateOK then sets the starting
            // state.
            location.getDocument().addDocumentListener(this);
            updateOK();
        }

        /**
         * The location typed, made by the manager from its scheme and the rest; null when no scheme is typed.
         */
        public URIScheme getValidSchemeResult(URIScheme.Manager manager) {
            String url = location.getText().trim();
            int colon = url.indexOf(':');
            if (colon < 0)
                return null;
            return manager.makeURIScheme(url.substring(0, colon), url.substring(colon + 1));
        }

        // Browse
        public void actionPerformed(ActionEvent e) {
            // A null answer means the dialog was cancelled, and the field keeps its text.
            File chosen = context.askFile(getBrowseTitle(), getFileTypes());
            if (chosen != null)
                location.setText(chosen.toURI().toString());
        }

        public void insertUpdate(DocumentEvent e) {
            updateOK();
        }

        public void removeUpdate(DocumentEvent e) {
            updateOK();
        }

        public void changedUpdate(DocumentEvent e) {
            updateOK();
        }

        private void updateOK() {
            // Only emptiness is checked here; whether the text has a scheme is settled later by
            // getValidSchemeResult.
            context.setOKEnabled(location.getText().trim().length() > 0);
        }
    }
}
