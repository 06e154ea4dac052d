/*
 * Starts the program inside this JVM with -year:2024 and a temporary home, then drives its Swing
 * window through five steps. The steps run in name order and share one frame and its year combo
 * box. Later steps rely on earlier ones: step 3 leaves 1999 selected, so step 4 expects
 * holiday1999.txt and 1999 dates. Clicks that open modal dialogs are queued with invokeLater, and
 * the test thread polls for the dialog through GuiSupport, because a modal dialog blocks the
 * caller until it closes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The window's jobs in Swing, on the window that the program opens by default. The steps run in
 * order on one window.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SwingWindowTest {

    /**
     * One folder for the whole class, because the window lives through all the steps. It is also
     * user.home, so the save dialog opens there.
     */
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    /**
     * Static because JUnit makes a new instance for each test method; the frame and combo box are
     * found once in start.
     */
    private static JFrame frame;
    private static JComboBox combo;

    @BeforeClass
    public static void start() throws Exception {
        // user.home is set before main so that the program reads its home from the folder.
        System.setProperty("user.home", home.getRoot().getPath());
        Locale.setDefault(Locale.JAPAN);
        SBHoliday.main(new String[] {"-year:2024"});
        frame = (JFrame) GuiSupport.mainWindow();
        combo = GuiSupport.find(frame, JComboBox.class);
    }

    private static void choose(final String item) throws Exception {
        // invokeAndWait returns only after setSelectedItem has returned on the event thread.
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                combo.setSelectedItem(item);
            }
        });
    }

    private static void press(final AbstractButton button) {
        // invokeLater is used because a click that opens a modal dialog does not return until the
        // dialog closes, and waiting for it would hang the test thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    private static JButton button(Container container, String text) {
        for (JButton button : GuiSupport.findAll(container, JButton.class)) {
            // The match is exact, so padded labels such as " OK " must be passed with their
            // spaces.
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Answers the option pane shown under the title and returns its message.
     */
    private static String answer(String title, final int value) throws Exception {
        JDialog dialog = GuiSupport.waitForWindow(JDialog.class, title);
        final JOptionPane pane = GuiSupport.find(dialog, JOptionPane.class);
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                // Setting the value closes the option pane's dialog. Waiting until it is hidden
                // lets the event thread finish its work after the dialog before the message is
                // read.
                pane.setValue(value);
            }
        });
        GuiSupport.waitUntilHidden(dialog);
        return String.valueOf(pane.getMessage());
    }

    @Test
    public void step1StartsOnTheYearOfTheOption() {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            items.add((String) combo.getItemAt(i));
        }
        GuiSupport.assertStartedOn2024(frame, items, combo.getSelectedItem());
    }

    @Test
    public void step2ListsTheChosenYear() throws Exception {
        choose("2020");

        assertTrue(GuiSupport.shownHolidays(frame).contains("2020-07-24(金) - スポーツの日"));
    }

    private static void type(final JTextField field, final String text) throws Exception {
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                field.setText("");
                GuiSupport.typeKeys(field, text);
            }
        });
    }

    @Test
    public void step3YearDialogTakesOnlyAPositiveYear() throws Exception {
        // Choosing the select label opens the year dialog, and OK starts disabled while the field
        // is empty.
        choose(MainFrame.getSelectLabel());
        JDialog dialog = GuiSupport.waitForWindow(JDialog.class, "年の指定");
        JTextField field = GuiSupport.find(dialog, JTextField.class);
        JButton ok = button(dialog, " OK ");
        assertFalse(ok.isEnabled());

        // The field drops non-digit keys, so "x0y" leaves "0"; any digit enables OK. Year 0 is
        // refused with a message box under the main title, and the year dialog stays open.
        type(field, "x0y");
        assertEquals("0", field.getText());
        assertTrue(ok.isEnabled());
        press(ok);
        assertEquals("入力は年として解釈できません。", answer(frame.getTitle(), JOptionPane.OK_OPTION));
        assertTrue(dialog.isShowing());

        type(field, "1999");
        press(ok);
        GuiSupport.waitUntilHidden(dialog);
        // An accepted year is inserted at index 1, ahead of 2014, and selected; 成人の日 is the second
        // holiday of 1999.
        assertEquals("1999", combo.getItemAt(1));
        assertEquals("1999", combo.getSelectedItem());
        assertEquals("1999-01-15(金) - 成人の日", GuiSupport.shownHolidays(frame).get(1));

        // Closing the window after an earlier OK is a cancel too.
        choose(MainFrame.getSelectLabel());
        GuiSupport.waitForWindow(JDialog.class, "年の指定");
        type(field, "2000");
        // close posts WINDOW_CLOSING as the close button does, so the typed 2000 is dropped and
        // 1999 stays selected.
        GuiSupport.close(dialog);
        GuiSupport.waitUntilHidden(dialog);
        assertEquals("1999", combo.getSelectedItem());

        choose(MainFrame.getSelectLabel());
        GuiSupport.waitForWindow(JDialog.class, "年の指定");
        // The field still holds 2000 from the last entry; pressing the cancel button must also
        // leave 1999 selected.
        press(button(dialog, "取消"));
        GuiSupport.waitUntilHidden(dialog);
        assertEquals("1999", combo.getSelectedItem());
        assertEquals("1999-01-15(金) - 成人の日", GuiSupport.shownHolidays(frame).get(1));
    }

    private static JFileChooser saveDialog() throws Exception {
        // The save button is searched for from the root pane; the chooser is then taken from the
        // dialog with the save title.
        press(button(frame.getRootPane(), "保存"));
        return GuiSupport.find(GuiSupport.waitForWindow(JDialog.class, "祝日テキストの保存"),
                JFileChooser.class);
    }

    private static void approve(final JFileChooser chooser, final File file) throws Exception {
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                // Setting the file and then approving acts like picking it and pressing the
                // approve button. The write happens after the chooser closes, so readWhenWritten
                // waits until the file is not empty.
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
    }

    @Test
    public void step4SavesTheShownYear() throws Exception {
        JFileChooser chooser = saveDialog();
        List<String> filters = new ArrayList<String>();
        for (FileFilter filter : chooser.getChoosableFileFilters()) {
            filters.add(filter.getDescription());
        }
        // subList(1, 6) skips the first filter and checks the five formats in order.
        assertEquals("[iCalendar (*.ics), vCalendar (*.vcs), テキスト (*.txt), howm (*.howm), "
                + "Qualendar (*.qual.txt)]", filters.subList(1, 6).toString());
        assertEquals("テキスト (*.txt)", chooser.getFileFilter().getDescription());
        assertEquals("holiday1999.txt", chooser.getSelectedFile().getName());
        assertEquals(home.getRoot(), chooser.getCurrentDirectory());
        File saved = new File(home.getRoot(), "out.ics");
        // The text filter is selected, yet the .ics ending gives iCalendar output; 19990115 is the
        // date of 1999's 成人の日.
        approve(chooser, saved);
        assertTrue(GuiSupport.readWhenWritten(saved).contains("\r\nDTSTART;VALUE=DATE:19990115\r\n"));

        // Truncating the file keeps it in place with length 0. The second save must then ask for
        // confirmation, and after Yes, readWhenWritten waits for the content to come back.
        new FileOutputStream(saved).close();
        approve(saveDialog(), saved);
        assertTrue(answer("確認", JOptionPane.YES_OPTION).startsWith(saved.getPath() + "は存在します。"));
        assertTrue(GuiSupport.readWhenWritten(saved).contains("\r\nDTSTART;VALUE=DATE:19990115\r\n"));

        // A directory that does not exist makes the save fail, and the error message under the
        // main title names the file.
        approve(saveDialog(), new File(home.getRoot(), "missing/out.txt"));
        assertTrue(answer(frame.getTitle(), JOptionPane.OK_OPTION).contains("out.txt"));
    }

    @Test
    public void step5ViewMenuSwitchesTheLookAndFeel() throws Exception {
        JMenu menu = frame.getJMenuBar().getMenu(0);
        assertEquals(view.LabelManager.getLabelProperties().getProperty(view.LabelManager.MENU_VIEW), menu.getText());
        List<String> checked = new ArrayList<String>();
        AbstractButton other = null;
        // Exactly one item should be checked, the current look and feel; the last unchecked item
        // becomes the one to pick.
        for (AbstractButton item : GuiSupport.findAll(menu.getPopupMenu(), AbstractButton.class)) {
            if (item.isSelected()) {
                checked.add(item.getText());
            } else {
                other = item;
            }
        }
        assertArrayEquals(new Object[] {UIManager.getLookAndFeel().getName()}, checked.toArray());

        Object before = combo.getUI();
        final AbstractButton chosen = other;
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                chosen.doClick();
            }
        });
        assertEquals(chosen.getText(), UIManager.getLookAndFeel().getName());
        // A different UI class on the combo box shows that the existing components were switched
        // to the new look and feel, not only the UIManager setting.
        assertNotSame(before.getClass(), combo.getUI().getClass());
    }
}
