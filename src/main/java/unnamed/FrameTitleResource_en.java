/*
 * English bundle for the same two title keys, chosen by ResourceBundle when the locale's language
 * is English.
 */
package unnamed;

import java.util.ListResourceBundle;

public final class FrameTitleResource_en extends ListResourceBundle {

    static final Object[][] contents = {
        {"SetYearDialog", "Select Year"},
        {"FileSaveDialog", "Save Holiday Text"}
    };

    protected final Object[][] getContents() {
        return contents;
    }
}

//end of FrameTitleResource_en.java
