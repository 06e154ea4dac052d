/*
 * Offers a radio menu of installed look-and-feels that restyles the whole frame when an item is
 * chosen, plus helpers to save and restore that choice and to push a font through a component
 * tree. addSelectMenuItem returns the items for the caller to place in a menu. Each item carries a
 * SelectListener that calls select(String, JFrame). getMenuItemState and setMenuItemState turn the
 * selected item into a one-entry map and back. The restore goes through doClick, so restoring also
 * switches the look.
 */
package ui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public final class LookAndFeelUtilities {

    /**
     * Only creates and returns the items; the caller must add them to a menu. The list is empty if
     * no installed look-and-feel qualifies.
     */
    public static List addSelectMenuItem(final JFrame frame) {
        // All items share one group, so selecting one clears the others.
        final ButtonGroup buttonGroup = new ButtonGroup();
        final UIManager.LookAndFeelInfo[] lookAndFeelInfos =
                UIManager.getInstalledLookAndFeels();
        final LookAndFeel currentLookAndFeel =
                UIManager.getLookAndFeel();
        final List menuItemList = new ArrayList();

        for (int i = 0; i < lookAndFeelInfos.length; i++) {
            try{
                // Each look-and-feel is instantiated only to ask what it supports; one that cannot
                // be loaded or created is printed, left out, and the loop goes on.
                final LookAndFeel lookAndFeel =
                    (LookAndFeel)Class.forName(
                            lookAndFeelInfos[i].getClassName()).newInstance();

                // It must run on this platform and, when frames use look-and-feel window
                // decorations by default, it must be able to draw them.
                if (lookAndFeel.isSupportedLookAndFeel()
                        && (!JFrame.isDefaultLookAndFeelDecorated()
                            || lookAndFeel.getSupportsWindowDecorations())) {
                    final AbstractButton menuItem =
                            new JRadioButtonMenuItem(lookAndFeelInfos[i].getName());

                    buttonGroup.add(menuItem);
                    menuItem.addActionListener(
                            new SelectListener(
                                    lookAndFeelInfos[i].getClassName(), frame));

                    // The item for the current look is preselected by matching display names, not
                    // class names.
                    if (currentLookAndFeel != null
                            && currentLookAndFeel.getName().equals(
                                    lookAndFeelInfos[i].getName())) {
                        menuItem.setSelected(true);
                    }

                    menuItemList.add(menuItem);
                }
            }
            catch (final IllegalAccessException e) {
                e.printStackTrace();
            }
            catch (final InstantiationException e) {
                e.printStackTrace();
            }
            catch (final ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return menuItemList;
    }

    public static void select(
            final String className, final List menuItemList) {
        // Despite the parameter name, className is compared with each item's text, which
        // addSelectMenuItem set to the display name. Only the first match is clicked, and no match
        // does nothing.
        final Iterator iterator = menuItemList.iterator();

        while (iterator.hasNext()) {
            final AbstractButton menuItem =
                    (JRadioButtonMenuItem)iterator.next();

            if (menuItem.getText().equals(className)) {
                // doClick fires the item's SelectListener, so this changes the actual
                // look-and-feel, not only the radio mark.
                menuItem.doClick();
                break;
            }
        }
    }

    public static void select(
            final String className, final JFrame frame)
            throws  UnsupportedLookAndFeelException,
                    IllegalAccessException,
                    InstantiationException,
                    ClassNotFoundException {
        // Installs the look by class name, then refreshes the UI delegates of every component
        // under the frame; without the second step the open frame keeps its old look.
        UIManager.setLookAndFeel(className);
        SwingUtilities.updateComponentTreeUI(frame);
    }

    /**
     * The map holds the selected item's display name under the key "LookAndFeel", or is empty when
     * no item is selected.
     */
    public static Map getMenuItemState(final List menuItemList) {
        final Map result = new HashMap();
        final Iterator iterator = menuItemList.iterator();

        while (iterator.hasNext()) {
            final AbstractButton menuItem =
                   (JRadioButtonMenuItem)iterator.next();

            if (menuItem.isSelected()) {
                result.put("LookAndFeel", menuItem.getText());
                break;
            }
        }

        return result;
    }

    public static void setMenuItemState(
            final Map source, final List menuItemList) {
        // A map without the key leaves both the menu and the look unchanged.
        if (source.containsKey("LookAndFeel")) {
            final String lookAndFeel =
                    (String)source.get("LookAndFeel");

            select(lookAndFeel, menuItemList);
        }
    }

    /**
     * Only the container's descendants get the font, not the container itself.
     */
    public static void setFontToComponents(
            final Font            font,
            final Container container) {
        final Component[] components = container.getComponents();
        int i;

        for (i = 0; i < components.length; i++) {
            components[i].setFont(font);

            // Swing components are all Containers, so for them the recursion reaches every nested
            // child.
            if (components[i] instanceof Container) {
                setFontToComponents(font, (Container)components[i]);
            }
        }
    }

    private LookAndFeelUtilities() {}

    /**
     * Action bound to one menu item: it holds the class name to install and the frame to refresh.
     * It prints any failure rather than passing it on, because actionPerformed cannot throw
     * checked exceptions.
     */
    private static final class SelectListener implements ActionListener {
        private final String className;
        private final JFrame frame;

        public SelectListener(String className, JFrame frame) {
            this.className = className;
            this.frame = frame;
        }

        public final void actionPerformed(ActionEvent e) {
            try {
                LookAndFeelUtilities.select(this.className, this.frame);
            } catch (UnsupportedLookAndFeelException exception) {
                exception.printStackTrace();
            } catch (IllegalAccessException exception) {
                exception.printStackTrace();
            } catch (InstantiationException exception) {
                exception.printStackTrace();
            } catch (ClassNotFoundException exception) {
                exception.printStackTrace();
            }

        }
    }
}

//end of LookAndFeelUtilities.java
