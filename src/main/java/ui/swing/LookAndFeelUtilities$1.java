package ui.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Menu-item listener that switches the captured frame to the captured look-and-feel class name.
 * Failures are printed and the current look stays in place.
 */
final class LookAndFeelUtilities$1 implements ActionListener {
	private final String className;
	private final JFrame frame;

	public LookAndFeelUtilities$1(String p_className, JFrame p_frame) {
		this.className = p_className;
		this.frame = p_frame;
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

//end of LookAndFeelUtilities$1.java
