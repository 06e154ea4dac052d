/*
 * Loads holiday rules from a UTF-8 text source and answers which holidays fall in a given year.
 * createFromFile parses each line into a DateHolidayInfo, EquinoxHolidayInfo or WomDowHolidayInfo
 * and appends it to the list. getHolidaysOfYear asks every rule for its date in that year and
 * returns the results sorted. The rule list is filled only by createFromFile.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public final class HolidayInfoList {

    private List holidays = new ArrayList();

    public static HolidayInfoList createFromFile(
            final InputStream source) throws IOException {
        if (source == null) {
            throw new NullPointerException();
        }

        final HolidayInfoList holidayInfoList = new HolidayInfoList();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                        new InputStreamReader(source, "UTF-8"));

            String buffer;

            while ((buffer = reader.readLine()) != null) {
                // Blank lines and lines beginning with '#' are skipped as comments.
                if (buffer.length() == 0 || buffer.charAt(0) == '#') {
                    continue;
                }

                final List fieldBuffers = new ArrayList();
                // StringTokenizer drops empty fields, so two adjacent commas act as one separator
                // and shift the later fields left.
                final StringTokenizer tokenizer =
                        new StringTokenizer(buffer, ",");
                String field;

                while (tokenizer.hasMoreTokens()
                        && (field = tokenizer.nextToken()) != null) {
                    fieldBuffers.add(field);
                }

                // Lines with fewer than five fields are skipped silently; fields beyond the sixth
                // are ignored.
                if (fieldBuffers.size() < 5) {
                    continue;
                }

                if (fieldBuffers.size() == 5) {
                    // A missing end year defaults to 9999.
                    fieldBuffers.add("9999");
                }

                final String region = "JP";
                final String name = (String)fieldBuffers.get(0);
                // Months are 1-based in the file but 0-based for Calendar, so "1" becomes 0
                // (JANUARY). A non-numeric field throws NumberFormatException and ends the whole
                // load.
                final int month = Integer.parseInt(
                                        (String)fieldBuffers.get(1)) - 1;
                final String ruleBuffer = (String)fieldBuffers.get(2);
                final int days = Integer.parseInt(
                                        (String)fieldBuffers.get(3));
                final int startYear = Integer.parseInt(
                                        (String)fieldBuffers.get(4));
                final int endYear = Integer.parseInt(
                                        (String)fieldBuffers.get(5));

                HolidayInfo addition = null;

                // The rule field is "eqx" for an equinox, "d3" for day 3, or "w2d1" for week 2
                // with day-of-week 1. For example, "Name,1,d3,1,2000" gives month 0, day 3, one
                // day, and years 2000 to 9999.
                if (ruleBuffer.equals("eqx")) {
                    addition =
                        new EquinoxHolidayInfo(
                                region, name,
                                month, days, startYear, endYear);
                }
                else if (ruleBuffer.charAt(0) == 'd') {
                    addition =
                        new DateHolidayInfo(
                                region, name, month,
                                Integer.parseInt(
                                        ruleBuffer.substring(1)),
                                days, startYear, endYear);
                }
                else if (ruleBuffer.charAt(0) == 'w') {
                    // A 'w' rule without a 'd' makes index -1, and substring then throws
                    // StringIndexOutOfBoundsException.
                    final int index = ruleBuffer.indexOf('d');
                    final int womBuffer = Integer.parseInt(
                                            ruleBuffer.substring(1, index));
                    final int dow = Integer.parseInt(
                                        ruleBuffer.substring(index + 1));

                    addition =
                        new WomDowHolidayInfo(
                                region, name, month, womBuffer, dow,
                                days, startYear, endYear);
                }

                // A rule starting with any other letter produces nothing, and the line is dropped.
                if (addition != null) {
                    holidayInfoList.holidays.add(addition);
                }
            }

            return holidayInfoList;
        }
        catch (final IOException exception) {
            throw exception;
        }
        finally {
            // Closing the reader also closes the source stream; a failure while closing is ignored
            // so it cannot hide the result or an earlier exception.
            try {
                if (reader != null) {
                    reader.close();
                }
            }
            catch (final Exception ignored) {}
        }
    }


    /**
     * Builds a new list on each call and leaves out rules that return null for the year. Sorting
     * requires the returned dates to be mutually comparable.
     */
    public final List getHolidaysOfYear(final int year) {
        final List list = new ArrayList();
        final Iterator iterator = holidays.iterator();

        while (iterator.hasNext()) {
            final HolidayInfo holidayInfo =
                    (HolidayInfo)iterator.next();
            final Comparable holidayOfYear;

            if ((holidayOfYear =
                    holidayInfo.getDateOfYear(year)) != null) {
                list.add(holidayOfYear);
            }
        }

        Collections.sort(list);
        return list;
    }
}

//end of HolidayInfoList.java
