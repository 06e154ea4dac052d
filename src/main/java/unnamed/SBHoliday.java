/*
 * Entry point. It loads the bundled holiday CSV from the classpath and parses the arguments. With
 * the "direct" option it writes one year's holidays and exits with 0 or 1; otherwise it gives the
 * list to the MainFrame singleton and shows the window. Any exception during start-up is reported
 * and ends the process with status 1.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import util.Utilities;

public final class SBHoliday {

    public static void main(String[] args) {

        try {
            HolidayInfoList holidayInfo = loadHolidayList();

            ArgumentInfo argInfo = new ArgumentInfo(true, args);

            if (argInfo.hasOption("direct")) {
                boolean success = runDirect(argInfo, holidayInfo);
                System.exit(success ? 0 : 1);
            }
            else {
                MainFrame frame = MainFrame.getInstance();

                frame.setHolidayInfo(holidayInfo);

                if (frame.initialize(argInfo)) {
                    frame.show();
                }
                else {
                    System.exit(1);
                }
            }
        }
        catch (Exception e) {
            Utilities.reportException("StompBox/Holiday", e);
            System.exit(1);
        }
    }

    /**
     * With a non-empty path it refuses to overwrite an existing file, returning false, and
     * otherwise serializes through the serializer chosen for that path. With no path or an empty
     * path it prints the display lines to standard output.
     */
    private static boolean runDirect(ArgumentInfo info, HolidayInfoList holidayInfo) throws IOException {
        if (info == null) {
            throw new NullPointerException();
        }

        if (holidayInfo == null) {
            throw new NullPointerException();
        }

        String outPath = info.getOptionValue("direct");
        int year = MainFrame.getYearOption(info);

        if (outPath != null && 0 < outPath.length()) {
            File file = new File(outPath);
            if (file.exists()) {
                System.err.print(outPath + " is already exist; Stop output.");
                return false;
            }

            HolidayInfoSerializer ser = HolidayInfoSerializer.getInstanceForFile(outPath, MainFrame.collectYearDates(holidayInfo, year));
            ser.serialize(new FileOutputStream(outPath));
        }
        else {
            List<String> list = MainFrame.getHolidayStrings(holidayInfo, year);
            Iterator<String> itr = list.iterator();
            while (itr.hasNext()) {
                System.out.println(itr.next());
            }
        }

        return true;
    }

    private static HolidayInfoList loadHolidayList() throws IOException {

        // The leading slash resolves the name from the classpath root rather than from this
        // class's package.
        InputStream is = SBHoliday.class.getResourceAsStream("/holiday_JP.ja.csv");
        return HolidayInfoList.createFromFile(is);
    }
}
