package unnamed;

import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.SolarUtil;

/**
 * The calendar arithmetic that Almanac needs. Dates are shorts: year, month, day, hour, minute.
 * The astronomy and the lunar calendar come from the cn.6tail lunar library, in Beijing time.
 */
public class CalendarMath {

    private static Solar toSolar(short[] date) {
        return Solar.fromYmdHms(date[0], date[1], date[2], date[3], date[4], 0);
    }

    /** Julian day of the local date and time, so that day n runs from JD n - 0.5 to n + 0.5. */
    public double toJulianDay(short[] date) {
        return toSolar(date).getJulianDay();
    }

    public void fromJulianDay(double julianDay, short[] date) {
        fromSolar(Solar.fromJulianDay(julianDay), date);
    }

    private static void fromSolar(Solar solar, short[] date) {
        date[0] = (short) solar.getYear();
        date[1] = (short) solar.getMonth();
        date[2] = (short) solar.getDay();
        date[3] = (short) solar.getHour();
        date[4] = (short) solar.getMinute();
    }

    /**
     * The first (节) or second (中气) solar term of a Gregorian month, to the minute. The 节 falls
     * before the 15th of its month and the 中气 after it.
     */
    public void getSolarTerm(short year, short month, boolean first, short[] term) {
        Lunar lunar = Solar.fromYmdHms(year, month, 15, 12, 0, 0).getLunar();
        JieQi jieQi = first ? lunar.getPrevJie() : lunar.getNextQi();
        fromSolar(jieQi.getSolar(), term);
    }

    /** 0 is Sunday. */
    public int dayOfWeek(short[] date) {
        return toSolar(date).getWeek();
    }

    /** The cycle value n in 0..59 with n % 10 == stem and n % 12 == branch. */
    public int toCycleIndex(int stem, int branch) {
        int n = stem;
        while (n % 12 != branch) n += 10;
        return n % 60;
    }

    /** Fills the lunar year, month and day; returns whether the month is a leap month. */
    public boolean toLunarDate(short[] date, short[] lunar) {
        Lunar l = toSolar(date).getLunar();
        lunar[0] = (short) l.getYear();
        lunar[1] = (short) Math.abs(l.getMonth());
        lunar[2] = (short) l.getDay();
        return l.getMonth() < 0;
    }

    /** A year digit by digit (二〇二四); below 100 as 十一, 二十, 三十一. */
    public String toChineseNumber(short number) {
        String digits = "〇一二三四五六七八九";
        String text = "";
        if (number >= 100) {
            for (char c : String.valueOf(number).toCharArray()) text += digits.charAt(c - '0');
            return text;
        }
        if (number >= 20) text += digits.charAt(number / 10);
        if (number >= 10) text += "十";
        if (number % 10 != 0 || number == 0) text += digits.charAt(number % 10);
        return text;
    }

    /** Whether year, month, day, hour and minute make a real date and time. */
    public boolean isValidDate(short[] date) {
        return date[1] >= 1 && date[1] <= 12 && date[2] >= 1 && date[2] <= SolarUtil.getDaysOfMonth(date[0], date[1])
                && date[3] >= 0 && date[3] <= 23 && date[4] >= 0 && date[4] <= 59;
    }
}
