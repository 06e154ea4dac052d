/*
 * Tests the row of response buttons: they keep the given order and top edge, and share the width
 * evenly, so three buttons in 300 pixels start at x 0, 100 and 200. An empty array is refused.
 */
package ui.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Container;

import javax.swing.JButton;

import org.junit.Test;

public class DialogUtilitiesTest {

    @Test
    public void buttonsStandInOneRowInOrder() {
        JButton[] buttons = {new JButton("OK"), new JButton("取消"), new JButton("ヘルプ")};

        Container row = DialogUtilities.createResponseButtonContainer(buttons);
        // Undisplayed, so size is set and layout run by hand before positions are read.
        row.setSize(300, 30);
        row.doLayout();

        assertArrayEquals(buttons, row.getComponents());
        assertEquals(0, buttons[0].getY());
        assertEquals(buttons[0].getY(), buttons[2].getY());
        assertEquals(100, buttons[1].getX());
        assertEquals(200, buttons[2].getX());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anEmptyArrayIsRefused() {
        DialogUtilities.createResponseButtonContainer(new JButton[0]);
    }
}
