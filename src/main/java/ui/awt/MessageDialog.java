package ui.awt;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modal AWT message box with an OK button.
 */
public final class MessageDialog {

    /**
     * Shows the message centred on the owner, under the owner's title, and returns once it is
     * closed.
     */
    public static void showReportMessage(
            final Frame owner, final String message) {
        final Dialog dialog = new Dialog(owner, owner.getTitle(), true);
        final Button okButton = new Button(" OK ");

        dialog.setLayout(new FlowLayout());
        dialog.add(new Label(message));
        dialog.add(okButton);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                dialog.dispose();
            }
        });
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent event) {
                dialog.dispose();
            }
        });
        dialog.pack();
        DialogUtilities.moveWindowToCenter(owner, dialog);
        dialog.setVisible(true);
    }

    private MessageDialog() {}
}

//end of MessageDialog.java
