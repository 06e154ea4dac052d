package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import view.ImplementOperation;

/**
 * Finds the program's windows and components, and runs steps on the event thread.
 */
public final class GuiSupport {

    private GuiSupport() {}

    public static Frame mainWindow() {
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof ImplementOperation) {
                return frame;
            }
        }
        throw new AssertionError("no main window");
    }

    /**
     * The components of a type in the tree below the container, depth first.
     */
    public static <T> List<T> findAll(Container container, Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                result.add(type.cast(component));
            }
            if (component instanceof Container) {
                result.addAll(findAll((Container) component, type));
            }
        }
        return result;
    }

    public static <T> T find(Container container, Class<T> type) {
        return findAll(container, type).get(0);
    }

    /**
     * The lines of the holiday list, Swing or AWT.
     */
    public static List<String> shownHolidays(Frame frame) {
        List<String> lines = new ArrayList<String>();
        for (JList list : findAll(frame, JList.class)) {
            ListModel model = list.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                lines.add((String) model.getElementAt(i));
            }
        }
        for (java.awt.List list : findAll(frame, java.awt.List.class)) {
            lines.addAll(Arrays.asList(list.getItems()));
        }
        return lines;
    }

    public static void onEdt(Runnable step) throws Exception {
        EventQueue.invokeAndWait(step);
    }

    /**
     * Waits up to ten seconds for a shown window of the type with the title, other than the
     * main window.
     */
    public static <T extends Window> T waitForWindow(Class<T> type, String title)
            throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()
                        && !(window instanceof ImplementOperation)
                        && (title == null || title.equals(titleOf(window)))) {
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + type.getSimpleName() + " " + title);
    }

    private static String titleOf(Window window) {
        return window instanceof java.awt.Dialog ? ((java.awt.Dialog) window).getTitle()
                : window instanceof Frame ? ((Frame) window).getTitle() : null;
    }

    /**
     * The first step on the window started with -year:2024: its title, year choice, list and
     * first size.
     */
    public static void assertStartedOn2024(Frame frame, List<String> yearItems, Object selected) {
        assertEquals(MainFrame.getInstance().getAppName(false) + " Ver.3.14", frame.getTitle());
        assertEquals(21, yearItems.size());
        assertEquals(MainFrame.getSelectLabel(), yearItems.get(0));
        assertEquals("2014", yearItems.get(1));
        assertEquals("2033", yearItems.get(20));
        assertEquals("2024", selected);
        assertEquals(21, shownHolidays(frame).size());
        assertEquals("2024-01-01(月) - 元日", shownHolidays(frame).get(0));
        assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width / 3, frame.getWidth());
        assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height / 2, frame.getHeight());
    }

    /**
     * Types the text into the field as key events, then releases a key; call on the event thread.
     */
    public static void typeKeys(Component field, String text) {
        for (char c : text.toCharArray()) {
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0,
                    KeyEvent.VK_UNDEFINED, c));
        }
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0,
                KeyEvent.VK_0, KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * Closes the window as its close button does.
     */
    public static void close(Window window) {
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Waits until the window is hidden and the event thread has finished the step it was in.
     */
    public static void waitUntilHidden(Window window) throws Exception {
        for (int i = 0; i < 200 && window.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertFalse(window.isShowing());
        // What the event thread does after the modal dialog returns is done before this runs.
        onEdt(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * The file's text once the event thread has written it.
     */
    public static String readWhenWritten(File file) throws Exception {
        for (int i = 0; i < 200 && file.length() == 0; i++) {
            Thread.sleep(50);
        }
        return ChildJvm.read(file);
    }
}
