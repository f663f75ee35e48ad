/*
 * Static helpers that turn date strings, epoch-second strings and the current clock into display
 * strings or millisecond values. Each method builds its own SimpleDateFormat, which uses the
 * default time zone and locale. Most methods catch any exception and return a fallback instead of
 * throwing: an empty string, the input itself, or the current time.
 */
package bestv.commonlibs.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 获取发现的时间
     * @param datetime
     * @return
     */
    public static String getDiscoverDay(String datetime){
        try{
            // Keeps the first ten characters, the date part of a "yyyy-MM-dd HH:mm:ss" string. A
            // shorter string throws and is returned unchanged, and null comes back as null.
            return datetime.substring(0, 10);
        }catch (Exception e){
            return datetime;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the local zone into epoch milliseconds. Input that does not
     * parse, including null, yields the current time instead.
     */
    public static Long getTimeMs(String datetime){
        try{
            SimpleDateFormat sdf=new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(datetime);
            return date.getTime();
        }catch(Exception e){
            return System.currentTimeMillis();
        }
    }

    /**
     * 获取系统时间 每年中的一天
     * @return
     */
    public static String getDay(){
        try{
            Calendar calendar = Calendar.getInstance();
            // Day of the year as text, from 1 for the first of January up to 365 or 366.
            return calendar.get(Calendar.DAY_OF_YEAR) + "";
        }catch(Exception e){
            return "";
        }
    }

    /**
     * 当前时间
     * @return
     */
    public static long getCurrentTimeMs(){
        return System.currentTimeMillis();
    }

    /**
     * 返回 格式 21:49
     * @return
     */
    public static String getTime_H_m(String seconds){
        try{
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
            // The argument is epoch seconds as a decimal string, and multiplying by 1000 gives
            // milliseconds. A non-numeric string throws, so the method returns an empty string.
            Date date=new Date(new Long(seconds)*1000);

            return simpleDateFormat.format(date);
        }catch(Exception e){
            return "";
        }
    }


    public static String getTime_y_m_d(String seconds){
        try{
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            // Uses the same seconds-to-milliseconds step and empty-string fallback as getTime_H_m,
            // but keeps only the calendar date.
            Date date=new Date(new Long(seconds)*1000);

            return simpleDateFormat.format(date);
        }catch(Exception e){
            return "";
        }
    }








    /**
     * 返回 格式 昨天 / 今天 / 3月5日
     * @return
     */
    public static String getTime_M_d(String seconds){
        try{
            long current=System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("M月d日");
            long temp=new Long(seconds)*1000;
            StringBuffer sb=new StringBuffer();
            long tempPast=current-temp;//已过去的毫秒数
            Calendar calendar=Calendar.getInstance();
            // Truncating the current time to local midnight gives todayStart, and stepping back
            // one calendar day from there gives yesterdayStart.
            calendar.setTimeInMillis(current);
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);
            long todayStart=calendar.getTimeInMillis();
            calendar.add(Calendar.DAY_OF_MONTH,-1);
            long yesterdayStart=calendar.getTimeInMillis();

            // Example at 10:00: a time at 22:00 the day before falls in [yesterdayStart,
            // todayStart) and gives "昨天 ". A time at 08:00 today gives "今天 ". Anything older than
            // yesterday, or later than now, is shown as month and day, such as "3月5日".
            if(temp>=yesterdayStart && temp<todayStart){
                sb.append("昨天"+" ");
            }else if(tempPast>=0 && temp>=todayStart){
                sb.append("今天"+" ");
            }else{
                sb.append(simpleDateFormat.format(temp));
            }

            return sb.toString();
        }catch(Exception e){
            return "";
        }
    }

    /**
     * 返回 格式 2017/01/01 21:49
     * @return
     */
    public static String getSensaTime(){
        try{
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return simpleDateFormat.format(new Date());
        }catch(Exception e){
            return "";
        }
    }


    /**
     * 返回 格式 2017-01-01
     * @return
     */
    public static String getBirthday(Date birthday){
        try{
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(birthday);
        }catch(Exception e){
            return "";
        }
    }


    public static String getShowTime(String time){
        long c=System.currentTimeMillis();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        try {
            long t=new Long(time)*1000;
            StringBuffer sb=new StringBuffer();
            long tempDiff=c-t;
            // Within the last 24 hours, the age is shown in whole minutes when under an hour and
            // in whole hours otherwise. For example, 90 minutes ago is 90 minutes, which is at
            // least 60, so the result is "1小时前 ". Future times and older times print the
            // yyyy-MM-dd date instead.
            if(tempDiff>=0 && tempDiff<3600*24*1000){//1天期内
                long minutes=tempDiff/(60*1000);
                if(minutes<60){ //分
                    sb.append(minutes+"分钟前"+" ");
                }else{
                    sb.append(tempDiff/(3600*1000)+"小时前"+" ");
                }
            }else{
                sb.append(format.format(t));
            }
            return sb.toString();
        } catch (Exception e) {
            // A time string that is not a number falls back to today's date.
            return format.format(c);
        }
    }
}
