/*
 * Gives the day of a holiday on the March or September equinox for a given year.
 */
package unnamed;

import java.util.Calendar;

public final class EquinoxHolidayInfo extends HolidayInfo {

    private final int day;

    public EquinoxHolidayInfo(
            final String region, final String name,
            final int month, final int days,
            final int startYear, final int endYear) {

        super(region, name, month, days, startYear, endYear);

        if (month != Calendar.MARCH && month != Calendar.SEPTEMBER) {
            throw new IllegalArgumentException();
        }

        // Fixed days 21 and 23, used for years outside 1900 to 2099.
        this.day = (month == Calendar.MARCH) ? 21 : 23;
    }

    protected final int getDay(final int year) {
        int dayOfEquinox = day;

        if (month() == Calendar.MARCH) {
            // year / 4 is integer division; for 2024 the March day is floor(0.24242*2024 - 506 +
            // 35.84) = floor(20.498) = 20.
            if (1900 <= year && year <= 2099) {
                dayOfEquinox =
                    (int)Math.floor(
                            0.24242 * year - year / 4 + 35.84);
            }
        }
        else if (month() == Calendar.SEPTEMBER) {
            // For 2024 this gives floor(0.24204*2024 - 506 + 39.01) = floor(22.899) = 22.
            if (1900 <= year && year <= 2099) {
                dayOfEquinox =
                    (int)Math.floor(
                            0.24204 * year - year / 4 + 39.01);
            }
        }

        return dayOfEquinox;
    }
}

//end of EquinoxHolidayInfo.java
