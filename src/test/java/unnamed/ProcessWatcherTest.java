package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A watched child that writes far more than a pipe holds to both streams is not blocked.
 */
public class ProcessWatcherTest {

    @Test
    public void drainsBothStreamsSoTheChildCanExit() throws Exception {
        Process process = new ProcessBuilder("sh", "-c",
                "yes out | head -c 2000000; yes err | head -c 2000000 >&2; exit 3").start();
        new ProcessWatcher(process, "writer", new ProcessWatcherListener() {});
        assertTrue("the child stayed blocked", process.waitFor(30, TimeUnit.SECONDS));
        assertEquals(3, process.exitValue());
    }
}
