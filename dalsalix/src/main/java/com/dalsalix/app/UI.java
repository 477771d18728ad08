package com.dalsalix.app;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The user interface strings, read from the resource bundle com/dalsalix/app/UI.properties.
 */
public class UI {

    /**
     * Loaded once, when the class is first used, so a missing bundle makes the class itself fail
     * to load.
     */
    private static final ResourceBundle strings = ResourceBundle.getBundle("com.dalsalix.app.UI");

    public static String getString(String key) {
        return strings.getString(key);
    }

    public static String getString(String key, Object argument) {
        // Fills {0} in the bundle's string with the argument.
        return MessageFormat.format(getString(key), new Object[]{argument});
    }

    /**
     * The name of the file type with this extension; the extension in capitals for a type not named.
     */
    public static String getFileTypeName(String extension) {
        // For example, "XSD" looks up file.type.xsd, and with no such key the name is "XSD".
        String key = "file.type." + extension.toLowerCase();
        return strings.containsKey(key) ? strings.getString(key) : extension.toUpperCase();
    }
}
