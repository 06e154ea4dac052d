/*
 * Runs the holiday viewer's main window through one shared instance that holds the loaded holiday
 * list and the current year. It turns that year's holidays into sorted display strings and pushes
 * them to an AWT or Swing implementor picked at start-up. setHolidayInfo must be called before
 * initialization, because doInit calls changeYear, which reads the list. The year list, year
 * dialog and save button call back into changeYear, showYearDialog and saveHolidayFile. The static
 * helpers collectYearDates, formatHoliday, getHolidayStrings and getYearOption are also used by
 * the command-line path and by the plain-text serializer.
 */
package unnamed;

import environment.EnvInfo;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import ui.MainFrameBase;

import unnamed.HolidayInfo.DateOfYear;

import view.ImplementOperation;
import view.LabelManager;
import view.awt.MainFrameImp;

/**
 * Holiday のメイン ウインドウ クラスです。
 */
public final class MainFrame extends MainFrameBase {

    /**
     * Prints the full start date followed by the abbreviated weekday in parentheses; the suffix
     * format adds only the end day and its weekday after the start date.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd(EE)");
    private static final DateFormat suffixDateFormat = new SimpleDateFormat("- dd(EE)");

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares this one window
     * object.
     */
    private static MainFrame instance = new MainFrame();

    /**
     * Read once when the class loads; it becomes the first entry of the year list, and choosing it
     * opens the year dialog.
     */
    private static String selectLabel = LabelManager.getLabelProperties().getProperty(LabelManager.LABEL_SELECT);

    public static MainFrame getInstance() {return instance;}

    private HolidayInfoList holidayInfo;
    private int year;

    /**
     * Collects the year's holidays plus whatever each entry's getAdditionalDays returns, into a
     * TreeSet that sorts them and drops duplicates. It throws NullPointerException on a null list
     * and returns an empty set when the year has no holidays.
     */
    static Set<DateOfYear> collectYearDates(HolidayInfoList holidayInfo, int year) {
        if (holidayInfo == null) {
            throw new NullPointerException();
        }

        Set<DateOfYear> result = new TreeSet<DateOfYear>();
        List<DateOfYear> list = holidayInfo.getHolidaysOfYear(year);
        int size = list.size();

        if (size == 0) {
            return result;
        }

        // Walks from the last entry to the first. Each entry's additional days are computed
        // against a set that already holds the later entries but not the entry itself.
        DateOfYear doy = list.get(size - 1); // previous object
        size--;

        // A single entry never enters the loop below.
        if (size == 0) {
            result.addAll(doy.getAdditionalDays(result));
            result.add(doy);
        }

        while (size > 0) {

            // The set is empty only on the first pass, when the last entry's additional days are
            // still missing; on later passes they were already added at the fetch below.
            if (result.isEmpty()) {
                // avoid duplication by pre-calcuration
                result.addAll(doy.getAdditionalDays(result));
            }
            result.add(doy);

            // With three entries A, B, C, the order is: C's extras, then C, then B's extras, then
            // B, then A's extras, then A.
            doy = list.get(--size);
            result.addAll(doy.getAdditionalDays(result));

            // Needed because the loop stops once size reaches 0, so the first entry would
            // otherwise never be added.
            if (size == 0) {
                result.add(doy);
            }
        }

        return result;
    }

    /**
     * Builds "start date[ - end day] - name", adding the end day only for holidays longer than one
     * day.
     */
    static String formatHoliday(DateOfYear doy) {
        StringBuffer buf = new StringBuffer();
        buf.append(dateFormat.format(doy.date()));
        if (1 < doy.days()) {
            Calendar cal = doy.calendar();
            // add steps one day back, into the previous month (and year) from the 1st.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            buf.append(suffixDateFormat.format(cal.getTime()));
        }
        buf.append(" - ");
        buf.append(doy.name());
        return buf.toString();
    }

    static List<String> getHolidayStrings(HolidayInfoList holidayInfo, int year) {
        Set<DateOfYear> set = collectYearDates(holidayInfo, year);
        List<String> list = new ArrayList<String>();

        for (DateOfYear doy : set) {
            list.add(formatHoliday(doy));
        }

        return list;
    }

    /**
     * Returns the "year" option, clamped so that "-5" becomes 0. It falls back to the current year
     * when the option is absent or not a number, and in that case prints a caution without a
     * trailing newline.
     */
    static int getYearOption(final ArgumentInfo info) {
        if (info == null) {
            throw new NullPointerException();
        }

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);

        if (info.hasOption("year")) {
            String yearString = info.getOptionValue("year");

            try {
                return Math.max(Integer.parseInt(yearString), 0);
            }
            catch (NumberFormatException nfe) {
                System.err.print("Caution: Illegal year option(." + yearString + ").");
            }
        }

