/*
 * Checks two parts of ReqNoteHelper: the property names it gives for each forex product type, and
 * sumReqNoteCurrAndAmt, which adds the buy and sell amounts of entry rows onto totals keyed by
 * currency id. The summing tests build their rows through the helper's own name lookups in
 * entries. That makes them depend on the names that fieldNamesPerProduct pins down for four
 * product types, and that test also checks that a rate swap gets null.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tmc.fbp.common.enums.ProductTypeEnum;
import kd.tmc.tm.common.enums.CombReqNoteEnum;

class ReqNoteHelperLookupTest {

    /**
     * Index i here matches index i of the kinds array in the summing test and of each
     * space-separated name list passed to check.
     */
    private static final ProductTypeEnum[] TYPES = {ProductTypeEnum.FOREXSPOT, ProductTypeEnum.FOREXFORWARD,
            ProductTypeEnum.FOREXSWAPS, ProductTypeEnum.FOREXOPTION};

    @Test
    void sumsSpotEntriesByCurrency() {
        DynamicObject usd = currency("USD"), cny = currency("CNY");
        Map<Long, BigDecimal> amounts = new HashMap<>();
        Map<Long, String> numbers = new HashMap<>();
        // Passing a numbers map as well records each currency's number under its id, alongside the
        // amount totals.
        ReqNoteHelper.sumReqNoteCurrAndAmt(entries(ProductTypeEnum.FOREXSPOT, usd, cny), CombReqNoteEnum.SPOT, amounts, numbers);
        // USD 100 + 50, CNY 650 + 325 + 25 from the row that only sells
        assertEquals(dec("150"), amounts.get(usd.getPkValue()));
        // The third row's 7 and 9 have no currency and reach no total; the fourth row's buy amount
        // 3 has no currency either, so only its sell 25 counts.
        assertEquals(dec("1000"), amounts.get(cny.getPkValue()));
        assertEquals("USD", numbers.get(usd.getPkValue()));
        assertEquals("CNY", numbers.get(cny.getPkValue()));
    }

    @Test
    void sumsEachProductsEntriesOntoGivenTotals() {
        CombReqNoteEnum[] kinds = {CombReqNoteEnum.SPOT, CombReqNoteEnum.FORWARD, CombReqNoteEnum.SWAPS, CombReqNoteEnum.OPTIONS};
        for (int i = 0; i < kinds.length; i++) {
            // Fresh currencies and maps each round, so no product's totals carry into the next.
            DynamicObject usd = currency("USD"), cny = currency("CNY");
            Map<Long, BigDecimal> amounts = new HashMap<>();
            // Seeding USD with 1 shows amounts are added onto existing totals: 1 + 100 + 50 = 151.
            amounts.put((Long) usd.getPkValue(), dec("1"));
            // A null numbers map must not fail; only the amounts are checked for these products.
            ReqNoteHelper.sumReqNoteCurrAndAmt(entries(TYPES[i], usd, cny), kinds[i], amounts, null);
            // The enum name in the message tells which product failed.
            assertEquals(dec("151"), amounts.get(usd.getPkValue()), kinds[i].name());
            assertEquals(dec("1000"), amounts.get(cny.getPkValue()), kinds[i].name());
        }
    }

    /** Buy USD 100 / sell CNY 650, buy USD 50 / sell CNY 325, a row with no currency and one selling CNY 25 alone. */
    private static DynamicObjectCollection entries(ProductTypeEnum type, DynamicObject usd, DynamicObject cny) {
        String id = type.getId();
        // The rows come from the entry collection the helper names for this product and are filled
        // under its field names, so a wrong name in any lookup moves the amounts elsewhere.
        DynamicObjectCollection rows = object("tm_reqnote").getDynamicObjectCollection(ReqNoteHelper.entryEntityProp(id));
        Object[][] values = {{usd, "100", cny, "650"}, {usd, "50", cny, "325"}, {null, "7", null, "9"}, {null, "3", cny, "25"}};
        for (Object[] v : values) {
            DynamicObject row = rows.addNew();
            row.set(ReqNoteHelper.buyCurrencyProp(id), v[0]);
            row.set(ReqNoteHelper.buyAmountProp(id), dec((String) v[1]));
            row.set(ReqNoteHelper.sellCurrencyProp(id), v[2]);
            row.set(ReqNoteHelper.sellAmountProp(id), dec((String) v[3]));
        }
        return rows;
    }

    @Test
    void fieldNamesPerProduct() {
        check(ReqNoteHelper::bizDateProp, "spbizdate fobizdate swbizdate opdeliverydate");
        check(ReqNoteHelper::deliveryDateProp, "spotapplydeliverydate deliverydate swsettledate opdeliverydate");
        check(ReqNoteHelper::bizTypeProp, "spotbusinesstype businesstype bustype opbustype");
        check(ReqNoteHelper::buyCurrencyProp, "spotcurrencytypein currencytypein currin opcurrin");
        check(ReqNoteHelper::sellCurrencyProp, "spotcurrencytypeout currencytypeout currout opcurrout");
        check(ReqNoteHelper::buyAmountProp, "spotamountin amountin amtin opamtin");
        check(ReqNoteHelper::sellAmountProp, "spotamountout amountout amtout opamtout");
        check(ReqNoteHelper::entryEntityProp, "spotinfo forwardinfo swapsinfo optionsinfo");
        check(ReqNoteHelper::currencyProp, "spot_currency fwd_currency swap_currency option_currency");
        check(ReqNoteHelper::pushedAmtProp, "spot_pushed_amt fwd_pushed_amt swap_pushed_amt option_pushed_amt");
        check(ReqNoteHelper::restAmtProp, "spot_rest_amt fwd_rest_amt swap_rest_amt option_rest_amt");
        check(ReqNoteHelper::finishedAmtProp, "spot_finished_amt fwd_finished_amt swap_finished_amt option_finished_amt");
    }

    private static void check(Function<String, String> lookup, String names) {
        String[] expected = names.split(" ");
        for (int i = 0; i < TYPES.length; i++) {
            // The expected names are split on spaces and compared position by position with TYPES.
            assertEquals(expected[i], lookup.apply(TYPES[i].getId()));
        }
        // A product outside the four must give null from every lookup.
        assertNull(lookup.apply(ProductTypeEnum.RATESWAP.getId()));
    }
}
