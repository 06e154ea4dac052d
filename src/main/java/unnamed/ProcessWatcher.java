/*
 * Starts two reader threads, one for the process's standard output and one for its error stream,
 * each running StreamReaderTask. It counts their normal completions in onStreamFinished; after
 * both have finished normally it waits for the process exit code. A static volatile flag, cleared
 * by stopWatch, stops the readers of every watcher at once.
 */
package unnamed;

/**
 * プロセスの出力状態の見張り用クラスです。
 */
public final class ProcessWatcher {

    private static volatile boolean running = true;

    private static int idCounter = 0;

    private final Process process;
    private final ProcessWatcherListener listener;
    private final int id;
    private final Thread[] threads = new Thread[2];
    private int finishedCount;

    public static void stopWatch() {
        running = false;
    }

    /**
     * Synchronized so that watchers constructed at the same time get distinct ids, starting at 1.
     */
    private static synchronized int nextId() {
        return ++idCounter;
    }

    public ProcessWatcher(Process p, String processName, ProcessWatcherListener listener) {

        if (p == null || processName == null || listener == null) {
            throw new NullPointerException();
        }

        this.process = p;
        this.listener = listener;
        this.id = nextId();

        threads[0] = new Thread(new StreamReaderTask(this, this.process.getInputStream(), false));
        threads[1] = new Thread(new StreamReaderTask(this, this.process.getErrorStream(), true));

        for (int i = 0; i < threads.length; i++) {
            threads[i].start();
        }

        StringBuffer info = new StringBuffer();
        info.append("Start '");
        info.append(processName);
        info.append("' as id:" + this.id);
    }

    /**
     * Synchronized because both reader threads call it. A false argument is not counted, so after
     * a read failure the count cannot reach two and the exit code is not awaited.
     */
    synchronized void onStreamFinished(boolean stopWhenExitNormally) {

        if (stopWhenExitNormally) {
            this.finishedCount++;
        }

        if (this.finishedCount != this.threads.length) {
            return;
        }

        StringBuffer buf = new StringBuffer();
        buf.append("Exit(Code=");

        try {
            // waitFor blocks until the process ends. If interrupted, the exception message goes
            // into the text in place of the code.
            buf.append(this.process.waitFor());
        }
        catch (InterruptedException e) {
            System.err.println(e.getMessage());
            buf.append("(");
            buf.append(e.getMessage());
            buf.append(")");
        }
        finally {
            buf.append(")");
        }
    }

    static boolean isRunning() {
        return running;
    }

    /**
     * 出力状態
     */
    public static final class OutputState {

        /**
         * The private constructor limits the instances to these three constants; the name argument
         * is not stored.
         */
        public static final OutputState OUT = new OutputState("Out");
        public static final OutputState ERR = new OutputState("Err");
        public static final OutputState WATCHER = new OutputState("Watcher");

        private OutputState(String name) {
        }
    }
}
