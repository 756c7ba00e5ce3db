/*
 * Replaces the treasury base module: discount factors from a stored yield curve (md_yieldcurve of
 * a price rule and a market, entryentity rows days and rate in percent a year).
 */
package kd.tmc.fbp.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.fbp.common.bean.tc.PriceRuleInfo;
import kd.tmc.fbp.common.bean.tc.YieldCurveInfo;
import kd.tmc.fbp.common.util.TcDateUtils;

public class MarketDataHelper {

    /**
     * One curve per market id, in order; each maps every non-null date to exp(-rate/100 * t/365)
     * to 10 places, t being the days from referDate and the rate interpolated linearly by days,
     * flat beyond the ends. No curve gives an empty map.
     */
    public static PriceRuleInfo getDiscfactor(IFormView view, Date referDate, DynamicObject priceRule, Long[] marketIds, Date[] dates) {
        YieldCurveInfo[] curves = new YieldCurveInfo[marketIds.length];
        for (int i = 0; i < marketIds.length; i++) {
            DynamicObject curve = BusinessDataServiceHelper.loadSingle("md_yieldcurve", "pricerule,market,entryentity",
                    new QFilter("pricerule", "=", priceRule.getPkValue()).and("market", "=", marketIds[i]).toArray());
            Map<Date, BigDecimal> dfMap = new HashMap<>();
            for (Date date : curve == null ? new Date[0] : dates) {
                if (date != null) {
                    long t = ChronoUnit.DAYS.between(TcDateUtils.toLocalDate(referDate), TcDateUtils.toLocalDate(date));
                    double rate = rate(curve.getDynamicObjectCollection("entryentity"), t);
                    dfMap.put(date, BigDecimal.valueOf(Math.exp(-rate / 100 * t / 365)).setScale(10, RoundingMode.HALF_UP));
                }
            }
            curves[i] = new YieldCurveInfo(dfMap);
        }
        return new PriceRuleInfo(curves);
    }

    private static double rate(DynamicObjectCollection rows, long t) {
        DynamicObject below = null;
        DynamicObject above = null;
        for (DynamicObject row : rows) {
            int days = row.getInt("days");
            if (days <= t && (below == null || days > below.getInt("days"))) {
                below = row;
            }
            if (days >= t && (above == null || days < above.getInt("days"))) {
                above = row;
            }
        }
        if (below == null || above == null || below.getInt("days") == above.getInt("days")) {
            DynamicObject nearest = below == null ? above : below;
            return nearest == null ? 0 : nearest.getBigDecimal("rate").doubleValue();
        }
        double r1 = below.getBigDecimal("rate").doubleValue();
        double r2 = above.getBigDecimal("rate").doubleValue();
        return r1 + (r2 - r1) * (t - below.getInt("days")) / (above.getInt("days") - below.getInt("days"));
    }
}
