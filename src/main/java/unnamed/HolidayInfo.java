package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 祝日の定義です。年ごとの日付はサブクラスの getDay が決めます。
 */
public abstract class HolidayInfo {

    private final String name;
    private final int month;
    private final int days;
    private final int startYear;
    private final int endYear;

    /**
     * The month is zero-based. The region is not used by any rule.
     */
    public HolidayInfo(
            final String region, final String name, final int month,
            final int days, final int startYear, final int endYear) {
        this.name = name;
        this.month = month;
        this.days = days;
        this.startYear = startYear;
        this.endYear = endYear;
    }

    protected final int month() {
        return month;
    }

    protected abstract int getDay(int year);

    /**
     * Returns null for a year outside startYear..endYear.
     */
    public final DateOfYear getDateOfYear(final int year) {
        if (year < startYear || endYear < year) {
            return null;
        }

        final Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, getDay(year));
        return new DateOfYear(cal.getTime(), name, days);
    }

    /**
     * ある年の祝日 1 件です。日付の順に並びます。
     */
    public static final class DateOfYear implements Comparable<DateOfYear> {

        private final Date date;
        private final String name;
        private final int days;

        private DateOfYear(final Date date, final String name, final int days) {
            this.date = date;
            this.name = name;
            this.days = days;
        }

        public Date date() {
            return date;
        }

        public String name() {
            return name;
        }

        public int days() {
            return days;
        }

        /**
         * A new Calendar at the day after the holiday's last day.
         */
        public Calendar calendar() {
            final Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, days);
            return cal;
        }

        public int compareTo(final DateOfYear other) {
            return date.compareTo(other.date);
        }

        /**
         * The substitute holiday (振替休日, from 1973-04-12) for a holiday on a Sunday: the first
         * following day that is not in later. Otherwise the citizens' holiday (国民の休日, from
         * 1986): the day after this one, when it is neither a Sunday nor a holiday and the day
         * after it is in later.
         */
        public Collection<DateOfYear> getAdditionalDays(final Set<DateOfYear> later) {
            final List<DateOfYear> result = new ArrayList<DateOfYear>();
            final Calendar start = Calendar.getInstance();
            start.setTime(date);
            final int year = start.get(Calendar.YEAR);
            final Calendar next = calendar();

            if (start.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    && (year * 100 + start.get(Calendar.MONTH) + 1) * 100
                            + start.get(Calendar.DAY_OF_MONTH) >= 19730412) {
                while (later.contains(new DateOfYear(next.getTime(), null, 1))) {
                    next.add(Calendar.DAY_OF_MONTH, 1);
                }
                result.add(new DateOfYear(next.getTime(), "振替休日", 1));
            }
            else if (1986 <= year
                    && next.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                final DateOfYear between = new DateOfYear(next.getTime(), "国民の休日", 1);
                next.add(Calendar.DAY_OF_MONTH, 1);

                if (!later.contains(between)
                        && later.contains(new DateOfYear(next.getTime(), null, 1))) {
                    result.add(between);
                }
            }

            return result;
        }
    }
}

//end of HolidayInfo.java
