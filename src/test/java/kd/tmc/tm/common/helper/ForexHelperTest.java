/*
 * Tests static ForexHelper functions on fixture objects. It covers recognising reversed currency
 * pairs and converting an amount according to which side of the pair the settlement currency is
 * on. It also covers collecting an organisation's enabled exchange currencies, choosing a business
 * record's default profit-and-loss currency, deriving a trade's buy and sell sides, and reading
 * answers from test extensions. USD and CNY are shared, unsaved currency objects, so assertSame on
 * them proves the helper returns the very object held on the trade.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.*;
import static kd.tmc.tm.common.helper.ForexHelper.*;
import static org.junit.jupiter.api.Assertions.*;
import static kd.tmc.fbp.common.enums.ProductTypeEnum.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.enums.ProductTypeEnum;
import kd.tmc.tm.common.TestExtensions;

class ForexHelperTest {

    /**
     * Built once for the whole class; tests that need saved currencies create their own through
     * currency().
     */
    private static final DynamicObject USD = object("bd_currency", "number", "USD");
    private static final DynamicObject CNY = object("bd_currency", "number", "CNY");

    @Test
    void reversalPairs() {
        // Only a slash-separated pair whose two sides are swapped counts. An identical pair, a
        // pair without a slash and an empty string are all refused.
        assertTrue(isReversalPair("USD/CNY", "CNY/USD"));
        assertFalse(isReversalPair("USD/CNY", "USD/CNY"));
        assertFalse(isReversalPair("USDCNY", "CNYUSD"));
        assertFalse(isReversalPair("", "CNY/USD"));
    }

    @Test
    void exchangeBySettlementSide() {
        // Settling in USD, the pair's first currency, multiplies: 100 x 7 = 700. Settling in CNY,
        // the second currency, divides. Surrounding spaces in the pair are tolerated.
        assertEquals(dec("700"), exchangeAmount(USD, dec("100"), "USD/CNY", dec("7")));
        // 100 / 7 = 14.28571428571... to 10 places
        assertEquals(dec("14.2857142857"), exchangeAmount(CNY, dec("100"), " USD/CNY ", dec("7")));
        // A missing currency, pair or rate returns the amount unchanged instead of failing.
        assertEquals(dec("100"), exchangeAmount(null, dec("100"), "USD/CNY", dec("7")));
        assertEquals(dec("100"), exchangeAmount(CNY, dec("100"), null, dec("7")));
        assertEquals(dec("100"), exchangeAmount(CNY, dec("100"), "USD/CNY", null));
    }

    @Test
    void exCurrencyOfOrganisation() {
        DynamicObject org = stored("bos_org"), usd = currency("USD"), cny = currency("CNY");
        exCurrency(org, true, usd, cny);
        // The result is the set of primary keys of the currencies on the organisation's enabled
        // records.
        assertEquals(new HashSet<>(Arrays.asList(usd.getPkValue(), cny.getPkValue())), getExCurrency(org.getLong("id")));
    }

    @Test
    void exCurrencyIgnoresDisabledAndOtherOrganisations() {
        DynamicObject org = stored("bos_org"), other = stored("bos_org"), usd = currency("USD"), eur = currency("EUR");
        exCurrency(org, false, usd);
        exCurrency(org, true, eur);
        // The disabled USD record is ignored, so only EUR remains.
        assertEquals(new HashSet<>(Arrays.asList(eur.getPkValue())), getExCurrency(org.getLong("id")));
        // An organisation with no enabled record gets null rather than an empty set, even after a
        // disabled record is saved for it.
        assertNull(getExCurrency(other.getLong("id")));
        exCurrency(other, false, usd);
        assertNull(getExCurrency(other.getLong("id")));
    }

    /**
     * Saves one tbd_excurrency record for the organisation with the given enable flag, adding one
     * excurrency row per currency through its fbasedataid field.
     */
    private static void exCurrency(DynamicObject org, boolean enable, DynamicObject... currencies) {
        DynamicObject rec = object("tbd_excurrency", "org", org, "enable", enable);
        for (DynamicObject c : currencies) {
            rec.getDynamicObjectCollection("excurrency").addNew().set("fbasedataid", c);
        }
        save(rec);
    }

    @Test
    void defaultPlCurrencyOfForwardExpiry() {
        // For a forward expiry, a deliverable trade expects its sell currency and a
        // non-deliverable trade its settlement currency.
        assertSame(USD, plCurrency(FOREXFORWARD, "expiredey", "deliverable", null));
        assertSame(CNY, plCurrency(FOREXFORWARD, "expiredey", "non_deliverable", null));
    }

    @Test
    void defaultPlCurrencyPerOperationAndProduct() {
        String nd = "non_deliverable", d = "deliverable", fwdPips = "RatePlusFwdPips";
        // Rows expecting null are combinations for which the helper gives no currency. For defer
        // and maudate, only the RatePlusFwdPips method yields a currency in forwards and swaps.
        Object[][] cases = { // product, operation, delivery way, rate method, expected (USD sell, CNY settlement)
            {FOREXSWAPS, "expiredey_n", nd, null, USD}, {FOREXSPOT, "expiredey_f", d, null, null},
            {FOREXFORWARD, "flat", nd, null, CNY}, {FOREXFORWARD, "flat_n", d, null, USD},
            {FOREXSPOT, "flat_f", nd, null, USD}, {FOREXSWAPS, "flat", nd, null, USD}, {FOREXOPTION, "flat", d, null, null},
            {FOREXFORWARD, "bdelivery", nd, null, CNY}, {FOREXSWAPS, "bdelivery_f", nd, null, CNY},
            {FOREXSWAPS, "bdelivery_n", d, null, USD}, {FOREXSPOT, "bdelivery", d, null, null},
            {FOREXFORWARD, "defer", d, fwdPips, USD}, {FOREXSWAPS, "maudate_f", nd, fwdPips, CNY},
            {FOREXFORWARD, "defer_n", nd, fwdPips, CNY}, {FOREXSWAPS, "maudate", d, fwdPips, USD},
            {FOREXFORWARD, "defer_f", d, "Rate", null}, {FOREXSWAPS, "maudate_n", nd, null, null},
            {FOREXSPOT, "defer", d, fwdPips, null},
            {FOREXOPTION, "exercise", nd, null, USD}, {FOREXOPTION, "giveup", d, null, USD},
            {FOREXFORWARD, "exercise", d, null, null}, {FOREXFORWARD, "ratecfg", nd, null, null},
        };
        for (Object[] c : cases) {
            // Arrays.toString of the case is the failure message, so a failing row names itself.
            assertSame(c[4], plCurrency((ProductTypeEnum) c[0], (String) c[1], (String) c[2], (String) c[3]), Arrays.toString(c));
        }
    }

    /**
     * The trade is always a tm_forex_forward object with USD sell and CNY settlement currencies;
     * only the record's product type, operation and rate method vary.
     */
    private static DynamicObject plCurrency(ProductTypeEnum type, String operate, String way, String method) {
        DynamicObject trade = object("tm_forex_forward", "sellcurrency", USD, "settlecurrency", CNY, "deliveryway", way);
        return getDefaultPlCurrency(object("tm_bizrecord", "protecttype", productType(type),
                "tradebill", trade, "operate", operate, "exratecalmtd", method));
    }

    @Test
    void buyAndSellOfForwardBuy() {
        // sides prints buy currency, buy amount, sell currency and sell amount.
        assertEquals("USD 100 CNY 700", sides(trade(FOREXFORWARD, "buy", null), ""));
    }

    @Test
    void buyAndSellPerProductAndDirection() {
        // Selling swaps the two sides; buying keeps USD 100 bought and CNY 700 sold.
        assertEquals("CNY 700 USD 100", sides(trade(FOREXSPOT, "sell", null), ""));
        DynamicObject swap = trade(FOREXSWAPS, "buy", null);
        assertEquals("USD 100 CNY 700", sides(swap, ""));
        // A swap's far leg reverses its near leg and takes its amounts from buyamount_far and
        // sellamount_far.
        assertEquals("CNY 710 USD 101", sides(swap, "far_"));
        swap = trade(FOREXSWAPS, "sell", null);
        assertEquals("CNY 700 USD 100", sides(swap, ""));
        assertEquals("USD 101 CNY 710", sides(swap, "far_"));
        // Buying a call or selling a put gives the buy layout; selling a call or buying a put
        // gives the reversed one.
        assertEquals("USD 100 CNY 700", sides(trade(FOREXOPTION, "buy", "call"), ""));
        assertEquals("USD 100 CNY 700", sides(trade(FOREXOPTION, "sell", "put"), ""));
        assertEquals("CNY 700 USD 100", sides(trade(FOREXOPTION, "sell", "call"), ""));
        assertEquals("CNY 700 USD 100", sides(trade(FOREXOPTION, "buy", "put"), ""));
        // Without a direction none of the four derived fields is set.
        assertEquals("null null null null", sides(trade(FOREXFORWARD, null, null), ""));
    }

    private static DynamicObject trade(ProductTypeEnum type, String direction, String optionType) {
        DynamicObject bill = object("tm_forex_trade", "protecttype", productType(type), "tradedirect", direction,
                "tradetype", optionType, "currency", USD, "amount", dec("100"), "sellcurrency", CNY,
                "sellamount", dec("700"), "buyamount_far", dec("101"), "sellamount_far", dec("710"));
        // Writes the derived buy and sell currency and amount fields, plus their far_ forms, onto
        // the bill itself.
        setBuyAmtAndSellAmtInfo(bill);
        return bill;
    }

    private static String sides(DynamicObject bill, String prefix) {
        // The prefix selects the leg: an empty prefix for the near leg and "far_" for the far leg.
        // A missing currency prints as null.
        DynamicObject buy = bill.getDynamicObject(prefix + "buy_currency"), sell = bill.getDynamicObject(prefix + "sell_currency");
        return (buy == null ? null : buy.getString("number")) + " " + bill.get(prefix + "buy_amount") + " "
                + (sell == null ? null : sell.getString("number")) + " " + bill.get(prefix + "sell_amount");
    }

    @Test
    void extensionsDecideExchangeRateAndExcludedStatus() {
        // With no extensions registered, auto-setting defaults to true and the excluded statuses
        // to null.
        TestExtensions.withoutExtensions(() -> {
            assertTrue(isAutoSetExchangeRate());
            assertNull(getRequetsNoteWbExcludeStatus());
        });
        assertTrue(isAutoSetExchangeRate());
        // The test extension's static answer controls the result and is restored in finally for
        // other tests.
        TestExtensions.AutoSetExchangeRate.answer = Boolean.FALSE;
        try {
            assertFalse(isAutoSetExchangeRate());
        } finally {
            TestExtensions.AutoSetExchangeRate.answer = Boolean.TRUE;
        }
        // With the extensions in place, the excluded statuses come from the extension.
        assertEquals(Arrays.asList("A", "B"), getRequetsNoteWbExcludeStatus());
    }
}
