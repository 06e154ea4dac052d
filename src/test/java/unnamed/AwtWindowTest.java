/*
 * Starts the program with -year:2024 and -toolkit:awt, a temporary home and the Japanese locale,
 * then drives its AWT window. Steps run in name order and share frame and choice, so each step
 * relies on the earlier ones: step3 adds and selects 1999, and step4 saves that year. Events are
 * dispatched straight to components, and waits on windows keep the test in step with the event
 * thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The window's jobs in AWT, on the window that the program opens with -toolkit:awt. The steps
 * run in order on one window.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AwtWindowTest {

    /**
     * One folder for the whole class serves as the home directory, so the state file and saved
     * files land there and are removed afterwards.
     */
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    private static Frame frame;
    private static Choice choice;

    @BeforeClass
    public static void start() throws Exception {
        // Set before main so the state file and save dialog use the temporary folder.
        System.setProperty("user.home", home.getRoot().getPath());
        // The asserted labels and messages are the Japanese ones.
        Locale.setDefault(Locale.JAPAN);
        SBHoliday.main(new String[] {"-year:2024", "-toolkit:awt"});
        frame = GuiSupport.mainWindow();
        choice = GuiSupport.find(frame, Choice.class);
    }

    private static void choose(final String item) throws Exception {
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                // Selecting programmatically fires no ItemEvent in AWT, so the event is dispatched
                // by hand.
                choice.select(item);
                choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item,
                        ItemEvent.SELECTED));
            }
        });
    }

    private static void press(final Button button) {
        // invokeLater, not a wait, so the test is not held while a modal dialog opened by the
        // button is showing.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED,
                        button.getLabel()));
            }
        });
    }

    private static Button button(Dialog dialog, String label) {
        for (Button button : GuiSupport.findAll(dialog, Button.class)) {
            if (button.getLabel().equals(label)) {
                return button;
            }
        }
        throw new AssertionError(label);
    }

    @Test
    public void step1StartsOnTheYearOfTheOption() {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < choice.getItemCount(); i++) {
            items.add(choice.getItem(i));
        }
        GuiSupport.assertStartedOn2024(frame, items, choice.getSelectedItem());
    }

    @Test
    public void step2ListsTheChosenYear() throws Exception {
        // 2024 was shown before; 2020's list must contain its July holiday.
        choose("2020");

        assertTrue(GuiSupport.shownHolidays(frame).contains("2020-07-24(金) - スポーツの日"));
    }

    private static void type(final TextField field, final String text) throws Exception {
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                field.setText("");
                GuiSupport.typeKeys(field, text);
            }
        });
    }

    /**
     * Dismisses the AWT message box and returns its message.
     */
    private static String dismissMessage() throws Exception {
        // The message box carries the main window's title.
        Dialog message = GuiSupport.waitForWindow(Dialog.class, frame.getTitle());
        String text = GuiSupport.find(message, Label.class).getText();
        // The label has surrounding spaces, as in MessageDialog.
        press(button(message, " OK "));
        GuiSupport.waitUntilHidden(message);
        return text;
    }

    @Test
    public void step3YearDialogTakesOnlyAPositiveYear() throws Exception {
        choose(MainFrame.getSelectLabel());
        Dialog dialog = GuiSupport.waitForWindow(Dialog.class, "年の指定");
        TextField field = GuiSupport.find(dialog, TextField.class);
        Button ok = button(dialog, " OK ");
        // OK stays off while the field is empty.
        assertFalse(ok.isEnabled());

        // Non-digits are swallowed, so "x0y" leaves "0"; that enables OK but is refused as a year,
        // and the dialog stays open.
        type(field, "x0y");
        assertEquals("0", field.getText());
        assertTrue(ok.isEnabled());
        press(ok);
        assertEquals("入力は年として解釈できません。", dismissMessage());
        assertTrue(dialog.isShowing());

        type(field, "1999");
        press(ok);
        GuiSupport.waitUntilHidden(dialog);
        // The new year becomes item 1 and is selected; its second holiday is shown.
        assertEquals("1999", choice.getItem(1));
        assertEquals("1999", choice.getSelectedItem());
        assertEquals("1999-01-15(金) - 成人の日", GuiSupport.shownHolidays(frame).get(1));

        // Closing the window after an earlier OK is a cancel too.
        choose(MainFrame.getSelectLabel());
        GuiSupport.waitForWindow(Dialog.class, "年の指定");
        type(field, "2000");
        // Closing the window after typing 2000 must leave 1999 selected.
        GuiSupport.close(dialog);
        GuiSupport.waitUntilHidden(dialog);
        assertEquals("1999", choice.getSelectedItem());

        choose(MainFrame.getSelectLabel());
        GuiSupport.waitForWindow(Dialog.class, "年の指定");
        // 取消 cancels as well, and the list is unchanged.
        press(button(dialog, "取消"));
        GuiSupport.waitUntilHidden(dialog);
        assertEquals("1999", choice.getSelectedItem());
        assertEquals("1999-01-15(金) - 成人の日", GuiSupport.shownHolidays(frame).get(1));
    }

    private static FileDialog saveDialog() throws Exception {
        // The frame's first button opens the save dialog.
        press(GuiSupport.find(frame, Button.class));
        return GuiSupport.waitForWindow(FileDialog.class, "祝日テキストの保存");
    }

    private static void saveAs(final FileDialog dialog, final String directory,
            final String file) throws Exception {
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                dialog.setDirectory(directory);
                dialog.setFile(file);
                // Hiding the modal FileDialog ends it with the directory and file set here, as a
                // confirmed choice.
                dialog.setVisible(false);
            }
        });
    }

    @Test
    public void step4SavesTheShownYear() throws Exception {
        FileDialog dialog = saveDialog();
        // The default name comes from the shown year, the directory from the home folder.
        assertEquals("holiday1999.txt", dialog.getFile());
        assertEquals(home.getRoot(), new File(dialog.getDirectory()));
        String directory = home.getRoot().getPath() + File.separator;
        saveAs(dialog, directory, "out.qual.txt");

        // The ending picks the format; its lines are year, month, day and name, ending in CRLF.
        assertTrue(GuiSupport.readWhenWritten(new File(home.getRoot(), "out.qual.txt")).startsWith("1999 1 1 元日\r\n1999 1 15 成人の日\r\n"));

        // A folder under that name makes the write fail, and the message names the file.
        home.newFolder("taken.txt");
        saveAs(saveDialog(), directory, "taken.txt");
        assertTrue(dismissMessage().contains("taken.txt"));
    }
}
