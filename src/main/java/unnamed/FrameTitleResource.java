/*
 * Default resource bundle giving dialog frame titles under the keys "SetYearDialog" and
 * "FileSaveDialog".
 */
package unnamed;

import java.util.ListResourceBundle;

public final class FrameTitleResource extends ListResourceBundle {

    static final Object[][] contents = {
        {"SetYearDialog", "年の指定"},
        {"FileSaveDialog", "祝日テキストの保存"}
    };

    protected final Object[][] getContents() {
        return contents;
    }
}

//end of FrameTitleResource.java
