package environment;

import java.awt.Component;
import java.awt.Font;
import java.nio.charset.Charset;

/**
 * 実行環境の情報を提供します。
 */
public final class EnvInfo {

    /**
     * The platform's line separator.
     */
    public static final String NEWLINE = System.getProperty("line.separator");

    private static final EnvInfo instance = new EnvInfo();

    public static EnvInfo getInstance() {
        return instance;
    }

    /**
     * Read on each call, so a changed "user.home" property takes effect.
     */
    public String getUserHomeDir() {
        return System.getProperty("user.home");
    }

    public String getDefaultEncoding() {
        return Charset.defaultCharset().name();
    }

    public Font getBaseFont(final Component component) {
        return new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    /**
     * Menus use the base font.
     */
    public Font getMenuFont(final Component component) {
        return getBaseFont(component);
    }

    private EnvInfo() {}
}

//end of EnvInfo.java
