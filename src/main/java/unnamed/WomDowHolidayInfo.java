/*
 * Describes a holiday that falls on the Nth given weekday of a month. getDay turns the week number
 * and the Calendar weekday constant into a day of the month for a given year.
 */
package unnamed;

import java.util.Calendar;

public final class WomDowHolidayInfo extends HolidayInfo {

    private final int week;
    private final int dayOfWeek;

    public WomDowHolidayInfo(String region, String name, int month, int week, int dayOfWeek, int days, int startYear, int endYear) {
        super(region, name, month, days, startYear, endYear);
        this.week = week;
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * If the 1st is a Wednesday (4) and the target is the second Monday (2), then 2 < 4 gives 14,
     * and 14 + (2 - 4 + 1) = 13. If the 1st is a Monday and the target is the first Wednesday, the
     * result is 0 + (4 - 2 + 1) = 3.
     */
    protected final int getDay(int year) {
        int d = 0;

        Calendar cal = Calendar.getInstance();
        cal.set(year, month(), 1);

        int dow = cal.get(Calendar.DAY_OF_WEEK);

        if (dayOfWeek < dow) {
            d = this.week * 7;
        }
        else {
            d = (this.week - 1) * 7;
        }

        return d + (this.dayOfWeek - dow + 1);
    }
}
