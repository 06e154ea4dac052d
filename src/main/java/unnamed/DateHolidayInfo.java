/*
 * A holiday that falls on the same day of the month every year.
 */
package unnamed;

public final class DateHolidayInfo extends HolidayInfo {

    private final int day;

    public DateHolidayInfo(
            final String region, final String name,
            final int month, final int day, final int days,
            final int startYear, final int endYear) {
        super(region, name, month, days, startYear, endYear);

        // On top of the superclass's checks, a span of more than 31 days is rejected.
        if (31 < days) {
            throw new IllegalArgumentException();
        }

        this.day = day;
    }

    /**
     * The year is ignored; the stored day is returned for every year.
     */
    protected final int getDay(final int year) {
        return day;
    }
}

//end of DateHolidayInfo.java
