/*
 * Formats date strings and timestamps for display. getWeek and formatDate read fixed character
 * positions of a yyyy-MM-dd prefix instead of parsing with a pattern.
 */
package com.zx.eselected.client.toools;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeekDayUtil {

    public static String getWeek(String pTime) {
        String Week;
        // Fixed offsets mean the input must be zero-padded: "2012-01-18" gives year 2012, month 1,
        // day 18. Shorter input throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        int year = Integer.parseInt(pTime.substring(0, 4));
        int month = Integer.parseInt(pTime.substring(5, 7));
        int day = Integer.parseInt(pTime.substring(8, 10));

        Calendar cd = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1; the example date maps to DAY_OF_WEEK 4,
        // which getWeekDay turns into "周三".
        cd.set(year, month - 1, day);
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
        Week = getWeekDay(dayOfWeek);
        return Week;
    }

    /**
     * 2012-01-18 转换成 01月18日
     */
    public static String formatDate(String mDate) {
        String str = null;

        // A null or too-short string throws inside the try, so the method prints the trace and
        // returns null.
        try {
            str = mDate.substring(5, 7) + "月" + mDate.substring(8, 10) + "日";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    public static String getTime(long time) {
        // Uses the default time zone and omits the year, so times in different years format alike.
        SimpleDateFormat format =  new SimpleDateFormat("MM-dd HH:mm:ss");
        String string = format.format(time);
        return string;
    }
    /**
     * Calendar numbers days from 1 for Sunday to 7 for Saturday; any other value yields an empty
     * string.
     */
    private static String getWeekDay(int dayForWeek) {
        if(dayForWeek==1)
        {
            return "周日";
        }
        else if(dayForWeek==2)
        {
            return "周一";

        }
        else if(dayForWeek==3)
        {
            return "周二";

        }
        else if(dayForWeek==4)
        {
            return "周三";

        }
        else if(dayForWeek==5)
        {
            return "周四";

        }
        else if(dayForWeek==6)
        {
            return "周五";

        }
        else if(dayForWeek==7)
        {
            return "周六";
        }
        return "";
    }
}
