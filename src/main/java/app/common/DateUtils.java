/*
 * Date helpers that turn the current time or a given Date into pattern strings, parse such strings
 * back, and compute day and month boundaries with Calendar. The formatting and parsing methods
 * share static SimpleDateFormat instances, which are not synchronized, so callers on different
 * threads must not use them at the same time. Methods that take a pattern build their own
 * formatter. Failures are not thrown but returned as a fallback: "" from yesterdayDate, null from
 * minusSeconds and parseDate, 0 from parseTimestamp, todayStartTimestamp and daysBetween. The
 * range helpers chain these: dateRangeMap counts whole days, and buildDateMap steps back one day
 * at a time through minusSeconds.
 */
package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 日期变化 
 */
public class DateUtils {
	
	/**
	 * Static fields initialize in text order, so these pattern strings must stay above the
	 * formatter fields built from them. A formatter declared earlier would receive null.
	 */
	private static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static String DATE_PATTERN = "yyyy-MM-dd";
	
	/** 日期格式 */
	public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
	private static String YEAR_PATTERN = "yyyy";
	private static String MONTH_PATTERN = "MM";
	private static String DAY_PATTERN = "dd";
	
	/** 日期时间格式 */
	public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(DATE_TIME_PATTERN);
	/** 年份格式 */
	public static SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat(YEAR_PATTERN);
	/** 月份格式 */
	public static SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat(MONTH_PATTERN);
	/** 日格式 */
	public static SimpleDateFormat DAY_FORMAT = new SimpleDateFormat(DAY_PATTERN);
	/** 分钟格式 */
	public static SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	/** 只包含日期的格式 */
	public static SimpleDateFormat DATE_ONLY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	/** 紧缩格式 */
	public static SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

	/**
	 * 获取当前时间的日期和时间字符串
	 * 
	 * @return 时间格式字符串
	 */
	public static String currentDateTime() {
		Date date = new Date();
		return DATE_TIME_FORMAT.format(date);
	}
	
	/**
	 * 格式化传入的日期为 yyyy-MM-dd HH:mm:ss 格式
	 * @param date
	 * @return
	 */
	public static String formatDateTime(Date date) { 
		return date == null ? null : DATE_TIME_FORMAT.format(date);
	}
	
	/**
	 *  昨天的日期，格式为 yyyy-MM-dd 形式
	 * @return
	 */
	public static String yesterdayDate() {
		// DAY_SECONDS * 1000 is 86,400,000 ms, so the date is taken exactly 24 hours before now
		// and then formatted as yyyy-MM-dd.
		long timpstamp = DateUtils.DAY_SECONDS * 1000;
		Date date = new Date(System.currentTimeMillis() - timpstamp);
		String dateText = DATE_ONLY_FORMAT.format(date);
		String yestadyText = "";
		try {
			
			// Appending midnight, parsing with DATE_TIME_FORMAT and reformatting date-only gives
			// back the same yyyy-MM-dd text. If parsing fails, the "" set above is returned.
			date = DateUtils.DATE_TIME_FORMAT.parse(dateText + " 00:00:00");
			yestadyText = DateUtils.DATE_ONLY_FORMAT.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			
		}
		
		return yestadyText;
	
	}
	
	/**
	 * This is an instance method, so it needs a DateUtils object. A minus sign is prefixed to the
	 * text before parsing, so "3" becomes -3 and the result is three days back. Input that already
	 * starts with "-", or that is not a number, makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public String dateDaysAgo(String day){
		Calendar calendar = Calendar.getInstance();
		day = "-" + day;
		int daynum = Integer.parseInt(day);
		calendar.add(Calendar.DATE, daynum);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String string = simpleDateFormat.format(calendar.getTime());
		return string;
	}
	
	/**
	 * 获取当前时间的年份
	 * 
	 * @return 年份的字符串表现形式
	 */
	public static String currentYear() {
		return YEAR_FORMAT.format(new Date());
	}

	/**
	 * 获取当前时间的月份
	 * 
	 * @return 月份的字符串表现形式
	 */
	public static String currentMonth() {
		return MONTH_FORMAT.format(new Date());
	}

	/**
	 * 获取当前时间的日
	 * 
	 * @return 日的字符串表现形式
	 */
	public static String currentDay() {
		return DAY_FORMAT.format(new Date());
	}
	
	/**
	 * 当前日期，格式yyyy-MM-dd
	 * @return
	 */
	public static String currentDate() {
		return DATE_FORMAT.format(new Date());
	}
	
	/**
	 * 格式 yyyy-MM-dd
	 * @param date
	 * @return
	 */
	public static String formatDate(Date date) {
		// Unlike formatDateTime there is no null guard here; the Date is passed straight to the
		// shared formatter.
		return DATE_FORMAT.format(date);
	}
	
