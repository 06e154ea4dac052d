/*
 * Tests that setFontToComponents sets the font on every component inside a container at any depth,
 * but leaves the container passed in unchanged.
 */
package ui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * The look-and-feel switch itself is tested through the program's View menu (SwingWindowTest).
 */
public class LookAndFeelUtilitiesTest {

    @Test
    public void setFontToComponentsReachesNestedComponentsButNotTheOuterContainer() {
        JPanel outer = new JPanel();
        JPanel inner = new JPanel();
        JLabel label = new JLabel("祝日");
        JButton button = new JButton("保存");
        inner.add(label);
        outer.add(inner);
        outer.add(button);
        // Unlike the default fonts, so equality shows the font was set.
        Font font = new Font(Font.SERIF, Font.BOLD, 20);

        LookAndFeelUtilities.setFontToComponents(font, outer);

        // The outer panel keeps its own font.
        assertNotEquals(font, outer.getFont());
        assertEquals(font, inner.getFont());
        assertEquals(font, label.getFont());
        assertEquals(font, button.getFont());
    }
}
