/*
 * Writes holidays as a vCalendar 1.0 or iCalendar 2.0 file, with the format picked from the file
 * extension. detectFileType maps a path to a FileType, and the constructor fixes the encoding and
 * line ending from it. The header, record and footer hooks each write "KEY:value" lines through
 * writeProperty. The result is one VCALENDAR block that wraps one VEVENT per holiday.
 */
package unnamed;

import environment.EnvInfo;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Set;

public final class ICalendarHolidayListSerializer
        extends HolidayInfoSerializer {

    public static final String FILE_EXT_ICS = ".ics";
    public static final String FILE_EXT_VCS = ".vcs";

    private static final DateFormat dateFormat =
            new SimpleDateFormat("yyyyMMdd");

    private final FileType fileType;
    private final String lineSeparator;

    private static FileType parseFileType(
            final String fileName) {
        if (fileName == null) {
            throw new NullPointerException();
        }

        if (fileName.length() == 0) {
            throw new IllegalArgumentException();
        }

        FileType fileType = FileType.UNKNOWN;
        final int index;

        // The dot must not be the first character, so ".ics" alone is UNKNOWN, as is a path with
        // no dot. "Holidays.ICS" matches case-insensitively and gives ICALENDAR.
        if ((index = fileName.lastIndexOf('.')) > 0) {
            final String ext = fileName.substring(index).toLowerCase();

            if (ext.compareToIgnoreCase(FILE_EXT_ICS) == 0) {
                fileType = FileType.ICALENDAR;
            }
            else if (ext.compareToIgnoreCase(FILE_EXT_VCS) == 0) {
                fileType = FileType.VCALENDAR;
            }
        }

        return fileType;
    }

    ICalendarHolidayListSerializer(
            final FileType fileType,
            final Set holidays) {
        // The encoding is chosen before the UNKNOWN check because the superclass call must come
        // first; iCalendar always uses UTF-8, vCalendar the platform default.
        super(holidays,
            (fileType == FileType.ICALENDAR)
                ? "UTF-8"
                : EnvInfo.getInstance().getDefaultEncoding());

        if (fileType == FileType.UNKNOWN) {
            throw new IllegalArgumentException();
        }

        this.fileType = fileType;
        // iCalendar lines end in CRLF as that format requires, while vCalendar uses the platform
        // newline.
        this.lineSeparator =
                (fileType == FileType.ICALENDAR)
                                ? "\r\n"
                                : EnvInfo.NEWLINE;
    }

    /**
     * Throws for a null or empty path instead of returning UNKNOWN.
     */
    static FileType detectFileType(
            final String filePath) {
        return parseFileType(filePath);
    }

    private final void writeProperty(
            final String key, final String value, final Writer writer)
            throws IOException {
        writer.write(key);
        writer.write(":");
        writer.write(value);
        writer.write(lineSeparator);
    }

    private final void writeBegin(
            final String header, final Writer writer) throws IOException {
        writeProperty("BEGIN", header, writer);
    }

    private final void writeEnd(
            final String header, final Writer writer) throws IOException {
        writeProperty("END", header, writer);
    }

    protected final void writeHeader(final Writer writer) throws IOException {
        writeBegin("VCALENDAR", writer);

        writeProperty("PRODID", "tag:holiday@maker.example,2007:Sample/Holiday", writer);

        final String version;

        if (fileType == FileType.ICALENDAR) {
            version = "2.0";
        }
        else {
            version = "1.0";
        }

        writeProperty("VERSION", version, writer);
    }

    protected final void writeRecord(
            final HolidayInfo.DateOfYear holiday,
            final Writer writer)
            throws IOException {
        writeBegin("VEVENT", writer);

        // With VALUE=DATE the start is a bare date such as 20240101, which makes the event
        // all-day.
        writeProperty("DTSTART;VALUE=DATE",
            dateFormat.format(holiday.date()), writer);

        final int days = holiday.days();
        // A three-day holiday gives "P3D".
        writeProperty("DURATION", "P" + days + "D", writer);

        // TRANSPARENT marks the holiday as not taking up busy time.
        writeProperty("TRANSP", "TRANSPARENT", writer);
        writeProperty("SUMMARY", holiday.name(), writer);

        writeEnd("VEVENT", writer);
    }

    protected final void writeFooter(final Writer writer) throws IOException {
        writeEnd("VCALENDAR", writer);
    }

    /**
     * A fixed set of three instances with a private constructor, compared by identity; toString
     * gives a readable name.
     */
    public static final class FileType {
        public static final FileType UNKNOWN = new FileType("unknown");
        public static final FileType VCALENDAR = new FileType("vCalendar");
        public static final FileType ICALENDAR = new FileType("iCalendar");
        private final String name;

        private FileType(final String name) {
            this.name = name;
        }

        public final String toString() {
            return this.name;
        }
    }
}

//end of ICalendarHolidayListSerializer.java
