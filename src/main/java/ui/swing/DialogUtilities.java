/*
 * Places the given buttons in a single row on a new panel, for use as a dialog's response area.
 */
package ui.swing;

import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class DialogUtilities {

    public static Container createResponseButtonContainer(
            final JButton[] buttons) {
        if (buttons == null) {
            throw new NullPointerException();
        }

        if (buttons.length == 0) {
            throw new IllegalArgumentException();
        }

        final Container container = new JPanel();
        // GridLayout sizes every cell alike, so all buttons get the same width and keep the
        // array's order.
        container.setLayout(new GridLayout(1, buttons.length));

        for (int i = 0; i < buttons.length; i++) {
            container.add(buttons[i]);
        }

        return container;
    }

    private DialogUtilities() {}
}

//end of DialogUtilities.java
