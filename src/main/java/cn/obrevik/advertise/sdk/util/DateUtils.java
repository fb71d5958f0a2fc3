package cn.obrevik.advertise.sdk.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {
	
	/**
	 * 当前时间的固定格式输出;
	 * @param pattern 日期输出格式
	 * @return string
	 */
	public static String formatNow(String pattern) {
		
		if (pattern == null || "".equals(pattern)) pattern = "yyyy-MM-dd HH:mm:ss";
		
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static boolean isToday(String dateString) {
		String match = formatNow("yyyy-MM-dd");
		try {
			Date date = parseDate(dateString);
			String day;
			if (date == null) {
				day = "";
			} else {
				day = new SimpleDateFormat("yyyy-MM-dd").format(date);
			}
			if (match.equals(day)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static Date parseDate(String dateString) {
		Date date = null;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = format.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}
}
