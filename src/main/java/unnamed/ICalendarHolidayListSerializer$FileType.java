package unnamed;

/**
 * A fixed set of instances compared by identity. The private constructor prevents any others from
 * being created. toString returns the display name.
 */
public final class ICalendarHolidayListSerializer$FileType {
	public static final ICalendarHolidayListSerializer$FileType UNKNOWN = new ICalendarHolidayListSerializer$FileType("unknown");
	public static final ICalendarHolidayListSerializer$FileType VCALENDAR = new ICalendarHolidayListSerializer$FileType("vCalendar");
	public static final ICalendarHolidayListSerializer$FileType ICALENDAR = new ICalendarHolidayListSerializer$FileType("iCalendar");
	private final String name;

	private ICalendarHolidayListSerializer$FileType(String p_name) {
		this.name = p_name;
	}

	public final String toString() {
		return this.name;
	}
}

//end of ICalendarHolidayListSerializer$FileType.java
