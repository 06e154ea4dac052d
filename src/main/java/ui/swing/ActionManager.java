/*
 * Builds Swing menus and toolbar buttons from action and menu-item definitions, then finds the
 * menu items again by their listener. buildMenu turns each definition into a check-box or plain
 * menu item and wires the definition's listener to it. It also records each item against its
 * listener in the map inherited from the base manager. setEnable and setCheckStatus read that map,
 * so they only affect items made by an earlier buildMenu call. createToolBarComponent makes
 * buttons for plain actions only.
 */
package ui.swing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ui.ActionDefinition;
import ui.MenuItemDefinition;

public final class ActionManager extends ui.ActionManager {

    /**
     * The frame must be a JFrame, because it is cast to one. The new menu is appended after any
     * menus already on the bar.
     */
    public final void buildMenu(
            final String title, final int mnemonic,
            final MenuItemDefinition[] itemDefinitions,
            final Frame frame)  {
        JMenuBar menuBar;

        // Reusing the frame's existing bar lets several buildMenu calls put several menus on one
        // bar.
        if ((menuBar = ((JFrame)frame).getJMenuBar()) == null) {
            menuBar = new JMenuBar();
            ((JFrame)frame).setJMenuBar(menuBar);
        }

        final JMenu menu = new JMenu(title);

        for (int i = 0; i < itemDefinitions.length; i++) {
            final MenuItemDefinition itemDefinition;

            // The separator is recognised by identity, so it must be the shared
            // MenuItemDefinition.SEPARATOR instance; it gets no listener and no map entry.
            if ((itemDefinition = itemDefinitions[i])
                    == MenuItemDefinition.SEPARATOR) {
                menu.addSeparator();
                continue;
            }

            final ActionDefinition actionDefinition =
                    itemDefinition.action;
            final JMenuItem menuItem;

            if (actionDefinition.style == ActionDefinition.Style.CHECK) {
                final JCheckBoxMenuItem checkBoxMenuItem =
                        new JCheckBoxMenuItem(actionDefinition.label);

                // A CHECK action's listener must be an ItemListener, or this cast throws
                // ClassCastException.
                checkBoxMenuItem.addItemListener(
                        (ItemListener)actionDefinition.listener);
                menuItem = checkBoxMenuItem;
            }
            else if (actionDefinition.style == ActionDefinition.Style.NORMAL) {
                menuItem = new JMenuItem(actionDefinition.label);
                menuItem.addActionListener(
                        (ActionListener)actionDefinition.listener);
            }
            else {
                // Any other style aborts the whole call: items made earlier in this loop are
                // already in the map, but the menu is never added to the bar.
                throw new IllegalArgumentException();
            }

            menuItem.setMnemonic(itemDefinition.mnemonic);

            // The accelerator is Ctrl plus the given key; CHAR_UNDEFINED means the item has no
            // accelerator.
            if (itemDefinition.accelerator != KeyEvent.CHAR_UNDEFINED) {
                menuItem.setAccelerator(KeyStroke.getKeyStroke(
                        itemDefinition.accelerator,
                        InputEvent.CTRL_MASK));
            }

            if (actionDefinition.image != null) {
                menuItem.setIcon(new ImageIcon(actionDefinition.image));
            }

            menu.add(menuItem);

            // The map is keyed by listener, so if two items share one listener, the later item
            // replaces the earlier one for setEnable and setCheckStatus.
            getMenuItemMap().put(
                    actionDefinition.listener, menuItem);
        }

        menu.setMnemonic(mnemonic);
        menuBar.add(menu);
    }

    public final void setEnable(
            final EventListener listener, final boolean enabled) {
        final Map menuItemMap;

        // A listener with no built item is ignored.
        if ((menuItemMap = getMenuItemMap())
                .containsKey(listener)) {
            ((JMenuItem)menuItemMap.get(listener))
                .setEnabled(enabled);
        }
    }

    public final void setCheckStatus(
            final ItemListener listener, final boolean checked) {
        final Map menuItemMap;

        if ((menuItemMap = getMenuItemMap())
                .containsKey(listener)) {
            // The listener must belong to a CHECK item, otherwise this cast throws
            // ClassCastException.
            final JCheckBoxMenuItem menuItem =
                    (JCheckBoxMenuItem)menuItemMap.get(listener);

            // doClick is used instead of setState so the toggle fires the item's ItemListener as a
            // user click would; when the state already matches, nothing fires.
            if (menuItem.getState() != checked) {
                menuItem.doClick();
            }
        }
    }

    protected final Component createToolBarComponent(
            final ActionDefinition actionDefinition) {
        if (actionDefinition == null) {
            throw new NullPointerException();
        }

        if (actionDefinition.style
                != ActionDefinition.Style.NORMAL) {
            throw new IllegalArgumentException();
        }

        final AbstractButton button;

        // With an image, the label becomes the tooltip, otherwise it becomes the button text; in
        // both cases it first passes through getStrictLabel.
        if (actionDefinition.image != null) {
            button = new JButton(new ImageIcon(actionDefinition.image));
            button.setToolTipText(
                    ui.ActionManager.getStrictLabel(actionDefinition.label));
        }
        else {
            button = new JButton(
                    ui.ActionManager.getStrictLabel(actionDefinition.label));
        }

        button.addActionListener((ActionListener)actionDefinition.listener);
        return button;
    }
}

//end of ActionManager.java
