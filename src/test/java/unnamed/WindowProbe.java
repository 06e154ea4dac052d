package unnamed;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Test helper run in a child JVM: starts the program as its main does, prints the window's title,
 * bounds, look and feel and list, optionally moves it (probe.bounds=x,y,w,h) and picks a look and
 * feel from the View menu (probe.laf=name), then closes the window as a user would.
 */
public final class WindowProbe {

    public static void main(String[] args) throws Exception {
        SBHoliday.main(args);
        final Frame frame = GuiSupport.mainWindow();
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                Rectangle b = frame.getBounds();
                System.out.println("title " + frame.getTitle());
                System.out.println("bounds " + b.x + "," + b.y + "," + b.width + "," + b.height);
                System.out.println("laf " + UIManager.getLookAndFeel().getName());
                for (String line : GuiSupport.shownHolidays(frame)) {
                    System.out.println(line);
                }
            }
        });
        String[] bounds = System.getProperty("probe.bounds", "").split(",");
        if (bounds.length == 4) {
            final Rectangle moved = new Rectangle(Integer.parseInt(bounds[0]),
                    Integer.parseInt(bounds[1]), Integer.parseInt(bounds[2]),
                    Integer.parseInt(bounds[3]));
            // The window system may report an earlier place later; move until the place holds.
            for (int i = 0, held = 0; i < 100 && held < 3; i++) {
                if (frame.getBounds().equals(moved)) {
                    held++;
                } else {
                    held = 0;
                    frame.setBounds(moved);
                }
                Thread.sleep(100);
            }
        }
        GuiSupport.onEdt(new Runnable() {
            public void run() {
                String laf = System.getProperty("probe.laf");
                if (laf != null) {
                    for (AbstractButton item : GuiSupport.findAll(
                            ((JFrame) frame).getJMenuBar().getMenu(0).getPopupMenu(),
                            AbstractButton.class)) {
                        if (item.getText().equals(laf)) {
                            item.doClick();
                        }
                    }
                }
                System.out.flush();
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        });
    }
}
