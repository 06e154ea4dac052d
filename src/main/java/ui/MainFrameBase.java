/*
 * Runs the main window's start-up and shut-down without tying them to one toolkit. initialize asks
 * the subclass for the implementor Frame, loads the state file from the home directory, applies
 * the stored bounds or the default size, routes window closing to exit, then lets the subclass
 * restore its own state and finish through doInit. exit asks canExit, writes the bounds and the
 * subclass's keys into the same Properties and stores them when keepsState is set, then ends the
 * JVM. initialize must succeed before show, setTitle or showMessage, since implementor is null
 * until then.
 */
package ui;

import environment.EnvInfo;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.UIManager;

import unnamed.ArgumentInfo;

import util.Utilities;

/**
 * メイン ウインドウの、ツールキットに依らない部分です。実装となるウインドウはサブクラスが生成します。
 * The constructor touches no AWT class, so a subclass instance can exist without a display.
 */
public abstract class MainFrameBase {

    /**
     * The order matches the Rectangle arguments in getStoredBounds and the values array in exit.
     */
    private static final String[] BOUNDS_KEYS = {"X", "Y", "Width", "Height"};

    private final boolean keepsState;
    private final Properties stateProperties = new Properties();
    private Frame implementor;

    protected MainFrameBase(final boolean keepsState) {
        this.keepsState = keepsState;
    }

    /**
     * From unnamed.FrameTitleResource, in English for English locales.
     */
    public static String getFrameTitle(final String key) {
        return ResourceBundle.getBundle("unnamed.FrameTitleResource").getString(key);
    }

    /**
     * Creates the implementor and restores the state kept by the last run. False when no
     * implementor could be created.
     */
    public final boolean initialize(final ArgumentInfo argumentInfo) {
        // On null, nothing is loaded and no listener is added.
        if ((implementor = createImplementor(argumentInfo)) == null) {
            return false;
        }

        // Must precede getStoredBounds and restoreAdditionalState, which both read what was
        // loaded.
        loadState();

        final Rectangle bounds = getStoredBounds();

        // Example: X=10, Y=20, Width=640, Height=480 gives a 640x480 window at (10, 20); a missing
        // or non-numeric value gives the default size.
        if (bounds != null) {
            implementor.setBounds(bounds);
        }
        else {
            implementor.setSize(getDefaultSize());
        }

        // Closing goes through exit, so a false canExit leaves the window open.
        implementor.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent event) {
                exit();
            }
        });

        restoreAdditionalState();
        // doInit's result becomes initialize's result.
        return doInit(argumentInfo);
    }

    public final void show() {
        implementor.setVisible(true);
    }

    /**
     * createImplementor must return a Frame that also implements ImplementOperationBase, or this
     * cast fails.
     */
    public final void showMessage(final String message) {
        ((ImplementOperationBase)implementor).showMessage(message);
    }

    protected final void showExceptionMessage(final Exception exception) {
        outputExceptionInfo(exception);
        showMessage(exception.getMessage());
    }

    protected final Window getImplementor() {
        return implementor;
    }

    protected final void setTitle(final String title) {
        implementor.setTitle(title);
    }

    protected final void setIcon() {
        implementor.setIconImage(Toolkit.getDefaultToolkit().createImage(
                MainFrameBase.class.getResource("/" + getAppName(true) + ".png")));
    }

    protected final boolean isToolkitAwt(final ArgumentInfo argumentInfo) {
        // Short-circuit: without the option, getOptionValue is never called; "awt" and "AWT" both
        // count.
        return argumentInfo.hasOption("toolkit")
                && argumentInfo.getOptionValue("toolkit").equalsIgnoreCase("awt");
    }

    /**
     * Sets the system look and feel before any Swing window exists. A failure is reported and
     * passed over.
     */
    protected final void initSwing(final ArgumentInfo argumentInfo) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (final Exception exception) {
            outputExceptionInfo(exception);
        }
    }

    protected final void outputExceptionInfo(final Exception exception) {
        Utilities.reportException(getAppName(false), exception);
    }

    protected final Properties getStateProperties() {
        return stateProperties;
    }

    protected final void setStatePropertyValue(final String key, final String value) {
        stateProperties.setProperty(key, value);
    }

    /**
     * The state file is "." and the short application name, in the user's home directory.
     */
    private File getStateFile() {
        // Short name "app" gives "~/.app"; user.home is read on each call, so a value set at run
        // time is used.
        return new File(EnvInfo.getInstance().getUserHomeDir(), "." + getAppName(true));
    }

    private void loadState() {
        // A missing file on first run is no error; the state simply stays empty.
        if (keepsState && getStateFile().exists()) {
            try {
                final InputStream in = new FileInputStream(getStateFile());

                try {
                    stateProperties.load(in);
                }
                finally {
                    in.close();
                }
            }
            catch (final IOException exception) {
                outputExceptionInfo(exception);
            }
        }
    }

    /**
     * Null unless all four bounds values are kept and read as numbers.
     */
    private Rectangle getStoredBounds() {
        final int[] values = new int[BOUNDS_KEYS.length];

        try {
            for (int i = 0; i < values.length; i++) {
                // getProperty returns null for a missing key, and parseInt(null) also throws
                // NumberFormatException.
                values[i] = Integer.parseInt(stateProperties.getProperty(BOUNDS_KEYS[i]));
            }
        }
        catch (final NumberFormatException exception) {
            return null;
        }

        return new Rectangle(values[0], values[1], values[2], values[3]);
    }

    /**
     * Keeps the bounds and the subclass's state, then ends the program.
     */
    private void exit() {
        // Refusal leaves the window open and saves nothing.
        if (!canExit()) {
            return;
        }

        prepareExit();

        final Rectangle bounds = implementor.getBounds();
        // Bounds go into the properties even without keepsState; they are then just not written.
        final int[] values = {bounds.x, bounds.y, bounds.width, bounds.height};

        for (int i = 0; i < values.length; i++) {
            setStatePropertyValue(BOUNDS_KEYS[i], Integer.toString(values[i]));
        }

        setAdditionalStatePropreties();

        if (keepsState) {
            try {
                final OutputStream out = new FileOutputStream(getStateFile());

                try {
                    // The long application name becomes the file's comment line.
                    stateProperties.store(out, getAppName(false));
                }
                finally {
                    out.close();
                }
            }
            catch (final IOException exception) {
                // A failed write is reported, but the program still ends.
                outputExceptionInfo(exception);
            }
        }

        implementor.dispose();
        // Nothing after this call runs.
        System.exit(0);
    }

    protected abstract Dimension getDefaultSize();

    protected abstract String getAppName(boolean shortName);

    protected abstract Frame createImplementor(ArgumentInfo argumentInfo);

    protected abstract boolean doInit(ArgumentInfo argumentInfo);

    protected abstract void restoreAdditionalState();

    protected abstract void setAdditionalStatePropreties();

    protected abstract boolean canExit();

    protected abstract void prepareExit();
}

//end of MainFrameBase.java
