/*
 * Writes each holiday as "year month day name", one line per holiday ending in CR LF, in EnvInfo's
 * default encoding. The header and footer are empty.
 */
package unnamed;

import environment.EnvInfo;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Set;

public final class QualendarHolidayListSerializer extends HolidayInfoSerializer {

    public static final String FILE_EXT = ".qual.txt";
    /**
     * The single-letter M and d print without leading zeros, so the fifth day of the third month
     * prints as "3 5".
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy M d");

    QualendarHolidayListSerializer(Set<HolidayInfo.DateOfYear> set) {
        super(set, EnvInfo.getInstance().getDefaultEncoding());
    }

    protected void writeHeader(Writer writer) throws IOException {
    }

    protected void writeRecord(HolidayInfo.DateOfYear doy, Writer writer) throws IOException {
        writer.write(dateFormat.format(doy.date()));
        writer.write(" ");
        writer.write(doy.name());
        writer.write("\r\n");
    }

    protected void writeFooter(Writer writer) throws IOException {
    }

}
