/*
 * Tests how BusinessBillHelper fills business bills on stored forex trades when they are pushed
 * on. Each test builds a quote source, then a trade of one product type that points to it through
 * a price rule, then a bill carrying an operation code. It then calls buildOtherForPush and checks
 * the rates, amounts, dates and currencies written back onto the bill. setUp stores USD, CNY and
 * an organisation based in CNY; trade() fills the fields every trade shares, and bill() links a
 * freshly stored business record. The later tests call the helper's lower-level methods directly:
 * exchange rates, P&L confirmation, option amounts, P&L amounts, delivery dates and leg codes.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.fbp.common.enums.ProductTypeEnum.FOREXFORWARD;
import static kd.tmc.fbp.common.enums.ProductTypeEnum.FOREXOPTION;
import static kd.tmc.fbp.common.enums.ProductTypeEnum.FOREXSPOT;
import static kd.tmc.fbp.common.enums.ProductTypeEnum.FOREXSWAPS;
import static kd.tmc.tm.common.Fixture.*;
import static kd.tmc.tm.common.helper.BusinessBillHelper.*;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.enums.ProductTypeEnum;
import kd.tmc.fbp.common.util.TcDateUtils;

/**
 * Business bills pushed on, on stored trades bought in USD against CNY quoted USD/CNY (organisation in CNY),
 * a recorded rate of 7.00 and 1000 USD on 2026-03-02 unless a test says otherwise.
 */
class BusinessBillHelperTest {

    /**
     * Default business date of every bill, and the date of quote A, so a same-day lookup finds A.
     */
    private static final Date D0302 = date("2026-03-02");
    private DynamicObject usd;
    private DynamicObject cny;
    /**
     * Read by trade() each time it runs, so a test that replaces org changes the organisation of
     * the trades it builds afterwards.
     */
    private DynamicObject org;

    @BeforeEach
    void setUp() {
        usd = currency("USD");
        cny = currency("CNY");
        org = stored("bos_org", "basecurrency", cny);
    }

    /**
     * Builds one USD/CNY quote row; day may be a Date or a yyyy-MM-dd string, and the middle price
     * is set equal to the buy price.
     */
    private static Object[] q(Object day, String buy, String sell) {
        return new Object[]{"USD/CNY", day instanceof Date ? day : date((String) day), dec(buy), dec(sell), dec(buy)};
    }

    /** Quotes A 03-02 7.10/7.12, B 03-04 7.15/7.17, C 04-07 7.30/7.32, D 06-30 7.20/7.22, and any extra rows. */
    private static DynamicObject quotes(Object[]... extra) {
        // Rows A to D always come first, and the extra rows are appended after them.
        List<Object[]> rows = new ArrayList<>(Arrays.asList(q("2026-03-02", "7.10", "7.12"),
                q("2026-03-04", "7.15", "7.17"), q("2026-04-07", "7.30", "7.32"), q("2026-06-30", "7.20", "7.22")));
        rows.addAll(Arrays.asList(extra));
        return quoteSource(rows.toArray(new Object[0][]));
    }

    /**
     * Same alternating name/value rule as object(), but applied to an existing object, so the
     * pairs override any defaults already set.
     */
    private static DynamicObject with(DynamicObject obj, Object... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            obj.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return obj;
    }

    /**
     * The caller's pairs are applied after the defaults, so any default can be overridden; the
     * trade is saved before a bill refers to it.
     */
    private DynamicObject trade(ProductTypeEnum type, DynamicObject quotes, Object... namesAndValues) {
        return save(with(object(type.getEntity(), "protecttype", productType(type), "pricerule", priceRule(quotes),
                "org", org, "currency", usd, "sellcurrency", cny, "pair", "USD/CNY", "fxquote", "USD/CNY",
                "tradedirect", "buy"), namesAndValues));
    }

