/*
 * Runs the program as its users do, each time in a child JVM through ChildJvm, with a fresh
 * temporary folder as home and working directory, and checks the exit code, standard output,
 * standard error and any written file. The -direct tests do four things: list 2024 on standard
 * output, write a file whose ending picks the format, refuse to overwrite a file, and fall back to
 * the current year when the year is not a number. The last test runs WindowProbe without -direct
 * and reads the window's title and list from the lines it prints.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program run as its users run it, in a child JVM: the -direct mode, and the start of the
 * window.
 */
public class CommandLineTest {

    /**
     * The 21 lines expected for 2024, used for both standard output and the .txt file. They
     * include substitute days such as 2024-02-12, which follows the Sunday 2024-02-11.
     */
    private static final String[] HOLIDAYS_2024 = {
        "2024-01-01(月) - 元日", "2024-01-08(月) - 成人の日", "2024-02-11(日) - 建国記念の日",
        "2024-02-12(月) - 振替休日", "2024-02-23(金) - 天皇誕生日", "2024-03-20(水) - 春分の日",
        "2024-04-29(月) - 昭和の日", "2024-05-03(金) - 憲法記念日", "2024-05-04(土) - みどりの日",
        "2024-05-05(日) - こどもの日", "2024-05-06(月) - 振替休日", "2024-07-15(月) - 海の日",
        "2024-08-11(日) - 山の日", "2024-08-12(月) - 振替休日", "2024-09-16(月) - 敬老の日",
        "2024-09-22(日) - 秋分の日", "2024-09-23(月) - 振替休日", "2024-10-14(月) - スポーツの日",
        "2024-11-03(日) - 文化の日", "2024-11-04(月) - 振替休日", "2024-11-23(土) - 勤労感謝の日",
    };

    /**
     * A new folder for each test, so relative -direct file names are written here and no state
     * carries from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheYearOnStandardOutput() throws Exception {
        ChildJvm run = ChildJvm.run(folder.getRoot(), "-direct", "-year:2024");

        // Standard error is the failure message, so a failing child shows why it failed.
        assertEquals(run.err, 0, run.exitCode);
        // Splitting on \r?\n accepts either line ending here, while the .txt file is split on \n
        // alone.
        assertArrayEquals(HOLIDAYS_2024, run.out.split("\r?\n"));
    }

    @Test
    public void writesTheFormatThatTheEndingPicks() throws Exception {
        // "h.VCS" expects the ending to match regardless of case, and "h.qual.txt" must be written
        // as Qualendar even though it also ends in .txt.
        String[] names = {"h.ics", "h.VCS", "h.howm", "h.qual.txt", "h.txt"};
        for (String name : names) {
            assertEquals(name, 0, ChildJvm.run(folder.getRoot(), "-direct:" + name, "-year:2024").exitCode);
        }

        String ics = ChildJvm.read(new File(folder.getRoot(), "h.ics"));
        assertTrue(ics.startsWith("BEGIN:VCALENDAR\r\nPRODID:"));
        assertTrue(ics.contains("\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nDTSTART;VALUE=DATE:20240101\r\n"
                + "DURATION:P1D\r\nTRANSP:TRANSPARENT\r\nSUMMARY:元日\r\nEND:VEVENT\r\n"));
        assertTrue(ics.endsWith("SUMMARY:勤労感謝の日\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n"));
        // Each of the 21 holidays gives one VEVENT block, and the split adds the header piece in
        // front of the first block, so 21 + 1 = 22.
        assertEquals(22, ics.split("BEGIN:VEVENT").length);

        String vcs = ChildJvm.read(new File(folder.getRoot(), "h.VCS"));
        // vCalendar lines end in \n, while iCalendar lines end in \r\n.
        assertTrue(vcs.contains("VERSION:1.0\nBEGIN:VEVENT\nDTSTART;VALUE=DATE:20240101\n"));
        assertEquals(22, vcs.split("BEGIN:VEVENT").length);

        String[] howm = ChildJvm.read(new File(folder.getRoot(), "h.howm")).split("\n");
        assertEquals(21, howm.length);
        // Index 3 is the fourth holiday, the substitute day 2024-02-12, written as "[date]@ name".
        assertEquals("[2024-02-12]@ 振替休日", howm[3]);

        String qual = ChildJvm.read(new File(folder.getRoot(), "h.qual.txt"));
        // Qualendar lines are "year month day name", with month and day unpadded and \r\n endings.
        assertTrue(qual.startsWith("2024 1 1 元日\r\n2024 1 8 成人の日\r\n"));
        assertTrue(qual.endsWith("2024 11 23 勤労感謝の日\r\n"));

        assertArrayEquals(HOLIDAYS_2024,
                ChildJvm.read(new File(folder.getRoot(), "h.txt")).split("\n"));
    }

    @Test
    public void doesNotOverwriteAnExistingFile() throws Exception {
        File file = folder.newFile("kept.ics");

        ChildJvm run = ChildJvm.run(folder.getRoot(), "-direct:kept.ics", "-year:2024");

        // assertEquals compares the whole text, so the message must have no trailing line break,
        // and exit code 1 marks the refusal.
        assertEquals(1, run.exitCode);
        assertEquals("kept.ics is already exist; Stop output.", run.err);
        // The file was created empty, so a length of 0 shows that nothing was written into it.
        assertEquals(0, file.length());
    }

    @Test
    public void usesTheCurrentYearForAYearThatIsNotANumber() throws Exception {
        ChildJvm run = ChildJvm.run(folder.getRoot(), "-direct", "-year:20x4");

        assertEquals(0, run.exitCode);
        // The bad year gives only a caution: the exit code stays 0 and the listing goes on.
        assertEquals("Caution: Illegal year option(.20x4).", run.err);
        assertTrue(run.out, run.out.startsWith(Calendar.getInstance().get(Calendar.YEAR) + "-01-01("));
    }

    @Test
    public void opensTheWindowOnTheCurrentYearWithoutDirect() throws Exception {
        ChildJvm run = ChildJvm.run(folder.getRoot(), Collections.<String>emptyList(),
                "unnamed.WindowProbe");

        assertEquals(run.err, 0, run.exitCode);
        String[] lines = run.out.split("\n");
        // WindowProbe prints the title, bounds and look and feel first, so the first holiday line
        // is at index 3.
        assertTrue(lines[0], lines[0].matches("title .+ Ver\\.3\\.14"));
        assertTrue(Arrays.toString(lines),
                lines[3].startsWith(Calendar.getInstance().get(Calendar.YEAR) + "-01-01("));
    }
}
