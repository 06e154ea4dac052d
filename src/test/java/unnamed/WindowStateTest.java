package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Closing the window ends the program and keeps its state; the next start restores it. Each run
 * is a child JVM with its home in a temporary folder.
 */
public class WindowStateTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private String[] probe(String toolkit, String... options) throws Exception {
        ChildJvm run = ChildJvm.run(home.getRoot(), Arrays.asList(options),
                "unnamed.WindowProbe", "-toolkit:" + toolkit);
        assertEquals(run.err, 0, run.exitCode);
        return run.out.split("\n");
    }

    @Test
    public void swingKeepsBoundsAndLookAndFeel() throws Exception {
        probe("swing", "-Dprobe.bounds=30,40,500,350", "-Dprobe.laf=Nimbus");
        assertTrue(new File(home.getRoot(), ".sbholiday").isFile());

        String[] restored = probe("swing");
        assertEquals("bounds 30,40,500,350", restored[1]);
        assertEquals("laf Nimbus", restored[2]);
    }

    @Test
    public void awtKeepsBounds() throws Exception {
        probe("awt", "-Dprobe.bounds=50,60,420,330");

        assertEquals("bounds 50,60,420,330", probe("awt")[1]);
    }
}
