/*
 * Checks the forward rate agreement cash-flow helper. getPayAmount is tested for payment in
 * advance or in arrears, for the buyer or the seller, and under act_360 or bus_252 day counts.
 * getDFs is tested reading a stored yield curve and returning discount factors for six dates.
 * fra() builds one model per case with fixed amount, contract rate and adjusted dates, plus a
 * holiday calendar under indexcalendar.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.calendar;
import static kd.tmc.tm.common.Fixture.date;
import static kd.tmc.tm.common.Fixture.dec;
import static kd.tmc.tm.common.Fixture.object;
import static kd.tmc.tm.common.Fixture.save;
import static kd.tmc.tm.common.Fixture.stored;
import static kd.tmc.tm.common.helper.ForwRateAgreeCFBizHelper.getPayAmount;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.model.ModelAgent;

class ForwRateAgreeCFBizHelperTest {

    /** 1,000,000 at a contract rate of 4, from Tue 2026-03-03 to Mon 2026-06-01, holidays Mar 4 and Apr 6. */
    private static ModelAgent fra(String payrule, String direct, String basis) {
        DynamicObject fra = object("tm_forwrateagree", "payrule", payrule, "tradedirect", direct, "basis", basis,
                "contractrate", dec("4"), "amount", dec("1000000"),
                "adjustsettledate", date("2026-03-03"), "adjustenddate", date("2026-06-01"));
        // Holidays are stored on the indexcalendar collection; only the bus_252 count is changed
        // by them.
        calendar(fra, "indexcalendar", date("2026-03-04"), date("2026-04-06"));
        return new ModelAgent(fra);
    }

    @Test
    void payAmountInAdvanceOrArrearsForEitherSideAndBasis() {
        BigDecimal five = dec("5");
        // act_360: 90 days (28 of March, 30, 31, 1) / 360 = 0.25
        // in advance, buyer: 1,000,000 x (5 - 4) / 100 x 0.25 / (1 + 0.05 x 0.25) = 2500 / 1.0125
        assertEquals(dec("2469.135802"), getPayAmount(five, fra("advance", "buy", "act_360")));
        // in arrears, seller: 1,000,000 x (4 - 5) / 100 x 0.25
        assertEquals(0, dec("-2500").compareTo(getPayAmount(five, fra("arrears", "sell", "act_360"))));
        // bus_252: weekdays Mar 4 .. Jun 1 = 20 + 22 + 21 + 1 = 64, less the two holidays = 62; 62 / 252 = 0.246032
        // in advance, seller: -10000 x 0.246032 / (1 + 0.05 x 0.246032) = -2460.32 / 1.0123016
        assertEquals(dec("-2430.421922"), getPayAmount(five, fra("advance", "sell", "bus_252")));
        // in arrears, buyer: 10000 x 0.246032
        assertEquals(0, dec("2460.32").compareTo(getPayAmount(five, fra("arrears", "buy", "bus_252"))));
        // A null reference rate gives zero rather than an exception.
        assertEquals(BigDecimal.ZERO, getPayAmount(null, fra("advance", "buy", "act_360")));
    }

    @Test
    void discountFactorsOfTheSixDatesFromTheStoredCurve() {
        DynamicObject rule = stored("md_pricerule");
        DynamicObject market = stored("md_market");
        // A second curve under the same price rule but another market carries a 9% rate; the
        // expected factors show it is never used, so the lookup must match both rule and market.
        DynamicObject other = object("md_yieldcurve", "pricerule", rule, "market", stored("md_market"));
        other.getDynamicObjectCollection("entryentity").addNew().set("rate", dec("9"));
        save(other);
        DynamicObject curve = object("md_yieldcurve", "pricerule", rule, "market", market);
        // The curve's points are 30 days at 2% and 180 days at 3%.
        for (int i = 0; i < 2; i++) {
            DynamicObject row = curve.getDynamicObjectCollection("entryentity").addNew();
            row.set("days", 30 + 150 * i);
            row.set("rate", dec(i == 0 ? "2" : "3"));
        }
        save(curve);
        // Days are counted from referdate 3-2. Settlement falls on 5-31 and the end on 9-18.
        ModelAgent fra = new ModelAgent(object("tm_forwrateagree", "referdate", date("2026-03-02"), "pricerule", rule,
                "market", market, "adjustsettledate", date("2026-05-31"), "adjustenddate", date("2026-09-18")));

        // The six dates are the adjusted settlement and end dates, the day before each, and the
        // two dates passed in. t 10 lies below the first point and t 199 and 200 above the last,
        // so both ends hold the nearest point's rate.
        Map<Date, BigDecimal> expected = new HashMap<>();
        // exp(-rate / 100 x t / 365), t the days from 3-2; rate 2 up to 30 days, 3 from 180, linear between
        expected.put(date("2026-05-31"), dec("0.9940996675")); // t 90, rate 2.4
        expected.put(date("2026-05-30"), dec("0.9941811961")); // t 89, rate 2 + 59 / 150
        expected.put(date("2026-09-18"), dec("0.9836960163")); // t 200, rate 3
        expected.put(date("2026-09-17"), dec("0.9837768714")); // t 199, rate 3
        expected.put(date("2026-03-12"), dec("0.9994522049")); // t 10, rate 2
        expected.put(date("2026-04-01"), dec("0.9983575147")); // t 30, rate 2
        // The map's keys must be exactly these six dates, each with its factor at this scale.
        assertEquals(expected, ForwRateAgreeCFBizHelper.getDFs(null, fra, date("2026-03-12"), date("2026-04-01")));
    }
}
