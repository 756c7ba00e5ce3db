/*
 * Checks initBuySettleInfo, which fills a bill's pay and receive settlement type, bank account and
 * bank from stored settlement configs for its organisation, counterparty and currency, and sets
 * buysettleamt. The configs are saved before each test. A config of another organisation and a
 * disabled one both hold a decoy account that must never be picked. A side the caller has partly
 * filled is left as given, and spot bills or a swap without initial exchange are left unfilled.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;
import static kd.tmc.fbp.common.enums.ProductTypeEnum.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.enums.ProductTypeEnum;

class SettleInfoHelperTest {

    private DynamicObject org, cp, usd, eur, usdAcct, eurAcct;

    @BeforeEach
    void configs() {
        org = stored("bos_org");
        cp = stored("bd_counterparty");
        usd = currency("USD");
        eur = currency("EUR");
        usdAcct = stored("bd_accountbanks", "bank", stored("bd_bank"));
        eurAcct = stored("bd_accountbanks", "bank", stored("bd_bank"));
        DynamicObject wrongAcct = stored("bd_accountbanks", "bank", stored("bd_bank"));
        // If either decoy config were matched, the account id check in assertSide would fail.
        config(stored("bos_org"), true, "draft", wrongAcct, usd, eur); // another organisation
        config(org, false, "draft", wrongAcct, usd, eur);              // disabled
        // USD maps only to wire and usdAcct; the cheque config lists CNY and EUR, so any currency
        // in its list matches it.
        config(org, true, "wire", usdAcct, usd);
        config(org, true, "cheque", eurAcct, currency("CNY"), eur);
    }

    private void config(DynamicObject o, boolean enable, String settleType, DynamicObject acct, DynamicObject... currencies) {
        DynamicObject c = object("tbd_settleconfig", "org", o, "counterparty", cp, "enable", enable,
                "settletype", settleType, "bankaccount", acct);
        for (DynamicObject currency : currencies) {
            c.getDynamicObjectCollection("currencycol").addNew().set("fbasedataid", currency);
        }
        save(c);
    }

    private DynamicObject bill(ProductTypeEnum type, Object... more) {
        // Defaults give a USD pay side, an EUR receive side and a received initial exchange of
        // -5000; pairs in more are set afterwards, so they override these.
        DynamicObject bill = object(type.getEntity(), "protecttype", productType(type), "org", org, "counterparty", cp,
                "rateswaptype", "currency", "initpriextype", "Actual", "currency", usd, "reccurrency", eur,
                "recinitexamount", dec("-5000"), "premiumcurrency", eur);
        for (int i = 0; i < more.length; i += 2) {
            bill.set((String) more[i], more[i + 1]);
        }
        SettleInfoHelper.initBuySettleInfo(bill);
        return bill;
    }

    @Test
    void currencySwapWithActualInitialExchange() {
        DynamicObject swap = bill(RATESWAP);
        assertSide(swap, "pay", "wire", usdAcct);
        assertSide(swap, "rec", "cheque", eurAcct);
        // The received initial exchange of -5000 comes out as a settlement amount of 5000.
        assertEquals(dec("5000"), swap.get("buysettleamt"));
    }

    @Test
    void otherBillsAndFilledSides() {
        // The option's pay side matches the EUR config and the structured deposit's the USD one.
        assertSide(bill(FOREXOPTION), "pay", "cheque", eurAcct);
        assertSide(bill(STRUCTDEPOSIT), "pay", "wire", usdAcct);
        // With paysettletype given, the pay account stays empty; with recbankacct given, the
        // receive settlement type stays null, so a side with any field set is not filled.
        DynamicObject swap = bill(RATESWAP, "paysettletype", "cash", "recbankacct", usdAcct);
        assertEquals("cash", swap.get("paysettletype"));
        assertNull(swap.get("paybankacct"));
        assertNull(swap.get("recsettletype"));
        assertSame(usdAcct, swap.get("recbankacct"));
        assertEquals(dec("5000"), swap.get("buysettleamt"));
        // With initpriextype None the swap gets no settlement type.
        assertNull(bill(RATESWAP, "initpriextype", "None").get("paysettletype"));
        assertNull(bill(FOREXSPOT).get("paysettletype"));
    }

    private static void assertSide(DynamicObject bill, String side, String settleType, DynamicObject acct) {
        assertEquals(settleType, bill.get(side + "settletype"));
        // Compared by id, because objects read back from the store are copies.
        assertEquals(acct.getPkValue(), bill.getDynamicObject(side + "bankacct").getPkValue());
        assertEquals(acct.getDynamicObject("bank").getPkValue(), bill.getDynamicObject(side + "bank").getPkValue());
    }
}
