/*
 * Lists field keys for the forward init bill: header deal terms, a modification detail entry whose
 * keys end in "_op", the account-bank entry, and buy and sell currency and amount. The class
 * declares no superclass, so unlike ForexProp it inherits nothing. It repeats every key it needs.
 */
package kd.tmc.tm.common.property;

public class ForexFwdInitProp {

    public static final String BILLNO = "billno";
    public static final String BILLSTATUS = "billstatus";
    public static final String ORG = "org";
    public static final String CREDITVARIETY = "creditvariety";
    public static final String CREDITUSE = "credituse";
    public static final String INITIALIZESTATUS = "initializestatus";
    public static final String COUNTERPARTY = "counterparty";
    public static final String DELIVERYWAY = "deliveryway";
    /**
     * The flag sits beside a single DELIVERYDATE key and a start/end pair that has its own range
     * key, DELIVERYDATERANGE.
     */
    public static final String ISDATERANGE = "isdaterange";
    public static final String DELIVERYDATE = "deliverydate";
    public static final String DELIVERYDATERANGE = "deliverydaterange";
    public static final String DELIVERYDATE_START = "deliverydate_start";
    public static final String DELIVERYDATE_END = "deliverydate_end";
    public static final String DATEADJUSTMETHOD = "dateadjustmethod";
    public static final String WORKCALENDAR = "workcalendar";
    public static final String WORKINGPLAN = "workingplan";
    public static final String PRICERULE = "pricerule";
    public static final String PAIR = "pair";
    public static final String TRADEDIRECT = "tradedirect";
    public static final String FXQUOTE = "fxquote";
    public static final String FWDEXRATE = "fwdexrate";
    public static final String BIZDATE = "bizdate";
    public static final String BASECURRENCY = "basecurrency";
    public static final String OPERATEENTITY = "operateentity";

    // 修改明细信息
    public static final String SEQ = "seq";
    /**
     * Apart from SEQ, every key in this detail group ends in "_op" except RESAMT, which is plain
     * "resamt".
     */
    public static final String NO_OP = "no_op";
    public static final String OPERATE_OP = "operate_op";
    public static final String OPDATE_OP = "opdate_op";
    public static final String EXRATE_OP = "exrate_op";
    public static final String DELIVERYDATE_OP = "deliverydate_op";
    public static final String SETTLEDATE_OP = "settledate_op";
    public static final String AMOUNT_OP = "amount_op";
    public static final String CALCMETHOD_OP = "calcmethod_op";
    public static final String PLCURRENCY_OP = "plcurrency_op";
    public static final String PL_OP = "pl_op";
    public static final String LOCALCURRENCYPL_OP = "localcurrencypl_op";
    public static final String DELIVERYDATE_START_OP = "deliverydate_start_op";
    public static final String DELIVERYDATE_END_OP = "deliverydate_end_op";
    public static final String FLATEXRATE_OP = "flatexrate_op";
    public static final String RESAMT = "resamt";

    // 账户行信息
    public static final String ENTRY_BS = "entry_bs";
    /**
     * The four "_bs" literals match ForexProp's one for one, but ForexProp also declares
     * MARKET_BS, which has no counterpart here.
     */
    public static final String DIRECT_BS = "direct_bs";
    public static final String CURRENCY_BS = "currency_bs";
    public static final String AMOUNT_BS = "amount_bs";

    public static final String CONTRACTNUMBER = "contractnumber";
    public static final String ISOVERSEA = "isoversea";
    public static final String SETTLECURRENCY = "settlecurrency";
    /**
     * "currency" and "amount" are the literals ForexProp uses for BUYCURRENCY and BUYAMOUNT,
     * whereas BUYCURRENCY and BUYAMOUNT in this class are "buycurrency" and "buyamount".
     */
    public static final String CURRENCY = "currency";
    public static final String AMOUNT = "amount";

    public static final String BUYCURRENCY = "buycurrency";
    public static final String SELLCURRENCY = "sellcurrency";
    public static final String BUYAMOUNT = "buyamount";
    public static final String SELLAMOUNT = "sellamount";

    /**
     * Declared apart from the other "_op" keys, it completes the range with DELIVERYDATE_START_OP
     * and DELIVERYDATE_END_OP.
     */
    public static final String DELIVERYDATERANGE_OP = "deliverydaterange_op";

    // 结算日历
    public static final String CALENDARTYPE = "calendartype";
}