    /**
     * Each bill gets its own stored record (rate 7.00, dated 02-02, ending 04-07), referenced by
     * primary key; the bill itself stays unsaved, with bizdate 03-02, bizamt1 1000 and P&L
     * currency CNY by default.
     */
    private DynamicObject bill(DynamicObject trade, String op, Object... namesAndValues) {
        DynamicObject record = stored("tm_bizrecord", "exrate", dec("7.00"), "bizdate", date("2026-02-02"),
                "enddate", date("2026-04-07"));
        return with(object("tm_bizbill", "tradebill", trade, "operate", op, "bizrecordid", record.getPkValue(),
                "bizdate", D0302, "bizamt1", dec("1000"), "plcurrency", cny), namesAndValues);
    }

    private DynamicObject push(DynamicObject trade, String op, Object... namesAndValues) {
        DynamicObject bill = bill(trade, op, namesAndValues);
        // Fills the bill in place; the same object is returned so its fields can be asserted.
        buildOtherForPush(bill);
        return bill;
    }

    /**
     * Compares with compareTo, so a scale difference such as 7.1 against 7.10 still counts as
     * equal.
     */
    private static void eq(String expected, Object actual) {
        assertEquals(0, dec(expected).compareTo((BigDecimal) actual), expected + " <> " + actual);
    }

    private static long id(Object obj) {
        return ((DynamicObject) obj).getLong("id");
    }

