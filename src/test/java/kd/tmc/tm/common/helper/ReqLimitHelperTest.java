/*
 * Exercises ReqLimitHelper's occupation and return of a saved request limit, currency by currency.
 * Each test starts from limit L1 with a USD row of 1000 limit, 300 used and 700 remaining, and a
 * CNY row of 1000, 0 and 1000. The notes are saved spot request notes. After each call the test
 * reloads the limit and loads the tm_reqlimit_use record for that limit and currency. That
 * record's header mirrors the limit row, and its entry rows hold each bill's use and its ratio to
 * the limit. Every call receives a freshly reloaded limit, because a limit changed since loading
 * is refused.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.dec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.fbp.common.enums.ProductTypeEnum;
import kd.tmc.fbp.common.helper.MutexServiceHelper;
import kd.tmc.tm.common.Fixture;

class ReqLimitHelperTest {

    private DynamicObject usd;
    private DynamicObject cny;
    private DynamicObject limit;

    /**
     * Runs before each test, so every test gets new currencies and a newly saved limit.
     */
    @BeforeEach
    void storeLimit() {
        usd = Fixture.currency("USD");
        cny = Fixture.currency("CNY");
        limit = Fixture.object("tm_reqlimit", "billno", "L1");
        addRow(usd, "300", "700");
        addRow(cny, "0", "1000");
        Fixture.save(limit);
    }

    /**
     * Adds the row in memory only; the limit is saved once both rows are present.
     */
    private void addRow(DynamicObject currency, String used, String remaining) {
        DynamicObject row = limit.getDynamicObjectCollection("entryentity").addNew();
        row.set("currency", currency);
        row.set("limitamt", dec("1000"));
        row.set("useamt", dec(used));
        row.set("remainamt", dec(remaining));
    }

    private DynamicObject note(String billNo) {
        return Fixture.stored("tm_reqnote", "billno", billNo, "producttype", Fixture.productType(ProductTypeEnum.FOREXSPOT));
    }

    /**
     * Keyed by currency id, the form the helper's amount maps take.
     */
    private Map<Long, BigDecimal> amounts(DynamicObject currency, String amount) {
        Map<Long, BigDecimal> map = new HashMap<>();
        map.put(currency.getLong("id"), dec(amount));
        return map;
    }

    /** used and remaining amounts of the stored limit's row of the currency */
    private String stored(DynamicObject currency) {
        // Reloads so the values are the saved ones, not the in-memory limit. Returns null when the
        // currency has no row.
        for (DynamicObject row : Fixture.reload(limit).getDynamicObjectCollection("entryentity")) {
            if (row.getDynamicObject("currency").getLong("id") == currency.getLong("id")) {
                return usedAndRemaining(row);
            }
        }
        return null;
    }

    /** "used/remaining" of a limit row or a usage record header */
    private static String usedAndRemaining(DynamicObject amounts) {
        return amounts.getBigDecimal("useamt").stripTrailingZeros().toPlainString() + "/"
                + amounts.getBigDecimal("remainamt").stripTrailingZeros().toPlainString();
    }

    private DynamicObject use(DynamicObject currency) {
        // Exactly one usage record may exist per limit and currency, so repeated occupations must
        // reuse it.
        DynamicObject[] uses = BusinessDataServiceHelper.load("tm_reqlimit_use", "*",
                new QFilter("limitid", "=", limit.getLong("id")).and("currency", "=", currency.getLong("id")).toArray());
        assertEquals(1, uses.length);
        return uses[0];
    }

    private DynamicObjectCollection useRows(DynamicObject currency) {
        return use(currency).getDynamicObjectCollection("entryentity");
    }

    /** limit, used and remaining amounts on the header of the currency's usage record */
    private String useHeader(DynamicObject currency) {
        DynamicObject use = use(currency);
        return use.getBigDecimal("limitamt").stripTrailingZeros().toPlainString() + "/" + usedAndRemaining(use);
    }

    /**
     * The ratio is billuseamt / 1000 x 100 to two places, so 200 gives 20.00. The amount is
     * checked with compareTo and the ratio with equals, so the ratio's scale matters.
     */
    private void assertRow(DynamicObject row, DynamicObject bill, String amount, String ratio) {
        assertEquals(bill.getString("billno"), row.getString("bill"));
        assertEquals("tm_reqnote", row.getString("billtype"));
        assertEquals(bill.getLong("id"), row.getLong("billid"));
        assertEquals(0, dec(amount).compareTo(row.getBigDecimal("billuseamt")));
        assertEquals(dec(ratio), row.getBigDecimal("useamtratio"));
    }

    @Test
    void occupyMovesAmountsAndRecordsUsePerBill() {
        DynamicObject note = note("N1");
        Map<Long, BigDecimal> map = amounts(usd, "200");
        map.put(cny.getLong("id"), dec("100"));
        ReqLimitHelper.occLimitAmt(note, Fixture.reload(limit), map);
        // USD: 300 + 200 = 500 used and 700 - 200 = 500 remaining. CNY: 0 + 100 used.
        assertEquals("500/500", stored(usd));
        assertEquals("100/900", stored(cny));
        assertRow(useRows(usd).get(0), note, "200", "20.00");
        assertRow(useRows(cny).get(0), note, "100", "10.00");
        // a new usage record's header holds the limit row as occupied
        assertEquals("1000/500/500", useHeader(usd));

        // the same bill adds to its row; another bill gets a row of its own
        ReqLimitHelper.occLimitAmt(note, Fixture.reload(limit), amounts(usd, "50"));
        DynamicObject other = note("N2");
        ReqLimitHelper.occLimitAmt(other, Fixture.reload(limit), amounts(usd, "1"));
        // 500 + 50 + 1 = 551 used, leaving 449.
        assertEquals("551/449", stored(usd));
        // an existing record's header follows the limit row after each occupation
        assertEquals("1000/551/449", useHeader(usd));
        DynamicObjectCollection rows = useRows(usd);
        assertEquals(2, rows.size());
        // N1's row has grown to 200 + 50 = 250, a ratio of 25.00.
        assertRow(rows.get(0), note, "250", "25.00");
        assertRow(rows.get(1), other, "1", "0.10");
    }

    @Test
    void returnLowersTheRowThenDeletesOrZeroesIt() {
        DynamicObject note = note("N1");
        DynamicObject other = note("N2");
        ReqLimitHelper.occLimitAmt(note, Fixture.reload(limit), amounts(usd, "250"));
        ReqLimitHelper.occLimitAmt(other, Fixture.reload(limit), amounts(usd, "100"));

        ReqLimitHelper.returnLimitAmt(note, Fixture.reload(limit), amounts(usd, "100"), true);
        // After 250 and 100 are occupied the row stands at 650/350; returning 100 gives 550/450.
        assertEquals("550/450", stored(usd));
        assertRow(useRows(usd).get(0), note, "150", "15.00");

        // returning all: the flag deletes the row, or else zeroes it
        ReqLimitHelper.returnLimitAmt(note, Fixture.reload(limit), amounts(usd, "150"), true);
        // Returning N1's remaining 150 gives 400/600, and its row is gone.
        assertEquals("400/600", stored(usd));
        assertEquals(1, useRows(usd).size());
        assertRow(useRows(usd).get(0), other, "100", "10.00");
        ReqLimitHelper.returnLimitAmt(other, Fixture.reload(limit), amounts(usd, "100"), false);
        assertEquals("300/700", stored(usd));
        // With the flag false, the emptied row stays with zero amount and ratio.
        assertRow(useRows(usd).get(0), other, "0", "0");
    }

    @Test
    void refusalsChangeNothing() {
        DynamicObject note = note("N1");
        // 701 exceeds the 700 remaining; the message names the limit's bill number L1 and the
        // currency USD.
        KDBizException e = assertThrows(KDBizException.class,
                () -> ReqLimitHelper.occLimitAmt(note, Fixture.reload(limit), amounts(usd, "701")));
        assertEquals("外汇交易额度单“L1”的“USD”对应的剩余额度不足。", e.getMessage());
        // the whole remainder may be taken, but a row changed since it was loaded is refused
        DynamicObject stale = Fixture.reload(limit);
        ReqLimitHelper.occLimitAmt(note, Fixture.reload(limit), amounts(usd, "700"));
        assertEquals("1000/0", stored(usd));
        e = assertThrows(KDBizException.class, () -> ReqLimitHelper.occLimitAmt(note, stale, amounts(usd, "1")));
        assertTrue(e.getMessage().contains("已修改"));
        assertEquals("1000/0", stored(usd));

        // a lock another holds is refused; the locks granted meanwhile are released
        List<String> held = Collections.singletonList(limit.getLong("id") + "" + cny.getLong("id"));
        MutexServiceHelper.batchRequest(held, "reqlimit_lock", "reqlimit");
        try {
            e = assertThrows(KDBizException.class,
                    () -> ReqLimitHelper.returnLimitAmt(note, Fixture.reload(limit), amounts(usd, "100"), true));
            assertTrue(e.getMessage().contains("互斥锁"));
        } finally {
            MutexServiceHelper.batchRelease(held, "reqlimit_lock", "reqlimit");
        }
        // The refused return changed nothing.
        assertEquals("1000/0", stored(usd));
        ReqLimitHelper.returnLimitAmt(note, Fixture.reload(limit), amounts(usd, "100"), true);
        // Succeeds once the CNY lock is released, which shows the USD lock taken during the
        // refused call was not kept: 1000 - 100 = 900 used.
        assertEquals("900/100", stored(usd));
    }
}
