/*
 * Reads one process stream line by line and discards the text, until the stream ends or the
 * watchers' shared flag is cleared. It then reports to its owner whether reading ended without an
 * IOException.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class StreamReaderTask implements Runnable {

    private final InputStream stream;
    private final boolean isError;
    private final ProcessWatcher owner;

    public StreamReaderTask(ProcessWatcher owner, InputStream stream, boolean isError) {
        this.owner = owner;
        if (stream == null) {
            throw new NullPointerException();
        }

        this.stream = stream;
        this.isError = isError;
    }

    public void run() {
        boolean finishedNormally = true;

        try {
            BufferedReader sr = new BufferedReader(new InputStreamReader(this.stream));

            // The flag is checked only between lines, so a blocked readLine still waits for the
            // next line or the end of the stream.
            while (ProcessWatcher.isRunning()) {
                String line = sr.readLine();
                
                if (line == null) {
                    break;
                }
            }
        }
        catch (IOException e) {
            System.err.println(e.getMessage());
            finishedNormally = false;
        }
        finally {
            // Once stopWatch has been called, the owner is not notified.
            if (ProcessWatcher.isRunning()) {
                this.owner.onStreamFinished(finishedNormally);
            }
        }
    }
}
