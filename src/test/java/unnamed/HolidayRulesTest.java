/*
 * Loads the shipped holiday table once for the class and checks the lines that
 * MainFrame.getHolidayStrings builds for chosen years. The cases are citizens' holidays,
 * substitute holidays, holidays that begin, move or end in given years, an entry spanning several
 * days, and a table line with too few fields. Each expected line has the form "yyyy-MM-dd(weekday)
 * - name".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of Japanese law that the listings rest on, on the shipped holiday table.
 */
public class HolidayRulesTest {

    private static HolidayInfoList holidays;

    @BeforeClass
    public static void loadTable() throws Exception {
        // The expected lines carry Japanese weekday names, so the default locale is set before any
        // line is built.
        Locale.setDefault(Locale.JAPAN);
        holidays = HolidayInfoList.createFromFile(
                SBHoliday.class.getResourceAsStream("/holiday_JP.ja.csv"));
    }

    private static List<String> year(int year) {
        return MainFrame.getHolidayStrings(holidays, year);
    }

    @Test
    public void citizensHolidayFillsADayBetweenTwoHolidaysFrom1986() {
        assertTrue(year(2009).contains("2009-09-22(火) - 国民の休日"));
        assertTrue(year(2019).contains("2019-04-30(火) - 国民の休日"));
        assertTrue(year(2019).contains("2019-05-02(木) - 国民の休日"));
        // A Sunday between two holidays stays a Sunday; before 1986 there is no such day.
        assertFalse(year(1997).toString().contains("1997-05-04"));
        assertFalse(year(1985).toString().contains("1985-05-04"));
    }

    @Test
    public void substituteHolidayIsTheFirstFreeDayAfterASundayHolidayFrom1973April12() {
        assertTrue(year(1973).contains("1973-04-30(月) - 振替休日"));
        assertFalse(year(1973).toString().contains("1973-02-12"));
        assertTrue(year(2020).contains("2020-05-06(水) - 振替休日"));
        // 2020-05-03 is a Sunday and the 4th and 5th are holidays, so the substitute day moves on
        // to the 6th.
        assertFalse(year(2020).toString().contains("2020-05-04(月) - 振替休日"));
    }

    @Test
    public void holidaysKeepToTheirYears() {
        assertTrue(year(2018).contains("2018-12-23(日) - 天皇誕生日"));
        assertFalse(year(2019).toString().contains("天皇誕生日"));
        assertTrue(year(2020).contains("2020-02-23(日) - 天皇誕生日"));
        assertTrue(year(2021).contains("2021-07-23(金) - スポーツの日"));
        assertTrue(year(1999).contains("1999-01-15(金) - 成人の日"));
        assertTrue(year(2000).contains("2000-01-10(月) - 成人の日"));
        // A year before every entry in the table gives an empty list.
        assertEquals(0, year(1947).size());
    }

    @Test
    public void aHolidayOfSeveralDaysShowsItsLastDayAcrossTheMonthEnd() {
        // An entry lasting three days from 2000-12-29 is shown as one line ending with its last
        // day, the 31st, and that day's weekday.
        HolidayInfo yearEnd = new DateHolidayInfo("JP", "年末", 11, 29, 3, 2000, 2000);

        assertEquals("2000-12-29(金)- 31(日) - 年末",
                MainFrame.formatHoliday(yearEnd.getDateOfYear(2000)));
    }

    @Test
    public void aShortTableLineIsSkippedAndAYearOfOneHolidayIsListed() throws Exception {
        // The first line, "短い,1", has too few fields and is skipped, so 2000 lists only 元日.
        HolidayInfoList table = HolidayInfoList.createFromFile(new ByteArrayInputStream(
                "短い,1\n元日,1,d1,1,1949\n".getBytes("UTF-8")));

        assertEquals(Arrays.asList("2000-01-01(土) - 元日"), MainFrame.getHolidayStrings(table, 2000));
    }
}
