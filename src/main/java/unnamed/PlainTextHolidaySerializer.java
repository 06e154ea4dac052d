/*
 * Writes each holiday as one line in the same form the window shows, through
 * MainFrame.formatHoliday, using EnvInfo's default encoding and newline. The header and footer are
 * empty.
 */
package unnamed;

import environment.EnvInfo;

import java.io.IOException;
import java.io.Writer;
import java.util.Set;

final class PlainTextHolidaySerializer extends HolidayInfoSerializer {

    PlainTextHolidaySerializer(Set<HolidayInfo.DateOfYear> set) {
        super(set, EnvInfo.getInstance().getDefaultEncoding());
    }

    protected void writeHeader(Writer writer) throws IOException {
    }

    protected void writeRecord(HolidayInfo.DateOfYear doy, Writer writer) throws IOException {
        writer.write(MainFrame.formatHoliday(doy));
        writer.write(EnvInfo.NEWLINE);
    }

    protected void writeFooter(Writer writer) throws IOException {
    }
}