        return year;
    }

    private MainFrame() {
        super(true);
    }

    public final void setHolidayInfo(HolidayInfoList holidayInfo) {
        this.holidayInfo = holidayInfo;
    }

    private ImplementOperation getOperation() {
        return (ImplementOperation) getImplementor();
    }

    /**
     * The frame must implement ImplementOperation, otherwise the cast throws. Components are
     * initialized before the listeners are attached.
     */
    private void setupImplementor(Frame frame) {
        ImplementOperation op = (ImplementOperation) frame;
        op.initComponent();
        op.setYearChoiceListener(new YearChoiceListener(this, op));
        op.setSaveListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                saveHolidayFile();
            }
        });
    }

    /**
     * The field starts at 0, so the first call with any non-zero year fills the list. Repeating
     * the current year does nothing.
     */
    void changeYear(int year) {
        if (year != this.year) {
            this.year = year;
            getOperation().setHolidayList(getHolidayStrings(this.holidayInfo, this.year));
        }
    }

    private Set<DateOfYear> getCurrentHolidaySet() {
        return collectYearDates(this.holidayInfo, this.year);
    }

    /**
     * A non-positive result from the dialog leaves the year unchanged but still resets the
     * selection to the current year, so the choice no longer shows the select label.
     */
    void showYearDialog() {
        int y = getOperation().showSetYearDialog(this.year);
        getOperation().setYear(
                y > 0 ? y : this.year);
        if (y > 0 && y != this.year) {
            changeYear(y);
        }
    }

    /**
     * Offers "holiday<year>.txt" in the user's home directory as the default name. A null path
     * means nothing is written, and any failure is shown as a message.
     */
    private void saveHolidayFile() {
        String file = getOperation().getSaveFileFullPath(getFrameTitle("FileSaveDialog"), EnvInfo.getInstance().getUserHomeDir(), "holiday" + this.year + ".txt");

        if (file != null) {
            try {
                HolidayInfoSerializer ser = HolidayInfoSerializer.getInstanceForFile(file, getCurrentHolidaySet());
                ser.serialize(new FileOutputStream(file));
            }
            catch (Exception e) {
                showExceptionMessage(e);
            }
        }
    }

    /**
     * Uses one third of the screen width and half of its height; on a 1920x1080 screen this gives
     * 640x540. It throws if the implementor does not exist yet.
     */
    protected Dimension getDefaultSize() {
        Window implementor = getImplementor();

        if (implementor == null)
            throw new IllegalStateException();

        final Dimension screenDim = implementor.getToolkit().getScreenSize();
        return new Dimension(screenDim.width / 3, screenDim.height / 2);
    }

    /**
     * アプリケーション名を取得します。
     */
    protected String getAppName(boolean shortName) {
        return shortName ? "sbholiday" : "StompBox/Holiday for Java";
    }

    /**
     * メイン ウインドウ クラスと実装となるクラスのインスタンスを生成して返します。
     */
    protected Frame createImplementor(ArgumentInfo argumentInfo) {
        // Creates the AWT frame directly and loads the Swing frame by name. Reflection failures
        // are logged and leave the result null.
        Frame impl = null;

        try {
            if (isToolkitAwt(argumentInfo)) {
                impl = new MainFrameImp();
            }
            else {
                initSwing(argumentInfo);
                impl = (Frame) Class.forName("view.swing.MainFrameImp").newInstance();
            }
            setupImplementor(impl);
        }
        catch (ClassNotFoundException ce) {
            outputExceptionInfo(ce);
        }
        catch (IllegalAccessException ce) {
            outputExceptionInfo(ce);
        }
        catch (InstantiationException ce) {
            outputExceptionInfo(ce);
        }

        return impl;
    }

    /**
     * Fills the year choice with 21 entries: the select label, then the years startYear-10 through
     * startYear+9. A start year of 2000 gives 1990 to 2009.
     */
    protected boolean doInit(ArgumentInfo argumentInfo) {
        setTitle(getAppName(false) + " Ver.3.14");
        setIcon();

        List<String> results = new ArrayList<String>();
        results.add(selectLabel);

        final int startYear = getYearOption(argumentInfo);

        for (int i = -10; i < 10; i++) {
            results.add(Integer.toString(startYear + i));
        }

        getOperation().setYearList(results, startYear);
        changeYear(startYear);

        return true;
    }

    protected void restoreAdditionalState() {
        try {
            getOperation().setAdditionalState(getStateProperties());
        }
        catch (Exception e) {
            outputExceptionInfo(e);
        }
    }

    /**
     * Copies each key and value the implementor reports into the state properties; a null map adds
     * nothing.
     */
    protected void setAdditionalStatePropreties() {
        Map<String, String> map = getOperation().getAdditionalState();

        if (map != null) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                setStatePropertyValue(key, map.get(key));
            }
        }
    }

    /**
     * 終了してよいかどうか検査します。
     * @return 終了してよいのなら true。それ以外の場合は false。
     */
    protected boolean canExit() {
        return true;
    }

    /**
     * 終了する前の作業を行います。終了してよいことは確認済みで、保存する必要のある項目の状態を保存する作業などがここで行なわれます。
     */
    protected void prepareExit() {
        getOperation().prepareExit();
    }

    static String getSelectLabel() {return selectLabel;}
}
