package ui.awt;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public final class DialogUtilities {

    public static void moveWindowToCenter(
            final Window parent, final Window window) {
        window.setLocationRelativeTo(parent);
    }

    /**
     * Typed characters other than digits and control characters are consumed with a beep. Every
     * key event is handed on to the given listener.
     */
    public static KeyListener createNumberKeyListener(
            final KeyListener listener) {
        return new KeyListener() {
            public void keyTyped(final KeyEvent event) {
                if (!Character.isISOControl(event.getKeyChar())
                        && !Character.isDigit(event.getKeyChar())) {
                    event.consume();
                    event.getComponent().getToolkit().beep();
                }

                listener.keyTyped(event);
            }

            public void keyPressed(final KeyEvent event) {
                listener.keyPressed(event);
            }

            public void keyReleased(final KeyEvent event) {
                listener.keyReleased(event);
            }
        };
    }

    private DialogUtilities() {}
}

//end of DialogUtilities.java
