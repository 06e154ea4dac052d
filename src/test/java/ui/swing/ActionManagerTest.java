/*
 * Tests the Swing action manager in this package on an undisplayed JFrame. Before each test, a
 * File menu is built with a normal item, a separator and a check item with an image, plus an empty
 * View menu. Listeners append to events, so each test checks which actions ran and in what order;
 * the checks cover mnemonics, Ctrl accelerators, icons, lookup by listener, and toolbar buttons
 * whose labels lose the trailing mnemonic mark.
 */
package ui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Test;

import ui.ActionDefinition;
import ui.MenuItemDefinition;

/**
 * Menus and toolbars built on a small frame from action definitions.
 */
public class ActionManagerTest {

    /**
     * JUnit makes a new instance per test, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<String>();
    private final ActionListener save = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            events.add("save");
        }
    };
    private final ItemListener wrap = new ItemListener() {
        public void itemStateChanged(ItemEvent event) {
            // Records "wrap true" or "wrap false" from the state change, so selection changes show
            // in the log.
            events.add("wrap " + (event.getStateChange() == ItemEvent.SELECTED));
        }
    };
    /**
     * Only its presence as an icon is checked.
     */
    private final Image image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);

    private ActionManager manager;
    private JFrame frame;

    @Before
    public void buildMenus() {
        manager = new ActionManager();
        frame = new JFrame();
        // Accelerator 'S' is expected as Ctrl+S; CHAR_UNDEFINED means no accelerator.
        manager.buildMenu("ファイル(F)", KeyEvent.VK_F, new MenuItemDefinition[] {
            new MenuItemDefinition(new ActionDefinition(
                    "保存(S)", ActionDefinition.Style.NORMAL, save, null), 'S', 'S'),
            MenuItemDefinition.SEPARATOR,
            new MenuItemDefinition(new ActionDefinition(
                    "折り返し(W)", ActionDefinition.Style.CHECK, wrap, image),
                    'W', KeyEvent.CHAR_UNDEFINED),
        }, frame);
        // An empty item array still puts a menu on the bar, as the count of 2 checks.
        manager.buildMenu("表示(V)", KeyEvent.VK_V, new MenuItemDefinition[0], frame);
    }

    @Test
    public void buildMenuPutsTheItemsOnTheMenuBar() {
        assertEquals(2, frame.getJMenuBar().getMenuCount());
        assertEquals("表示(V)", frame.getJMenuBar().getMenu(1).getText());
        JMenu menu = frame.getJMenuBar().getMenu(0);
        assertEquals(KeyEvent.VK_F, menu.getMnemonic());
        // The separator counts as one of the three items.
        assertEquals(3, menu.getItemCount());

        JMenuItem plain = menu.getItem(0);
        assertEquals('S', plain.getMnemonic());
        assertEquals(KeyStroke.getKeyStroke('S', InputEvent.CTRL_MASK), plain.getAccelerator());
        assertNull(plain.getIcon());
        // JMenu.getItem gives null for a separator.
        assertNull(menu.getItem(1));
        JMenuItem check = menu.getItem(2);
        assertTrue(check instanceof JCheckBoxMenuItem);
        assertNull(check.getAccelerator());
        assertNotNull(check.getIcon());

        plain.doClick();
        // The check item starts unselected, so one click selects it and logs "wrap true".
        check.doClick();
        assertEquals("[save, wrap true]", events.toString());
    }

    @Test
    public void setEnableAndSetCheckStatusReachTheItemOfTheListener() {
        JMenu menu = frame.getJMenuBar().getMenu(0);

        manager.setEnable(save, false);
        manager.setCheckStatus(wrap, true);
        // Setting the same state twice must fire the item listener once only, as the single "wrap
        // true" shows.
        manager.setCheckStatus(wrap, true);
        // A listener with no menu item is passed over without an exception.
        manager.setEnable(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
            }
        }, false);

        assertFalse(menu.getItem(0).isEnabled());
        assertTrue(menu.getItem(2).isSelected());
        // Only save's item was disabled.
        assertTrue(menu.getItem(2).isEnabled());
        assertEquals("[wrap true]", events.toString());
    }

    @Test
    public void buildToolBarMakesButtonsWithStrictLabels() {
        JToolBar toolBar = new JToolBar();
        manager.buildToolBar(new ActionDefinition[] {
            new ActionDefinition("保存(S)", ActionDefinition.Style.NORMAL, save, null),
            new ActionDefinition("開く(O)", ActionDefinition.Style.NORMAL, save, image),
        }, toolBar);

        JButton text = (JButton) toolBar.getComponent(0);
        JButton icon = (JButton) toolBar.getComponent(1);
        assertEquals("保存", text.getText());
        assertNull(text.getIcon());
        // With an image, the strict label becomes the tool tip.
        assertEquals("開く", icon.getToolTipText());
        assertNotNull(icon.getIcon());
        icon.doClick();
        // Only the image button was clicked, so one "save".
        assertEquals("[save]", events.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void buildToolBarRefusesACheckAction() {
        manager.buildToolBar(new ActionDefinition[] {
            new ActionDefinition("折り返し(W)", ActionDefinition.Style.CHECK, wrap, null),
        }, new JToolBar());
    }
}
