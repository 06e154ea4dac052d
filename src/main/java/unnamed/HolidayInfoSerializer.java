/*
 * Chooses a writer by the path's ending and writes a holiday set through fixed steps: serialize
 * wraps the stream in a buffered writer with the subclass's encoding, calls writeHeader,
 * writeRecord for each element and writeFooter, then closes. Subclasses pass the set and encoding
 * to the constructor and supply the three hooks.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Set;

/**
 * 祝日の集合をファイルの形式に合わせて書き出します。
 */
public abstract class HolidayInfoSerializer {

    /**
     * Elements must be HolidayInfo.DateOfYear, or the cast in serialize throws; records follow the
     * set's iteration order, which is date order for a sorted set.
     */
    private final Set holidays;
    private final String encoding;

    protected HolidayInfoSerializer(final Set holidays, final String encoding) {
        this.holidays = holidays;
        this.encoding = encoding;
    }

    /**
     * Picks the format by the path's ending, ignoring case; an unknown ending gives plain text.
     */
    public static HolidayInfoSerializer getInstanceForFile(
            final String path, final Set holidays) {
        final ICalendarHolidayListSerializer.FileType fileType =
                ICalendarHolidayListSerializer.detectFileType(path);
        final String lowerPath = path.toLowerCase();

        // The checks run in this order, so when two endings both match, the earlier check decides.
        if (fileType != ICalendarHolidayListSerializer.FileType.UNKNOWN) {
            return new ICalendarHolidayListSerializer(fileType, holidays);
        }
        else if (lowerPath.endsWith(QualendarHolidayListSerializer.FILE_EXT)) {
            return new QualendarHolidayListSerializer(holidays);
        }
        else if (lowerPath.endsWith(HowmHolidayListSerializer.FILE_EXT)) {
            return new HowmHolidayListSerializer(holidays);
        }

        return new PlainTextHolidaySerializer(holidays);
    }

    /**
     * Writes the header, one record per holiday in the set's order and the footer, then closes
     * the stream.
     */
    public final void serialize(final OutputStream out) throws IOException {
        final Writer writer =
                new BufferedWriter(new OutputStreamWriter(out, encoding));

        try {
            writeHeader(writer);

            final Iterator iterator = holidays.iterator();

            while (iterator.hasNext()) {
                writeRecord((HolidayInfo.DateOfYear)iterator.next(), writer);
            }

            writeFooter(writer);
        }
        finally {
            // Closing the writer also closes the given stream, even when a hook throws; the caller
            // must not use it afterwards.
            writer.close();
        }
    }

    protected abstract void writeHeader(Writer writer) throws IOException;

    protected abstract void writeRecord(
            HolidayInfo.DateOfYear holiday, Writer writer) throws IOException;

    protected abstract void writeFooter(Writer writer) throws IOException;
}

//end of HolidayInfoSerializer.java
