/*
 * Replaces the treasury base module: business days. A calendar collection has rows whose
 * fbasedataid is a calendar listing its holidays in the date field of its entryentity rows; a
 * business day is a weekday that no calendar of the collection lists.
 */
package kd.tmc.fbp.common.helper.business;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tmc.fbp.common.enums.AdjustMethodEnum;
import kd.tmc.fbp.common.enums.BasisEnum;
import kd.tmc.fbp.common.util.TcDateUtils;

public class TradeBusinessHelper {

    /** A business day stays; otherwise the date moves as the method says. */
    public static Date callAdjustSettleDate(DynamicObjectCollection wc, Date date, AdjustMethodEnum method) {
        Set<LocalDate> holidays = holidays(wc);
        LocalDate day = TcDateUtils.toLocalDate(date);
        if (isBusinessDay(day, holidays) || method == AdjustMethodEnum.none) {
            return date;
        }
        LocalDate next = step(day, 1, holidays);
        LocalDate previous = step(day, -1, holidays);
        switch (method) {
            case following:
                return TcDateUtils.toDate(next);
            case preceding:
                return TcDateUtils.toDate(previous);
            case modifiedfollowing:
                return TcDateUtils.toDate(next.getMonth() == day.getMonth() ? next : previous);
            default:
                return TcDateUtils.toDate(previous.getMonth() == day.getMonth() ? previous : next);
        }
    }

    /** The n-th business day after the date, before it for a negative n, the date itself for 0. */
    public static Date callSettleDelayDate(DynamicObjectCollection wc, Date date, int n) {
        if (n == 0) {
            return date;
        }
        Set<LocalDate> holidays = holidays(wc);
        LocalDate day = TcDateUtils.toLocalDate(date);
        for (int i = 0; i < Math.abs(n); i++) {
            day = step(day, n > 0 ? 1 : -1, holidays);
        }
        return TcDateUtils.toDate(day);
    }

    public static Date callDelayAdjustSettleDate(DynamicObjectCollection wc, Date date, int n, AdjustMethodEnum method) {
        return callAdjustSettleDate(wc, callSettleDelayDate(wc, date, n), method);
    }

    /** The count of business days after from, up to and including to. */
    public static int callSettleDelayDay(DynamicObjectCollection wc, Date from, Date to) {
        return countBusinessDays(holidays(wc), from, to);
    }

    public static int getBasis_BetweenDay(Date start, Date end, BasisEnum basis, DynamicObject[] calendars) {
        if (basis == BasisEnum.bus_252) {
            return countBusinessDays(holidays(Arrays.asList(calendars)), start, end);
        }
        return (int) ChronoUnit.DAYS.between(TcDateUtils.toLocalDate(start), TcDateUtils.toLocalDate(end));
    }

    public static int getBasis_YearDay(int year, BasisEnum basis) {
        switch (basis) {
            case act_360:
                return 360;
            case act_365:
                return 365;
            default:
                return 252;
        }
    }

    private static int countBusinessDays(Set<LocalDate> holidays, Date from, Date to) {
        int count = 0;
        LocalDate end = TcDateUtils.toLocalDate(to);
        for (LocalDate day = TcDateUtils.toLocalDate(from).plusDays(1); !day.isAfter(end); day = day.plusDays(1)) {
            if (isBusinessDay(day, holidays)) {
                count++;
            }
        }
        return count;
    }

    private static LocalDate step(LocalDate day, int direction, Set<LocalDate> holidays) {
        do {
            day = day.plusDays(direction);
        } while (!isBusinessDay(day, holidays));
        return day;
    }

    private static boolean isBusinessDay(LocalDate day, Set<LocalDate> holidays) {
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY
                && !holidays.contains(day);
    }

    private static Set<LocalDate> holidays(Iterable<DynamicObject> calendarRows) {
        Set<LocalDate> holidays = new HashSet<>();
        if (calendarRows == null) {
            return holidays;
        }
        for (DynamicObject row : calendarRows) {
            DynamicObject calendar = row.getDynamicObject("fbasedataid");
            if (calendar == null) {
                continue;
            }
            for (DynamicObject entry : calendar.getDynamicObjectCollection("entryentity")) {
                if (entry.getDate("date") != null) {
                    holidays.add(TcDateUtils.toLocalDate(entry.getDate("date")));
                }
            }
        }
        return holidays;
    }
}
