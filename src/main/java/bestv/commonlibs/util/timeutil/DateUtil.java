/*
 * Formats and parses dates for display, using the device's default time zone and locale.
 * Timestamps given as strings of seconds are multiplied by 1000 before formatting. Every method
 * except getCurrentTimeMs catches exceptions and returns an empty string, the input or the current
 * time instead.
 */
package bestv.commonlibs.util.timeutil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	public static String getDay() {
		try {
			Calendar c = Calendar.getInstance();
			// Day of the year as text, from 1 to 366.
			return c.get(Calendar.DAY_OF_YEAR) + "";
		}
		catch(Exception ex) {
			return "";	
		}	
	}
	
	public static String getDiscoverDay(String discoverTime) {
		try {
			// Keeps the first ten characters, the date part of a "yyyy-MM-dd HH:mm:ss" value;
			// shorter or null input is returned as it is.
			return discoverTime.substring(0, 10);
		} catch (Exception e) {
			return discoverTime;
		}
	}
	
	public static Long getTimeMs(String discoverTime) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf.parse(discoverTime).getTime();
		} catch (Exception e) {
			// Unparsable or null text falls back to the current time rather than failing.
			return System.currentTimeMillis();
		}
	}
	
	public static long getCurrentTimeMs() {
		return new Date().getTime();
	}	
	

	public static String getTime_H_m(String seconds) {   
	   
		try {
	        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");   
	        // Input is in seconds, so "3600" becomes 3600000 ms before formatting.
	        long lcc_time = Long.valueOf(new Long(seconds) * 1000L);   
	        return formatter.format(lcc_time);   
		} catch(Exception ex) {

		}
		return "";
	}
	
	public static String getTime_y_m_d(String seconds) {   
	   try {
	        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");   
	        long lcc_time = Long.valueOf(new Long(seconds) * 1000L);   
	        return formatter.format(lcc_time);   
	   } catch(Exception ex) {
			   
	   }
	   return "";
	}
	
	public static String getTime_M_d(String seconds) {
	   try {
		   //获取当前时间
	   	   Long currentTime = System.currentTimeMillis();
		   SimpleDateFormat formatter = new SimpleDateFormat("M月d日 EEEE");
		   long lcc_time = Long.valueOf(new Long(seconds) * 1000L);

		   StringBuffer timeResult = new StringBuffer();
		   long temp = currentTime - lcc_time;
		   Calendar dayStart = Calendar.getInstance();
		   dayStart.setTimeInMillis(currentTime);
		   dayStart.set(Calendar.HOUR_OF_DAY, 0);
		   dayStart.set(Calendar.MINUTE, 0);
		   dayStart.set(Calendar.SECOND, 0);
		   dayStart.set(Calendar.MILLISECOND, 0);
		   long todayStart = dayStart.getTimeInMillis();
		   dayStart.add(Calendar.DAY_OF_MONTH, -1);
		   long yesterdayStart = dayStart.getTimeInMillis();
		   // Yesterday runs from local midnight one day back up to today's midnight; e.g. at
		   // 10:00, a timestamp from 23:00 the previous evening shows "昨天 ".
		   if (lcc_time >= yesterdayStart && lcc_time < todayStart) {
			   timeResult.append("昨天 ");
		   } else if(temp >= 0 && lcc_time >= todayStart) {
		   	   timeResult.append("今天 ");
		   } else {
			   timeResult.append(formatter.format(lcc_time));
		   }

		   return timeResult.toString();
	   } catch(Exception ex) {
			   
	   }
	   return "";
	}
	
}
