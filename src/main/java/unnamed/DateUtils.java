package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The server's times are "yyyy-MM-dd HH:mm:ss" texts; these read, shift and shorten them.
 */
public class DateUtils {

	private static SimpleDateFormat format() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	/** Returns null when the text is not such a time. */
	public static Date parse(String time) {
		try {
			return time == null ? null : format().parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date parseDate(String time) {
		return parse(time);
	}

	/** Shortens a time to month, day, hour and minute ("05-01 12:30"); other text comes back as it is. */
	public static String formatTime(String time) {
		Date date = parse(time);
		return date == null ? time : new SimpleDateFormat("MM-dd HH:mm").format(date);
	}

	public static String now() {
		return format().format(new Date());
	}

	public static String addHours(String time, int hours) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parse(time));
		calendar.add(Calendar.HOUR_OF_DAY, hours);
		return format().format(calendar.getTime());
	}
}
