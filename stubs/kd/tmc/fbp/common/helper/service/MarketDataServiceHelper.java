/*
 * Replaces the treasury base module: quotes from a stored quote source (md_forexquote), whose
 * entryentity rows hold fxquote, quotedate, buyprice, sellprice and middleprice.
 */
package kd.tmc.fbp.common.helper.service;

import java.time.LocalDate;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.fbp.common.model.ForexQuoteInfo;
import kd.tmc.fbp.common.util.TcDateUtils;

public class MarketDataServiceHelper {

    /**
     * Of the rows quoted as the pair or its reverse on a day within [start, end] (a null bound is
     * open), the latest, the pair as asked before its reverse on the same day; null when none.
     */
    public static ForexQuoteInfo getForexQuoteInfo(Long forexQuoteId, String pair, Date start, Date end) {
        DynamicObject source = BusinessDataServiceHelper.loadSingle(forexQuoteId, "md_forexquote");
        if (source == null || pair == null) {
            return null;
        }
        String[] codes = pair.split("/");
        String reverse = codes.length == 2 ? codes[1] + "/" + codes[0] : pair;
        LocalDate from = start == null ? null : TcDateUtils.toLocalDate(start);
        LocalDate to = end == null ? null : TcDateUtils.toLocalDate(end);
        DynamicObject best = null;
        for (DynamicObject row : source.getDynamicObjectCollection("entryentity")) {
            String fxquote = row.getString("fxquote");
            Date quoteDate = row.getDate("quotedate");
            if (!pair.equals(fxquote) && !reverse.equals(fxquote) || quoteDate == null) {
                continue;
            }
            LocalDate day = TcDateUtils.toLocalDate(quoteDate);
            if (from != null && day.isBefore(from) || to != null && day.isAfter(to)) {
                continue;
            }
            if (best == null || isLater(row, best, pair)) {
                best = row;
            }
        }
        if (best == null) {
            return null;
        }
        ForexQuoteInfo info = new ForexQuoteInfo();
        info.setFxquote(best.getString("fxquote"));
        info.setBuyPrice(best.getBigDecimal("buyprice"));
        info.setSellPrice(best.getBigDecimal("sellprice"));
        info.setMiddleprice(best.getBigDecimal("middleprice"));
        return info;
    }

    private static boolean isLater(DynamicObject row, DynamicObject best, String pair) {
        int days = TcDateUtils.toLocalDate(row.getDate("quotedate")).compareTo(TcDateUtils.toLocalDate(best.getDate("quotedate")));
        if (days != 0) {
            return days > 0;
        }
        boolean asked = pair.equals(row.getString("fxquote"));
        if (asked != pair.equals(best.getString("fxquote"))) {
            return asked;
        }
        return row.getDate("quotedate").after(best.getDate("quotedate"));
    }
}
