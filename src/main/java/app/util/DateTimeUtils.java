package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * 日期时间相关工具方法,包括时间格式化等.
 */
public class DateTimeUtils {
	static {
		new Random();
	}

	/**
	 * 计算时间长度为分钟, 时间. <br>
	 * 例如: 给定 xxx, 展示为xx:xx. xx分钟.
	 * 
	 * @param inputLength
	 *            输入的持续时间,毫秒为单位.
	 */
	public static String formatDuration(long inputLength) {
		StringBuilder buffer = new StringBuilder();
		// Example: 125000 ms gives 125 s, then 2 minutes and 5 seconds, formatted as "02:05".
		// Minutes are never wrapped into hours, so 3725000 ms gives "62:05".
		long totalSeconds = inputLength / 1000;
		long minutes = totalSeconds / 60;
		long second = totalSeconds - minutes * 60;
		// The builder is new and empty here, so this delete has no effect.
		buffer.delete(0, buffer.length());
		if (minutes < 10) {
			buffer.append("0");
		}
		buffer.append(minutes);
		buffer.append(":");
		if (second < 10) {
			buffer.append("0");
		}
		buffer.append(second);
		return buffer.toString();
	}

	/**
	 * 格式化时间.
	 * 
	 * @param timeFormat
	 *            例如 "yyyy.MM.dd HH:mm"
	 * @return 根据给定的格式化定义返回当前时间的字符串
	 */
	public static String formatNow(String timeFormat) {
		Date date = new Date();
		return formatDate(date, timeFormat);
	}

	/**
	 * 根据给定的格式化定义, date.
	 * 
	 * @param date
	 *            时间.
	 * @param timeFormat
	 *            例如 "yyyy.MM.dd HH:mm".
	 * @return formatted data.
	 */
	public static String formatDate(Date date, String timeFormat) {
		// A new SimpleDateFormat is built on every call because the class is not thread-safe. It
		// uses the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
		return sdf.format(date);
	}

	public static String formatMillis(long time, String format) {
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * 格式化时间戳为日期时间格式
	 *
	 * @param millis 时间戳
	 * @return 格式化的日期时间字符串
	 */
	public static String formatDateTime(long millis) {
		Date date = new Date(millis);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * 格式化时间戳为日期格式
	 *
	 * @param millis 时间戳
	 * @return 格式化的日期字符串
	 */
	public static String formatDay(long millis) {
		Date date = new Date(millis);
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 获取星期几
	 *
	 * @param millis 时间戳
	 * @return 星期几（0=周日, 1=周一, ..., 6=周六）
	 */
	public static int getDayOfWeek(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(millis));
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives the
		// documented 0 to 6 range, and the next two lines clamp it to that range.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (dayOfWeek < 0) dayOfWeek = 0;
		if (dayOfWeek >= 7) dayOfWeek = 6;
		return dayOfWeek;
	}

	/**
	 * 判断字符串是否为空白
	 *
	 * @param str 待检查的字符串
	 * @return 如果为null或空字符串返回true
	 */
	public static boolean isBlank(String str) {
		return null == str || str.trim().length() == 0;
	}

	/**
	 * 判断是否是今天
	 *
	 * @param millis 时间戳
	 * @return 如果是今天返回true
	 */
	public static boolean isToday(long millis) {
		// The day is compared through yyyy-MM-dd strings in the default time zone, so "today"
		// follows the device's local midnight.
		String targetDay = formatDay(millis);
		String today = formatDay(System.currentTimeMillis());
		return targetDay.equals(today);
	}

	/**
	 * 获取指定天数前的时间戳(0点开始)
	 *
	 * @param daysAgo 往前推多少天（1=今天，2=昨天，以此类推）
	 * @return 时间戳
	 */
	public static long getMillisDaysAgo(int daysAgo) {
		// 使用getTodayBoundary获取今天0点时间戳，然后减去(daysAgo-1)天
		return getTodayBoundary(true) - (daysAgo - 1) * 86400000L;
	}

	/**
	 * 获取今天的日期字符串 (yyyy-MM-dd)
	 *
	 * @return 今天的日期字符串
	 */
	public static String getTodayString() {
		return formatDate(new Date(), "yyyy-MM-dd");
	}

	/**
	 * 补齐日期字符串到8位数
	 *
	 * @param str 日期字符串
	 * @return 补齐8位的日期字符串
	 */
	public static String padWithZeros(String str) {
		if (TextUtils.isEmpty(str)) {
			return "00000000";
		}
		try {
			// Digits are never checked. A string of 8 or more characters is returned unchanged, so
			// "123" gives "00000123".
			while (str.length() < 8) {
				str = "0" + str;
			}
			return str;
		} catch (Exception e) {
			e.printStackTrace();
			return "00000000";
		}
	}

	/**
	 * 获取指定日期的0点或24点时间戳
	 *
	 * @param date 日期
	 * @param isStartOfDay true=0点，false=24点
	 * @return 时间戳（毫秒）
	 */
	public static long getDayBoundary(Date date, boolean isStartOfDay) {
		// Formatting the date, then parsing it back with 00:00:00 truncates it to local midnight.
		// If parsing fails, the current time is used instead, so the result is not a midnight.
		String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(date) + " 00:00:00";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date todayDate;
		try {
			todayDate = simpleDateFormat.parse(todayStr);
		} catch (ParseException e) {
			e.printStackTrace();
			todayDate = new Date();
		}

		long currTimeStamp = todayDate.getTime();
		if (!isStartOfDay) { // 如果需要24:00
			// The end of the day is midnight plus a fixed 24 hours. This is not the next midnight
			// on a 23-hour or 25-hour daylight-saving day.
			currTimeStamp += 24 * 60 * 60 * 1000;
		}
		return currTimeStamp;
	}

	/**
	 * 获取今天的0点或24点时间戳
	 *
	 * @param isStartOfDay true=0点，false=24点
	 * @return 时间戳（毫秒）
	 */
	public static long getTodayBoundary(boolean isStartOfDay) {
		return getDayBoundary(new Date(), isStartOfDay);
	}

	/**
	 * 将字符串转换为int，null或空字符串返回0
	 *
	 * @param str 字符串
	 * @return int值
	 */
	public static final int parseInt(String str) {
		return parseIntOrDefault(str, 0);
	}

	/**
	 * 将字符串转换为int，null或空字符串返回defaultValue
	 *
	 * @param str 字符串
	 * @param defaultValue 默认值
	 * @return int值
	 */
	public static final int parseIntOrDefault(String str, int defaultValue) {
		if (TextUtils.isEmpty(str)) {
			return defaultValue;
		}
		int value;
		try {
			// Surrounding whitespace, a decimal point or an out-of-range value all make this
			// throw, and the default is returned instead.
			value = Integer.parseInt(str);
		} catch (Exception e) {
			e.printStackTrace();
			value = defaultValue;
		}
		return value;
	}

}