    @Test
    void closeOut() {
        DynamicObject src = quotes();
        // spot: same-day quote A, closing a buy takes the buy price; (7.10 - 7.00) x 1000 in CNY
        DynamicObject spot = push(trade(FOREXSPOT, src), "flat");
        eq("7.10", spot.get("execexrate"));
        eq("100", spot.get("plamt"));
        assertEquals(D0302, spot.get("plsettledate"));
        // No book currency is set, because the P&L is already in CNY, the organisation's base
        // currency.
        assertNull(spot.get("basecurrency"));
        // forward: quote up to the record's end date 04-07 (C, buy 7.30): 300 CNY, / 7.22 (latest quote D) in USD
        DynamicObject fwd = push(trade(FOREXFORWARD, src), "flat", "plcurrency", usd);
        eq("7.30", fwd.get("execexrate"));
        // 300 / 7.22 = 41.5512465374, to 10 places.
        eq("41.5512465374", fwd.get("plamt"));
        // a swap's far leg closes out as a forward
        eq("300", push(trade(FOREXSWAPS, src), "flat_f").get("plamt"));
        // option: everything in the premium currency; 5000 - 2000 x 50000 / 100000
        DynamicObject opt = push(trade(FOREXOPTION, src, "premiumcurrency", cny, "premium", dec("2000"),
                "amount", dec("100000"), "adjexpiredate", date("2026-03-31")), "flat_n",
                "settleamount", dec("5000"), "bizamt1", dec("50000"), "plcurrency", usd);
        eq("4000", opt.get("plamt"));
        // The P&L currency is replaced by the premium currency CNY, overriding the bill's USD, and
        // expireddate is taken from adjexpiredate.
        assertEquals(id(cny), id(opt.get("plcurrency")));
        assertEquals(date("2026-03-31"), opt.get("expireddate"));

        // An operation code that BizOperateEnum does not contain must raise
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> push(trade(FOREXSPOT, src), "close"));
    }

    @Test
    void expiryDelivery() {
        DynamicObject src = quotes();
        // quote up to issue time 03-02 + 2 business days = 03-04 (B), sell price 7.17: (7.17 - 7.00) x 1000
        DynamicObject fwd = push(trade(FOREXFORWARD, src, "settledelay", 2), "expiredey");
        eq("7.17", fwd.get("execexrate"));
        eq("170", fwd.get("plamt"));
        // A spot trade gets no plamt on expiry delivery.
        assertNull(push(trade(FOREXSPOT, src, "settledelay", 2), "expiredey").get("plamt"));
        DynamicObject s2s = trade(FOREXSWAPS, src, "settledelay", 2, "swaptype", "SPOTTOSPOT");
        DynamicObject s2f = trade(FOREXSWAPS, src, "settledelay", 2, "swaptype", "SPOTTOFWD");
        // The far leg of a spot-to-spot swap still receives its execution rate, B's sell price
        // 7.17, but no P&L.
        DynamicObject s2sFar = push(s2s, "expiredey_f");
        eq("7.17", s2sFar.get("execexrate"));
        assertNull(s2sFar.get("plamt"));
        assertNull(push(s2f, "expiredey_n").get("plamt"));
        // The far leg of spot-to-forward gets P&L like a forward: (7.17 - 7.00) x 1000 = 170.
        eq("170", push(s2f, "expiredey_f").get("plamt"));
    }

    @Test
    void extensionAndMaturityAdvance() {
        DynamicObject src = quotes();
        DynamicObject fwd = trade(FOREXFORWARD, src, "dateadjustmethod", "following");
        // Adds the 04-06 holiday to the trade's calendar collection; the second save stores that
        // row.
        calendar(fwd, "workcalendar", date("2026-04-06"));
        save(fwd);
        // Sat 04-04 -> Mon 04-06 is a holiday -> Tue 04-07; rate up to it: C, sell 7.32; execution rate A sell 7.12
        DynamicObject defer = push(fwd, "defer", "expireddate", date("2026-04-04"));
        assertEquals(date("2026-04-07"), defer.get("deliverydate"));
        eq("7.12", defer.get("execexrate"));
        eq("7.32", defer.get("spotrate_dey"));
        eq("3200", defer.get("pips")); // (7.32 - 7.00) x 10000
        eq("-200", defer.get("plamt")); // (7.12 - 7.32) x 1000
        assertEquals("SrcPlusSwapPips", defer.get("exratecalmtd"));

        DynamicObject swap = trade(FOREXSWAPS, src, "dateadjustmethod", "following");
        calendar(swap, "workcalendar", date("2026-04-06"));
        save(swap);
        // a date range: its end 04-04 -> 04-07 gives the rate (C), far leg takes the buy price 7.30
        DynamicObject adv = push(swap, "maudate_f", "isdaterange", true, "expireddate", date("2026-06-30"),
                "expired_start", date("2026-03-07"), "expired_end", date("2026-04-04"));
        assertEquals(date("2026-06-30"), adv.get("deliverydate"));
        // With the following rule, the range start Sat 03-07 moves to Mon 03-09, while the
        // delivery date 06-30 stays unchanged.
        assertEquals(date("2026-03-09"), adv.get("deydate_start"));
        assertEquals(date("2026-04-07"), adv.get("deydate_end"));
        eq("7.30", adv.get("spotrate_dey"));
        eq("-3000", adv.get("pips")); // (7.00 - 7.30) x 10000
        eq("120", adv.get("plamt")); // (7.12 - 7.00) x 1000
    }

    @Test
    void earlyDelivery() {
        DynamicObject src = quotes();
        // execution rate: latest from 03-02 (D, sell 7.22); delivery-date rate: C, sell 7.32
        DynamicObject fwd = push(trade(FOREXFORWARD, src), "bdelivery", "deliverydate", date("2026-04-07"),
                "plcurrency", usd);
        eq("7.22", fwd.get("execexrate"));
        eq("7.32", fwd.get("spotrate_dey"));
        // pips = (7.00 - 7.32) x 10000 = -3200.
        eq("-3200", fwd.get("pips"));
        eq("-13.8504155125", fwd.get("plamt")); // (7.22 - 7.32) x 1000 = -100 CNY, / 7.22 in USD
        assertEquals("SrcMinusFwdPips", fwd.get("exratecalmtd"));
        // far leg: buy price 7.30 on the delivery date; (7.22 - 7.30) x 1000
        DynamicObject far = push(trade(FOREXSWAPS, src), "bdelivery_f", "deliverydate", date("2026-04-07"));
        // (7.00 - 7.30) x 10000.
        eq("-3000", far.get("pips"));
        eq("-80", far.get("plamt"));
    }

    /**
     * The option is not saved here; exercise() saves it after the extra pairs are applied. The
     * premium is 2000 CNY on an amount of 100000, and the settle currency is USD unless
     * overridden.
     */
    private DynamicObject option(DynamicObject src, String way, String type, String dir, String strike, Object... more) {
        return with(trade(FOREXOPTION, src, "deliveryway", way, "tradetype", type, "tradedirect", dir,
                "exchangerate", dec(strike), "premium", dec("2000"), "premiumcurrency", cny, "amount", dec("100000"),
                "settlecurrency", usd), more);
    }

    private DynamicObject exercise(DynamicObject option) {
        // Exercises 50000 of the 100000, so the premium share is half; delivery date 03-04 selects
        // quote B.
        return push(save(option), "exercise", "bizamt1", dec("50000"), "deliverydate", date("2026-03-04"));
    }

    @Test
    void optionExercise() {
        DynamicObject src = quotes();
        // quote up to the delivery date: B 7.15/7.17; premium share 2000 x 50000 / 100000 = 1000 CNY
        DynamicObject callBuy = exercise(option(src, "deliverable", "call", "buy", "6.80"));
        eq("7.17", callBuy.get("execexrate"));
        eq("18500", callBuy.get("settleamount")); // (7.17 - 6.80) x 50000
        eq("1000", callBuy.get("premium_pl"));
        eq("17500", callBuy.get("plamt"));
        // A bought deliverable call receives USD and pays CNY; the settle currency comes out as
        // CNY even though the trade names USD.
        assertEquals(id(usd), id(callBuy.get("reccurrency")));
        assertEquals(id(cny), id(callBuy.get("paycurrency")));
        assertEquals(id(cny), id(callBuy.get("settlecurrency")));

        DynamicObject putSell = exercise(option(src, "deliverable", "put", "sell", "7.30"));
        eq("-6500", putSell.get("settleamount")); // -(7.30 - 7.17) x 50000
        eq("-5500", putSell.get("plamt")); // a seller adds the premium
        assertEquals(id(usd), id(putSell.get("reccurrency")));

        // settled in USD: (7.30 - 7.15) x 50000 = 7500 CNY / 7.22 (latest quote D); premium 1000 / 7.22
        DynamicObject putBuy = exercise(option(src, "non_deliverable", "put", "buy", "7.30"));
        // Execution rate is B's buy price 7.15. 7500 / 7.22 = 1038.7811634349, 1000 / 7.22 =
        // 138.5041551247, and their difference is 900.2770083102.
        eq("7.15", putBuy.get("execexrate"));
        eq("1038.7811634349", putBuy.get("settleamount"));
        eq("138.5041551247", putBuy.get("premium_pl"));
        eq("900.2770083102", putBuy.get("plamt"));
        assertEquals(id(usd), id(putBuy.get("paycurrency")));

        // Settled in CNY, so nothing is converted: -17500 plus the 1000 premium share gives
        // -16500.
        DynamicObject callSell = exercise(option(src, "non_deliverable", "call", "sell", "6.80", "settlecurrency", cny));
        eq("-17500", callSell.get("settleamount")); // -(7.15 - 6.80) x 50000
        eq("-16500", callSell.get("plamt"));
    }

    @Test
    void optionGiveUp() {
        Date today = TcDateUtils.getCurrentDate();
        // Quote E is dated today, so the expected values hold on whatever day the test runs.
        DynamicObject src = quotes(q(today, "7.40", "7.42"));
        // today lies in the trade's term: the bill takes it, and the quote E of today (7.40/7.42)
        DynamicObject buyer = option(src, "deliverable", "call", "buy", "6.80", "bizdate", date("2026-01-05"),
                "adjexpiredate", TcDateUtils.getLastDay(today, -60), "adjustsettledate", TcDateUtils.getLastDay(today, -62),
                "premium", dec("300"), "premiumcurrency", usd);
        // A stored P&L information record for the trade, with P&L currency USD.
        stored("tbo_plinfo", "tradebill", save(buyer), "plcurrency", usd);
        DynamicObject b = push(buyer, "giveup", "bizamt1", dec("50000"));
        assertEquals(today, b.get("bizdate"));
        eq("7.42", b.get("execexrate"));
        eq("1110", b.get("premium_pl")); // 300 x 50000 / 100000 = 150 USD x 7.40
        // The buyer only loses the converted premium share: 0 - 1110.
        eq("-1110", b.get("plamt"));
        assertEquals(id(cny), id(b.get("plcurrency")));
        assertEquals(id(usd), id(b.get("reccurrency")));
        // premium_src keeps the trade's whole premium of 300, before allocation.
        eq("300", b.get("premium_src"));

        // expired before today: the bill keeps its date; quote up to the settle date 04-02 is B; seller gains 150 USD
        DynamicObject seller = option(src, "non_deliverable", "put", "sell", "7.30", "bizdate", date("2026-01-05"),
                "adjexpiredate", date("2026-03-31"), "adjustsettledate", date("2026-04-02"),
                "premium", dec("300"), "premiumcurrency", usd);
        stored("tbo_plinfo", "tradebill", save(seller), "plcurrency", usd);
        DynamicObject s = push(seller, "giveup", "bizamt1", dec("50000"));
        assertEquals(D0302, s.get("bizdate"));
        eq("7.17", s.get("execexrate"));
        // 300 x 50000 / 100000 = 150, left in the premium currency USD with no conversion.
        eq("150", s.get("plamt"));
        assertEquals(id(usd), id(s.get("plcurrency")));
    }

    @Test
    void bookCurrencyFields() {
        DynamicObject src = quotes();
        // spot in USD: 100 / 7.10; to CNY with the quote of the business date only (A), USD on its left: x buy 7.10
        DynamicObject spot = push(trade(FOREXSPOT, src), "flat", "plcurrency", usd);
        eq("14.0845070423", spot.get("plamt"));
        assertEquals(id(cny), id(spot.get("basecurrency")));
        assertEquals("USD/CNY", spot.get("basefq"));
        eq("7.10", spot.get("baseexrate"));
        // 14.0845070423 x 7.10 = 100.000000000330, which carries the rounding of the USD amount
        // into CNY.
        eq("100.000000000330", spot.get("baseplamt"));
        // organisation in USD, P&L 100 CNY: CNY right of the quote, / sell 7.12
        org = stored("bos_org", "basecurrency", usd);
        DynamicObject inUsd = push(trade(FOREXSPOT, src), "flat");
        eq("7.12", inUsd.get("baseexrate"));
        // 100 / 7.12 = 14.0449438202.
        eq("14.0449438202", inUsd.get("baseplamt"));
        // other products take the latest quote from the business date (D): 900.2770083102 x buy 7.20
        org = stored("bos_org", "basecurrency", cny);
        // 900.2770083102 x 7.20 = 6481.99445983344.
        eq("6481.99445983344", exercise(option(src, "non_deliverable", "put", "buy", "7.30")).get("baseplamt"));
    }

    @Test
    void exchangeRates() {
        // Only quote A exists, so each lookup on 03-02 either finds A or, outside that date, finds
        // nothing.
        DynamicObject src = quoteSource(q("2026-03-02", "7.10", "7.12"));
        DynamicObject buy = trade(FOREXSPOT, src);
        DynamicObject sell = trade(FOREXSPOT, src, "tradedirect", "sell");
        DynamicObject reversed = trade(FOREXSPOT, src, "pair", "CNY/USD", "fxquote", "CNY/USD");
        // The boolean chooses between the buy and sell price for a buyer; for a seller, true gives
        // the sell price.
        eq("7.10", getExRate(buy, D0302, D0302, true));
        eq("7.12", getExRate(buy, D0302, D0302, false));
        eq("7.12", getExRate(sell, D0302, D0302, true));
        // 1 / 7.12 = 0.1404494382, to 10 places.
        eq("0.1404494382", getExRate(reversed, D0302, D0302, true)); // sell price of USD/CNY, inverted
        // A January range has no quote, and the rate comes back as zero rather than raising an
        // error.
        eq("0", getExRate(buy, date("2026-01-01"), date("2026-01-31"), true));

        // A bought call takes the sell price and a sold call the buy price; with the pair
        // reversed, put gives 1/7.12 and call gives 1/7.10 = 0.1408450704.
        eq("7.12", getExRateOption(with(buy, "tradetype", "call"), D0302, null));
        eq("7.10", getExRateOption(with(sell, "tradetype", "call"), D0302, null));
        eq("0.1404494382", getExRateOption(with(reversed, "tradetype", "put"), D0302, null));
        eq("0.1408450704", getExRateOption(with(reversed, "tradetype", "call"), D0302, null));
        // The two-argument overload also returns zero when the range holds no quote.
        eq("0", getExRateOption(buy, date("2026-01-01"), date("2026-01-31")));
    }

    private boolean cannot(DynamicObject trade, String op, String mtd) {
        // Builds an unsaved bill with the given rate method and asks whether its P&L cannot be
        // confirmed.
        return cannotPlConfirm(bill(trade, op, "exratecalmtd", mtd));
    }

    @Test
    void plConfirmAndSwapExpiry() {
        // An empty quote source, because none of these checks needs a rate.
        DynamicObject src = quoteSource();
        DynamicObject fwd = trade(FOREXFORWARD, src);
        DynamicObject swap = trade(FOREXSWAPS, src, "swaptype", "FWDTOFWD");
        DynamicObject s2s = trade(FOREXSWAPS, src, "swaptype", "SPOTTOSPOT");
        DynamicObject s2f = trade(FOREXSWAPS, src, "swaptype", "SPOTTOFWD");
        // ratecfg and spot expiry are always refused; a forward expiry is allowed. Deferral or
        // early maturity with a swap-pips method is refused, while Rate is allowed, for forwards
        // and swap legs alike.
        assertTrue(cannot(fwd, "ratecfg", null));
        assertTrue(cannot(trade(FOREXSPOT, src), "expiredey", null));
        assertFalse(cannot(fwd, "expiredey", null));
        assertTrue(cannot(fwd, "defer", "SrcPlusSwapPips"));
        assertFalse(cannot(fwd, "defer", "Rate"));
        assertTrue(cannot(fwd, "maudate", "SrcMinusSwapPips"));
        assertTrue(cannot(swap, "defer_f", "SrcPlusSwapPips"));
        assertTrue(cannot(swap, "maudate_n", "SrcMinusSwapPips"));
        // swap expiry: no P&L for spot-to-spot, nor for the near leg of spot-to-forward
        assertTrue(cannot(s2s, "expiredey_f", null));
        assertTrue(cannot(s2f, "expiredey_n", null));
        assertFalse(cannot(s2f, "expiredey_f", null));
        assertFalse(cannot(swap, "expiredey_n", null));
    }

    @Test
    void optionAmounts() {
        DynamicObject src = quoteSource(q("2026-03-02", "7.10", "7.12"));
        // hedged currency CNY right of USD/CNY: call (1/6.25 - 1/8) x 10000 = 350, in CNY x buy 7.10
        DynamicObject call = option(src, "deliverable", "call", "buy", "8", "currency", cny);
        // (0.16 - 0.125) x 10000 = 350, then x 7.10 = 2485 in CNY.
        eq("2485", calSettleAmount_ForexOptionForBusinessBill(call,
                bill(call, "exercise", "execexrate", dec("6.25"), "bizamt1", dec("10000"), "settlecurrency", cny)));
        // put sold: -(1/8 - 1/6.25) x 10000, not converted into USD
        DynamicObject put = option(src, "deliverable", "put", "sell", "8", "currency", cny);
        eq("350", calSettleAmount_ForexOptionForBusinessBill(put,
                bill(put, "exercise", "execexrate", dec("6.25"), "bizamt1", dec("10000"), "settlecurrency", usd)));

        // premium 2000 CNY in USD: quote starting with USD divides, else multiplies
        DynamicObject t = option(src, "deliverable", "call", "sell", "7");
        // 2000 / 8 = 250 when the quote starts with the P&L currency USD; 2000 x 8 = 16000 when it
        // does not.
        eq("250", calPremium_PL(bill(t, "exercise", "plcurrency", usd, "premium_pl_fq", "USD/CNY", "premium_pl_exrate", dec("8"))));
        eq("16000", calPremium_PL(bill(t, "exercise", "plcurrency", usd, "premium_pl_fq", "CNY/USD", "premium_pl_exrate", dec("8"))));
        // Without a rate, or without a P&L currency, the premium is left as it is.
        eq("2000", calPremium_PL(bill(t, "exercise", "plcurrency", usd, "premium_pl_fq", "USD/CNY")));
        eq("2000", calPremium_PL(bill(t, "exercise", "premium_pl_fq", "USD/CNY", "premium_pl_exrate", dec("8"))));

        // 2000 / 7.12 = 280.90 to the premium currency's 2 places; -(500 - 280.90 x 50000 / 100000), sold
        DynamicObject b = bill(t, "flat", "plcurrency", usd, "premcurrency_src", cny, "settleamount", dec("500"),
                "bizamt1", dec("50000"));
        // Writes the quote, the rate, the converted premium and plamt onto the bill in place.
        calPlAmtValue(b);
        assertEquals("USD/CNY", b.get("premium_pl_fq"));
        eq("7.12", b.get("premium_pl_exrate"));
        eq("280.90", b.get("premium_pl"));
        // 280.90 x 50000 / 100000 = 140.45; the seller gets -(500 - 140.45) = -359.55.
        eq("-359.55", b.get("plamt"));
    }

    @Test
    void plAmountsDatesAndLegs() {
        DynamicObject src = quoteSource();
        DynamicObject direct = trade(FOREXFORWARD, src);
        // (7.20 - 7.00) x 1000 = 200 CNY; in USD, 200 / 7.20; with no rate the result is 0.
        eq("200", calPlAmt(direct, cny, dec("1000"), dec("7.20"), dec("7.00")));
        eq("27.7777777778", calPlAmt(direct, usd, dec("1000"), dec("7.20"), dec("7.00"))); // 200 / 7.20
        eq("0", calPlAmt(direct, usd, dec("1000"), null, dec("7.00")));
        // pair not the quote: (1/8 - 1/10) x 1000 = 25, x 8 in the trade currency, sold
        DynamicObject sold = trade(FOREXFORWARD, src, "pair", "CNY/USD", "tradedirect", "sell");
        // 25 x 8 = 200 in the trade currency, made negative because the trade is sold; in CNY it
        // stays -25.
        eq("-200", calPlAmt(sold, usd, dec("1000"), dec("8"), dec("10")));
        eq("-25", calPlAmt(sold, cny, dec("1000"), dec("8"), dec("10")));

        // Only with isdaterange set is the range end used; otherwise the delivery date is.
        assertEquals(date("2026-04-30"), getDeyDate_ForexFwd(object("tm_bizbill", "isdaterange", "1",
                "deydate_end", date("2026-04-30"), "deliverydate", D0302)));
        assertEquals(D0302, getDeyDate_ForexFwd(object("tm_bizbill", "deydate_end", date("2026-04-30"),
                "deliverydate", D0302)));
        // Codes ending in _n count as near legs and codes ending in _f as far legs; plain codes
        // count as neither.
        assertTrue(isSwapNear("flat_n") && isSwapNear("bdelivery_n") && !isSwapNear("flat_f"));
        assertTrue(isSwapFar("defer_f") && isSwapFar("expiredey_f") && !isSwapFar("defer"));
    }
}
