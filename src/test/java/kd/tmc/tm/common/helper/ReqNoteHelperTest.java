package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.calendar;
import static kd.tmc.tm.common.Fixture.date;
import static kd.tmc.tm.common.Fixture.dec;
import static kd.tmc.tm.common.Fixture.object;
import static kd.tmc.tm.common.Fixture.priceRule;
import static kd.tmc.tm.common.Fixture.quoteSource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.botp.plugin.args.AfterFieldMappingEventArgs;

/**
 * buildOtherForPush on a calendar whose holidays are Wed 2026-03-04 and Mon 2026-04-06; bizdate is
 * Tue 2026-03-03, so the spot date (two business days on) is Fri 2026-03-06.
 */
class ReqNoteHelperTest {

    private static DynamicObject bill(String entity, Object... namesAndValues) {
        DynamicObject bill = object(entity, namesAndValues);
        bill.set("bizdate", date("2026-03-03"));
        calendar(bill, "workcalendar", date("2026-03-04"), date("2026-04-06"));
        return bill;
    }

    /** A quote row: pair, day, buy and sell price (middle as buy). */
    private static Object[] q(String pair, String day, String buy, String sell) {
        return new Object[]{pair, date(day), dec(buy), dec(sell), dec(buy)};
    }

    /** Pushes from a request note entry holding the field, mapped as the push maps it. */
    private static void push(DynamicObject bill, Long rule, String field, Object value) {
        DynamicObject src = object("tm_reqnote_forwardinfo", field, value);
        ReqNoteHelper.buildOtherForPush(bill, rule, Collections.singletonList(src), new AfterFieldMappingEventArgs(
                Collections.singletonMap(field, src.getDataEntityType().getProperty(field))));
    }

    @Test
    void spotCapsDelayAndPricesFromQuoteSide() {
        Long rule = (Long) priceRule(quoteSource(q("USD/CNY", "2026-03-02", "7.00", "7.01"),
                q("CNY/USD", "2026-03-05", "0.13", "0.14"), q("USD/CNY", "2026-03-05", "7.20", "7.30"),
                q("USD/CNY", "2026-03-06", "7.40", "7.50"), q("USD/EUR", "2026-03-06", "0.90", "0.91"),
                q("USD/EUR", "2026-03-09", "0.96", "0.97"), q("USD/EUR", "2026-03-10", "0.50", "0.50"))).getPkValue();
        DynamicObject direct = bill("tm_forex", "settledate", date("2026-03-05"), "pair", "USD/CNY",
                "tradedirect", "buy", "amount", dec("1000"));
        ReqNoteHelper.buildOtherForPush(direct, rule, null, null);
        // (3-3, 3-5] holds only Thu 3-5, the 3-4 holiday left out
        assertEquals(1, direct.getInt("settledelay"));
        // latest in [3-3, 3-5] is 3-5, the pair before its reverse; a buyer of a direct quote takes the sell price
        assertEquals("USD/CNY", direct.getString("fxquote"));
        assertEquals(dec("7.30"), direct.getBigDecimal("spotrate"));
        assertEquals(dec("7300.00"), direct.getBigDecimal("sellamount"));

        DynamicObject inverted = bill("tm_forex", "settledate", date("2026-03-09"), "pair", "EUR/USD",
                "tradedirect", "buy", "amount", dec("1000"));
        ReqNoteHelper.buildOtherForPush(inverted, rule, null, null);
        // (3-3, 3-9] holds Thu 3-5, Fri 3-6, Mon 3-9: 3, capped at 2
        assertEquals(2, inverted.getInt("settledelay"));
        // the reverse quote of 3-9; a buyer of an inverted quote takes the buy price: 1000 / 0.96
        assertEquals("USD/EUR", inverted.getString("fxquote"));
        assertEquals(dec("0.96"), inverted.getBigDecimal("spotrate"));
        assertEquals(dec("1041.666667"), inverted.getBigDecimal("sellamount"));

        DynamicObject other = bill("tm_other", "settledate", date("2026-03-09"), "pair", "EUR/USD", "amount", dec("1"));
        ReqNoteHelper.buildOtherForPush(other, rule, null, null);
        assertNull(other.get("settledelay"));
        assertNull(other.get("spotrate"));
    }

    @Test
    void forwardAdjustsDatesTermsAndRateWithOrWithoutRange() {
        Long rule = (Long) priceRule(quoteSource(q("USD/CNY", "2026-05-29", "7.10", "7.20"),
                q("USD/CNY", "2026-06-01", "7.30", "7.40"), q("USD/CNY", "2026-06-02", "7.50", "7.60"))).getPkValue();
        DynamicObject single = bill("tm_forex_forward", "settledate", date("2026-05-30"), "dateadjustmethod",
                "modifiedfollowing", "pair", "USD/CNY", "tradedirect", "buy", "amount", dec("1000"));
        push(single, rule, "isoptionaltraction", false);
        // Sat 5-30: the following Mon 6-1 leaves May, so back to Fri 5-29
        assertEquals(date("2026-05-29"), single.getDate("adjustsettledate"));
        assertEquals("2m24d", single.getString("term"));
        // the 5-29 quote; a buyer of a direct quote takes the sell price
        assertEquals(dec("7.20"), single.getBigDecimal("spotrate"));
        assertEquals(dec("7200.00"), single.getBigDecimal("sellamount"));

        DynamicObject range = bill("tm_forex_forward", "isdaterange", true, "settledate_start", date("2026-04-04"),
                "settledate_end", date("2026-05-31"), "dateadjustmethod", "following", "pair", "USD/CNY",
                "tradedirect", "sell", "amount", dec("1000"));
        push(range, rule, "isoptionaltraction", true);
        // Sat 4-4 goes past the Mon 4-6 holiday to Tue 4-7; Sun 5-31 to Mon 6-1
        assertEquals(date("2026-04-07"), range.getDate("adjsettledate_start"));
        assertEquals(date("2026-06-01"), range.getDate("adjsettledate_end"));
        assertEquals("29d", range.getString("term"));
        assertEquals("2m25d", range.getString("term_end"));
        // the quote at the adjusted end 6-1; a seller of a direct quote takes the buy price
        assertEquals(dec("7.30"), range.getBigDecimal("spotrate"));
        assertEquals(dec("7300.00"), range.getBigDecimal("sellamount"));
    }