	/**
	 * 获取当天
	 */
	public static long todayStartTimestamp() {
		// Formatting today as date-only and parsing it back yields local midnight. The result is
		// in seconds, not milliseconds, and is 0 if parsing fails.
		Date today = new Date();
		String todayText = DATE_ONLY_FORMAT.format(today);
		long todayLong = 0L;
		try {
			today = DATE_ONLY_FORMAT.parse(todayText);
			todayLong = today.getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
			
		}
		
		return todayLong;
	}
	
	
	/**
	 * 获取当前格式yyyyMMdd
	 * @return
	 */
	public static String currentCompactDate() {
		return COMPACT_DATE_FORMAT.format(new Date());
	}
	
	
	/**
	 * 获取昨天
	 * @return
	 */
	public static String yesterdayCompactDate() {
		// Same 86,400,000 ms step back as yesterdayDate, but formatted as yyyyMMdd with no
		// parsing.
		long timpstamp = DateUtils.DAY_SECONDS * 1000;
		Date date = new Date(System.currentTimeMillis() - timpstamp);
		return COMPACT_DATE_FORMAT.format(date);
   }
	
	/**
	 * 获取昨天开始时间
	 * 
	 */
	public static Date yesterdayStart() {
		// Steps back one calendar day, then zeroes the hour, minute and second. MILLISECOND is not
		// set, so the result keeps the current 0 to 999 milliseconds.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		return calendar.getTime();
	}
	
