/*
 * Replaces the treasury base module: date helpers.
 */
package kd.tmc.fbp.common.util;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Date;

public class TcDateUtils {

    /** Today at 00:00. */
    public static Date getCurrentDate() {
        return truncateDate(new Date());
    }

    /** That day at 00:00. */
    public static Date truncateDate(Date date) {
        return toDate(toLocalDate(date));
    }

    /** n days before the date. */
    public static Date getLastDay(Date date, int n) {
        return toDate(toLocalDate(date).minusDays(n));
    }

    /** Whole years, months and days from start to end, such as "1y2m5d"; "0d" for the same day. */
    public static String getDiffYMD(Date start, Date end) {
        LocalDate from = toLocalDate(start);
        LocalDate to = toLocalDate(end);
        String sign = to.isBefore(from) ? "-" : "";
        Period p = sign.isEmpty() ? Period.between(from, to) : Period.between(to, from);
        String diff = (p.getYears() > 0 ? p.getYears() + "y" : "") + (p.getMonths() > 0 ? p.getMonths() + "m" : "")
                + (p.getDays() > 0 ? p.getDays() + "d" : "");
        return diff.isEmpty() ? "0d" : sign + diff;
    }

    public static LocalDate toLocalDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static Date toDate(LocalDate date) {
        return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