    private static DynamicObject swap(String near, String far, DynamicObject rule) {
        DynamicObject bill = bill("tm_forex_swaps", "settledate", date(near), "settledate_far", far == null ? null : date(far),
                "dateadjustmethod", "preceding", "pair", "USD/CNY", "tradedirect", "buy", "amount", dec("1000"),
                "buyamount_far", dec("1000"), "pricerule", rule);
        ReqNoteHelper.buildOtherForPush(bill, null, null, null);
        return bill;
    }

    @Test
    void swapsClassifyByTheSpotDateAndPriceBothLegs() {
        // near Thu 3-5 and far Fri 3-6 are not after the spot date 3-6; (3-3, 3-5] has one business day
        DynamicObject spot = swap("2026-03-05", "2026-03-06", null);
        assertEquals("SPOTTOSPOT", spot.getString("swaptype"));
        assertEquals(true, spot.getBoolean("isovernight"));
        assertEquals(1, spot.getInt("offset"));
        assertEquals("1", spot.getString("offset_far"));
        assertEquals(1, spot.getInt("settledelay"));

        DynamicObject rule = priceRule(quoteSource(q("USD/CNY", "2026-03-06", "7.10", "7.12"),
                q("USD/CNY", "2026-03-09", "7.15", "7.16"), q("USD/CNY", "2026-04-03", "7.20", "7.23"),
                q("USD/CNY", "2026-04-07", "7.90", "7.90")));
        DynamicObject fwd = swap("2026-03-06", "2026-04-04", rule);
        assertEquals("SPOTTOFWD", fwd.getString("swaptype"));
        assertEquals(false, fwd.getBoolean("isovernight"));
        assertEquals("0d", fwd.getString("term"));
        assertEquals("29d", fwd.getString("term_far"));
        assertEquals(2, fwd.getInt("settledelay"));
        // far Sat 4-4 goes back to Fri 4-3
        assertEquals(date("2026-04-03"), fwd.getDate("adjustsettledate_far"));
        // near: the 3-6 sell price; far: the 4-3 buy price, the other side
        assertEquals(dec("7.12"), fwd.getBigDecimal("spotrate"));
        assertEquals(dec("7.20"), fwd.getBigDecimal("forwrate"));
        assertEquals(dec("7120.00"), fwd.getBigDecimal("sellamount"));
        assertEquals(dec("7200.00"), fwd.getBigDecimal("sellamount_far"));
        // (7.20 - 7.12) x 10000
        assertEquals(0, dec("800").compareTo(fwd.getBigDecimal("pips")));

        DynamicObject fwdFwd = swap("2026-03-09", "2026-06-08", null);
        assertEquals("FWDTOFWD", fwdFwd.getString("swaptype"));
        assertEquals(false, fwdFwd.getBoolean("isovernight"));
        assertEquals("3d", fwdFwd.getString("term"));
        assertEquals("3m2d", fwdFwd.getString("term_far"));
        assertEquals(2, fwdFwd.getInt("settledelay"));

        // no far date yet: the swap is left unclassified
        DynamicObject noFar = swap("2026-03-09", null, null);
        assertNull(noFar.get("swaptype"));
        assertNull(noFar.get("term"));
    }

    private static DynamicObject option(String settle, String fxquote, String rate) {
        DynamicObject bill = bill("tm_forex_options", "settledate", date(settle), "dateadjustmethod", "following",
                "pair", "USD/CNY", "fxquote", fxquote, "exchangerate", dec(rate), "amount", dec("1000"));
        push(bill, null, "opdeliverydate", date(settle));
        return bill;
    }

    @Test
    void optionsSettleExpiryTermAmountAndPremiumDates() {
        DynamicObject late = option("2026-04-04", "USD/CNY", "7.25");
        // Sat 4-4 goes past the Mon 4-6 holiday to Tue 4-7; after the spot date 3-6 the delay is 2
        assertEquals(date("2026-04-07"), late.getDate("adjustsettledate"));
        assertEquals(2, late.getInt("settledelay"));
        assertEquals("29d", late.getString("term"));
        // two business days before Tue 4-7, past the holiday and the weekend: Fri 4-3, Thu 4-2
        assertEquals(date("2026-04-02"), late.getDate("adjexpiredate"));
        assertEquals(dec("7250.00"), late.getBigDecimal("sellamount"));
        assertEquals(date("2026-03-06"), late.getDate("premiumdate"));
        assertEquals(date("2026-03-06"), late.getDate("buysettledate"));

        DynamicObject early = option("2026-03-05", "CNY/USD", "0.14");
        // Thu 3-5 is before the spot date: the delay is its gap, one business day
        assertEquals(1, early.getInt("settledelay"));
        assertEquals("-1d", early.getString("term"));
        assertEquals(date("2026-03-03"), early.getDate("adjexpiredate"));
        // inverted quote: 1000 / 0.14 = 7142.857142..
        assertEquals(dec("7142.857143"), early.getBigDecimal("sellamount"));
        assertEquals(date("2026-03-05"), early.getDate("premiumdate"));
    }
}
