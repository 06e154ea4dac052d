/*
 * Writes holidays in the platform's default encoding, one line per holiday, with no header or
 * footer. For a holiday on 2024-01-01 named "X", the line is "[2024-01-01]@ X" followed by
 * EnvInfo.NEWLINE.
 */
package unnamed;

import environment.EnvInfo;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Set;

public final class HowmHolidayListSerializer extends HolidayInfoSerializer {

    public static final String FILE_EXT = ".howm";

    private static final DateFormat dateFormat =
            new SimpleDateFormat("[yyyy-MM-dd]@ ");

    HowmHolidayListSerializer(final Set holidays) {
        super(holidays, EnvInfo.getInstance().getDefaultEncoding());
    }

    /**
     * Both hooks are empty, so the output consists only of the record lines.
     */
    protected final void writeHeader(final Writer writer) throws IOException {}

    protected final void writeRecord(
            final HolidayInfo.DateOfYear holiday, final Writer writer)
            throws IOException {
        writer.write(dateFormat.format(holiday.date()));
        writer.write(holiday.name());
        writer.write(EnvInfo.NEWLINE);
    }

    protected final void writeFooter(final Writer writer) throws IOException {}
}

//end of HowmHolidayListSerializer.java