	/**
	 * Expects milliseconds because it goes through new Date(long). A value from parseTimestamp or
	 * todayStartTimestamp, which return seconds, must be multiplied by 1000 first.
	 */
	public static String formatTimestamp(long timestamp, String pattern) {
		SimpleDateFormat resultFormat = new SimpleDateFormat(pattern);
		Date date = new Date(timestamp);
		return resultFormat.format(date);
	}
	
	
	/**
	 * Midnight of the current day, with the current milliseconds carried over as in
	 * yesterdayStart.
	 */
	public static Date todayStart() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		return calendar.getTime();
	}
	
	/**
	 * 23:59:59 of the current day, with the current milliseconds kept.
	 */
	public static Date todayEnd() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.HOUR_OF_DAY, 23);

		return calendar.getTime();
	}
	
	public static Date yesterdayEnd() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.HOUR_OF_DAY, 23);

		return calendar.getTime();
	}

	/**
	 * Moves to the Sunday of the Calendar's current week and keeps the time of day. Which Sunday
	 * that is depends on the default locale's first day of the week.
	 */
	public static Date startOfWeek(Date time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		return calendar.getTime();
	}
	
	public static Date endOfWeek(Date time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		return calendar.getTime();
	}
	
	/**
	 * Only the day changes; the time of day of the given Date is kept.
	 */
	public static Date startOfMonth(Date time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/**
	 * Setting day 1 before adding a month avoids clamping. From the 31st, it goes to the 1st, then
	 * the 1st of the next month, then minus one day, giving the last day of the original month
	 * whatever its length.
	 */
	public static Date endOfMonth(Date time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return calendar.getTime();
	}

	/**
	 * Adding the month first may clamp the day, for example 31 to 30. This does not matter because
	 * the day is set to 1 afterwards.
	 */
	public static Date startOfNextMonth(Date time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/**
	 * Same day-1 trick as endOfMonth, with two months added, so the result is the last day of the
	 * following month.
	 */
	public static Date endOfNextMonth(Date time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, 2);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return calendar.getTime();
	}
	
	/**
	 * 一天的秒数
	 */
	public static long DAY_SECONDS = 60 * 60 * 24;
	
	/**
	 * 
	 * @param time 按 patten 格式的时间
	 * @param seconds 要减去的秒数
	 * @return
	 */
	public static String minusSeconds(String time, long seconds, String patten) {
		// Parses time with patten, subtracts seconds * 1000 ms and formats with the same pattern.
		// With "yyyy-MM-dd" and 86,400 seconds, this gives the previous date. It returns null if
		// the text does not match the pattern.
		String result = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(patten);
		    Date dt = sdf.parse(time);
		    long dtLong = dt.getTime();
		    dtLong -= seconds * 1000;
		    dt = new Date(dtLong);
			result = new SimpleDateFormat(patten).format(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Returns epoch seconds. A parse failure also returns 0, which cannot be told apart from the
	 * epoch itself.
	 */
	public static long parseTimestamp(String time, String partten) {
		SimpleDateFormat sdf = new SimpleDateFormat(partten);
		Date dt;
		long result = 0;
		try {
			dt = sdf.parse(time);
			result = dt.getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 按指定格式解析Date，失败时返回null
	 * @param date
	 * @return
	 */
	public static Date parseDate(String date, String partten) {
		// Builds a fresh formatter on each call, so unlike the shared fields it can be used from
		// any thread. It returns null on failure.
		SimpleDateFormat sdf = new SimpleDateFormat(partten);
		try {
			return sdf.parse(date);
		} catch (ParseException e) {
		}
		return null;
	}
	
	/**
	 * Returns null when either date is null or empty. Otherwise it returns the map from
	 * buildDateMap for the whole-day difference date1 minus date2, with date1 first reformatted to
	 * canonical yyyy-MM-dd. Any exception leaves the empty map created above.
	 */
	public static Map<String, String> dateRangeMap(String date1, String date2, boolean withLargeDate) {
		Map<String, String> result = new HashMap<String, String>();
		if(date1 == null || date1.equals("") || date2 == null || date2.equals("")) {
			result = null;
		} else {
			try {
				Date d1 = DATE_FORMAT.parse(date1);
				date1 = DATE_FORMAT.format(d1);
				Date d2 = DATE_FORMAT.parse(date2);  
		        // The division truncates toward zero. If date1 is three days after date2,
		        // 259,200,000 / 86,400,000 = 3. If date1 is earlier, the count is negative and
		        // buildDateMap adds no stepped dates.
		        int dateNum =  Integer.parseInt("" + (d1.getTime() - d2.getTime()) / (1000 * 3600 * 24));
				result = buildDateMap(date1, dateNum, withLargeDate);
			} catch(Exception e) {
				// 解析失败时返回空表
			}
			
		}
		return result;
	}
	
	/**
	 * 
	 * @param date1 开始时间
	 * @param date2
	 * @param withLargeDate
	 * @return
	 */
	public static Integer daysBetween(String date1, String date2, boolean withLargeDate){
		// Returns the signed whole-day difference date1 minus date2. Empty input and unparsable
		// input both return 0.
		Integer dateNum = null;
		if(date1 == null || date1.equals("") || date2 == null || date2.equals("")) {
			dateNum = 0;
		} else {
			long days;
			try {
				Date d1 = DATE_FORMAT.parse(date1);
				date1 = DATE_FORMAT.format(d1);
				Date d2 = DATE_FORMAT.parse(date2);  
		        days = (d1.getTime() - d2.getTime()) / (1000 * 3600 * 24);
			} catch(Exception e) {
				return  0;
			}
			dateNum =  Integer.parseInt("" + days);
			
		}
		
		return dateNum;
	}
	
	
	/**
	 * Keys and values are the same yyyy-MM-dd strings. startDate is included only when
	 * withLargeDate is true. A positive dateNum then adds that many earlier dates. For example,
	 * dateNum 3 with withLargeDate true gives the start and the three days before it, four
	 * entries. A null dateNum throws NullPointerException when unboxed.
	 */
	public static Map<String, String> buildDateMap(String startDate, Integer dateNum, boolean withLargeDate) {
		Map<String, String> dateMap = new HashMap<String, String>();
		if(dateNum == 0 || withLargeDate) {
			if(withLargeDate) {
				dateMap.put(startDate, startDate);
			}		
		}
		if(dateNum > 0) {
			for(int i = 0; i < dateNum; i++){
				// Each step starts from the date produced by the previous step, so the dates walk
				// backwards one day at a time.
				startDate = minusSeconds(startDate, DateUtils.DAY_SECONDS, DateUtils.DATE_PATTERN);
				dateMap.put(startDate, startDate);
			}
		}
		return dateMap;
	}
	
	/**
	 * @param date
	 * @param days
	 * @return
	 */
	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar is lenient by default, so a day-of-year past the year's end rolls over. Day 365
		// plus 3 moves into the next year, and negative days move back.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + days);
		return calendar.getTime();
	}
	
	public static Date addMinutes(Date date, int minutes) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MINUTE, minutes);
		return calendar.getTime();
	}
	
	public static String formatWith(Date date, String partten) {
		return new SimpleDateFormat(partten).format(date);
	}
	
	
	/**
	 * 
	 * @Title: secondsBetween
	 * @param end
	 * @param start
	 * @return end 与 start 相差的秒数
	 */
	public static int secondsBetween(Date end, Date start) {
		// The difference is truncated to whole seconds and cast to int. Spans over
		// Integer.MAX_VALUE seconds, about 68 years, wrap around.
		if (end == null || start == null) {
			throw new RuntimeException("参数为空");
		}
		long endTime = end.getTime();
		long startTime = start.getTime();
		return (int) ((endTime - startTime) / 1000);
	}

}
