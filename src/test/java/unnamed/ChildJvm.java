package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a main class in a child JVM on the build's classes, in the Japanese locale with UTF-8
 * output, and keeps its exit code and output.
 */
final class ChildJvm {

    final int exitCode;
    final String out;
    final String err;

    private ChildJvm(int exitCode, String out, String err) {
        this.exitCode = exitCode;
        this.out = out;
        this.err = err;
    }

    /**
     * The child's home directory is dir, so no state file of the user is read or written.
     */
    static ChildJvm run(File dir, List<String> jvmOptions, String mainClass, String... args)
            throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", new File("target/classes").getAbsolutePath() + File.pathSeparator
                        + new File("target/test-classes").getAbsolutePath(),
                "-Duser.language=ja", "-Duser.country=JP", "-Duser.home=" + dir,
                "-Dfile.encoding=UTF-8", "-Dsun.stdout.encoding=UTF-8",
                "-Dsun.stderr.encoding=UTF-8"));
        command.addAll(jvmOptions);
        command.add(mainClass);
        command.addAll(Arrays.asList(args));
        File out = new File(dir, "child.out");
        File err = new File(dir, "child.err");
        Process process = new ProcessBuilder(command).directory(dir)
                .redirectOutput(out).redirectError(err).start();
        int code = process.waitFor();
        return new ChildJvm(code, read(out), read(err));
    }

    static ChildJvm run(File dir, String... args) throws Exception {
        return run(dir, new ArrayList<String>(), "unnamed.SBHoliday", args);
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
