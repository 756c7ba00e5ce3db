/*
 * Collects the string keys used to read and write business bill fields, grouped by the section
 * comments into header data, payer and payee sides, their counterparties, business and source
 * entries, transfer details, profit-and-loss confirmation, and the pay and receive legs. Every
 * constant is a compile-time String constant, so other classes embed the literal. A changed value
 * therefore reaches them only after they are recompiled. The class has no methods or state and is
 * used only through its constants.
 */
package kd.tmc.tm.common.property;

public class BusinessBillProp {

	// 基础属性
	public static final String SRCBILLID = "srcbillid";
	public static final String BILLNO = "billno";
	public static final String ORG = "org";
	public static final String BILLSTATUS = "billstatus";
	/**
	 * Shares the literal "operate" with BusinessBillAlterProp.OPERATE, but the two are separate
	 * constants, so editing one leaves the other unchanged.
	 */
	public static final String OPERATE = "operate";
	public static final String SWAPDIR = "swapdir";
	public static final String TRADEBILL = "tradebill";
	/**
	 * "buycurrency_init" is a different key from ForexProp.BUYCURRENCY, whose value is plain
	 * "currency".
	 */
	public static final String BUYCURRENCY_INIT = "buycurrency_init";
    public static final String PROTECTTYPE = "protecttype";

	// 头 - 基础信息
	public static final String BIZDATE = "bizdate";
	public static final String SETTLEDATE = "settledate";
	public static final String TRADEDIRECT = "tradedirect";
	public static final String SETTLEDATE_DEY = "settledate_dey";
	/**
	 * Spot rate keys carry a group suffix, "_c" here and "_dey" for SPOTRATE_DEY further down, so
	 * the two never address the same field.
	 */
	public static final String SPOTRATE_C = "spotrate_c";
	public static final String FXQUOTE_C = "fxquote_c";
	public static final String FIXEDDATE = "fixeddate";
    public static final String REFERRATE = "referrate";
    public static final String BUYNALPRINCIPAL = "buynalprincipal";
    public static final String SELLNALPRINCIPAL = "sellnalprincipal";
    public static final String SETTLEAMOUNT_ER = "settleamount_er";
    public static final String RATEFIXDATE = "ratefixdate";
    public static final String CFGRATE = "cfgrate";
    public static final String ADDPOINT = "addpoint";
    public static final String TOTALRATE = "totalrate";
    public static final String REFERINDEX = "referindex";
    public static final String REDEEMDATE = "redeemdate";
    public static final String OBSTACLE = "obstacle";
    public static final String OPTDATE = "optdate";
    public static final String PREMIUM_FLAT = "premium_flat";
    public static final String EXECEXRATE = "execexrate";
    public static final String ISROLLSETTLE = "isrollsettle";
    public static final String EXECRATE = "execrate";

	// 付款方
	public static final String PAYSETTLETYPE = "paysettletype";
	public static final String PAYBANKACCT = "paybankacct";
	public static final String PAYCURRENCY = "paycurrency";
	public static final String PAYBANK = "paybank";

	// 付款对手方
	public static final String PAYOPPBANKACCT = "opppaybankacct";
	/**
	 * Counterparty literals put "opp" first, as in "opppaybankacct" and "opppaybank", while the
	 * constant names put OPP after PAY; the receiving counterparty keys below follow the same
	 * order.
	 */
	public static final String PAYOPPBANK = "opppaybank";

	// 收款方
	public static final String RECSETTLETYPE = "recsettletype";
	public static final String RECBANKACCT = "recbankacct";
	public static final String RECCURRENCY = "reccurrency";
	public static final String RECBANK = "recbank";

	// 收款对手方
	public static final String RECOPPBANKACCT = "opprecbankacct";
	public static final String RECOPPBANK = "opprecbank";

	// 滚单固定结算日
	public static final String SETTLEDATE_S = "settledate_s";
	public static final String SETTLECURRENCY = "settlecurrency";
	public static final String SETTLEAMOUNT = "settleamount";

	// 其他业务信息
	public static final String CASHFLOW = "cashflow";
	public static final String ENTRY_BIZ = "entrybiz";
	public static final String RECORD_BIZ = "record_biz";
	public static final String DATELAB = "datelab";
	public static final String DATE_BIZ = "date_biz";
	public static final String ENDDATE_BIZ = "enddate_biz";
	public static final String CURRENCY_BIZ = "currency_biz";
	/**
	 * The "_biz" keys and the source keys below are parallel for date, enddate, restamt, exrate
	 * and bizdate and differ only in suffix, for example "restamt_biz" against "restamt_src".
	 */
	public static final String RESTAMT_BIZ = "restamt_biz";
	public static final String EXRATE_BIZ = "exrate_biz";
	public static final String TITLE_BIZ = "title_biz";
	public static final String RECCURRENCY_BIZ = "reccurrency_biz";
	public static final String RECAMT_BIZ = "recamt_biz";
	public static final String BIZDATE_BIZ = "bizdate_biz";

	// 源单业务信息
	public static final String BIZRECORDID_SRC = "bizrecordid";
	/**
	 * The record id key of this group is "bizrecordid", without the "_src" suffix every other
	 * source key carries, so a filter on that suffix misses it.
	 */
	public static final String RESTAMT_SRC = "restamt_src";
	public static final String EXRATE_SRC = "exrate_src";
	public static final String DATE_SRC = "date_src";
	public static final String ENDDATE_SRC = "enddate_src";
	public static final String PREMCURRENCY_SRC = "premcurrency_src";
	public static final String PREMIUM_SRC = "premium_src";
	public static final String BIZDATE_SRC = "bizdate_src";

	// 即远期外汇交易
	public static final String DELIVERYDATE = "deliverydate";
	/**
	 * The literal "isdaterange" is also declared in BusinessBillAlterProp, ForexForwardProp,
	 * ForexFwdInitProp and ReqNotePushDialogProp, each as its own copy.
	 */
	public static final String ISDATERANGE = "isdaterange";
    public static final String EXRATECALMTD = "exratecalmtd";
    public static final String PIPS = "pips";
    public static final String EXPIREDDATE = "expireddate";
    public static final String EXPIREDRANGE = "expiredrange";
    public static final String EXPIRED_START = "expired_start"; // 到期日期起
    public static final String EXPIRED_END = "expired_end"; // 到期日期止
    public static final String DELIVERYRANGE = "deliveryrange";
    public static final String DEYDATE_START = "deydate_start"; // 延期日期起
    public static final String DEYDATE_END = "deydate_end"; // 延期日期止
    public static final String SPOTRATE_DEY = "spotrate_dey"; // 即期汇率

	// 外汇转账
	public static final String ENTRY_DETAIL = "entrydetail";
	public static final String BIZAMT_DETAIL = "bizamt_detail";
	public static final String RESTAMT_DETAIL = "restamt_detail";
	public static final String DIRECT_DETAIL = "direct_detail";
	public static final String CURRENCY_DETAIL = "currency_detail";

    /**
     * These keys come in two numbered sets of three: "bizamt1", "restamt1", "paybizamt1" and the
     * same names ending in 2.
     */
    public static final String BIZAMT1 = "bizamt1";
    public static final String RESTAMT1 = "restamt1";
    public static final String BIZAMT2 = "bizamt2";
    public static final String RESTAMT2 = "restamt2";
    public static final String PAYBIZAMT1 = "paybizamt1";
    public static final String PAYBIZAMT2 = "paybizamt2";

    public static final String ISPLCONFIRM = "isplconfirm";
    // 远期到期日调整
    public static final String PLCONFIRMSTATUS = "plconfirmstatus";

	public static final String FXQUOTETYPE = "fxquotetype";
	// 损益确认
    public static final String SETTLEDATE_PL = "plsettledate";
    /**
     * Here "pl" is a prefix in the literal but a suffix in the name: SETTLEDATE_PL is
     * "plsettledate", CURRENCY_PL is "plcurrency" and AMT_PL is "plamt".
     */
    public static final String CURRENCY_PL = "plcurrency";
    public static final String AMT_PL = "plamt";
    public static final String PLPAYAMT = "plpayamt";
    public static final String ABSSETTLEAMT = "abssettleamt";

    // 远期损益套算汇率
    public static final String BASEFQ_PL = "basefq";
    /**
     * Most of these _PL names map to literals with no pl marker, such as "basefq" and
     * "baseexrate"; only BASEAMT_PL's "baseplamt" contains one.
     */
    public static final String BASEEXRATE_PL = "baseexrate";
    public static final String BASEAMT_PL = "baseplamt";
    public static final String BASECURRENCY_PL = "basecurrency";

    // 结算日生成业务单
    public static final String RATE = "rate";
    /**
     * RATE is the bare key "rate"; MARK_PRICE and REDEEM_DAY drop their underscores in the
     * literals.
     */
    public static final String MARK_PRICE = "markprice";
    public static final String REDEEM_DAY = "redeemday";

    // 我方付款
    public static final String CASHFLOW_PAY = "cashflow_pay";
    /**
     * The pay and receive groups declare the same nine fields, cashflow through period, in the
     * same order, distinguished only by the "_pay" or "_rec" suffix.
     */
    public static final String RATEFIXDATE_PAY = "ratefixdate_pay";
    public static final String REFERRATE_PAY = "referrate_pay";
    public static final String REFERRATEDATE_PAY = "referratedate_pay";
    public static final String REFERRATEVALUE_PAY = "referratevalue_pay";
    public static final String FIXEDRATE_PAY = "fixedrate_pay";
    public static final String RATEMARGIN_PAY = "ratemargin_pay";
    public static final String TOTALRATE_PAY = "totalrate_pay";
    public static final String PERIOD_PAY = "period_pay";

    // 我方收款
    public static final String CASHFLOW_REC = "cashflow_rec";
    public static final String RATEFIXDATE_REC = "ratefixdate_rec";
    public static final String REFERRATE_REC = "referrate_rec";
    public static final String REFERRATEDATE_REC = "referratedate_rec";
    public static final String REFERRATEVALUE_REC = "referratevalue_rec";
    public static final String FIXEDRATE_REC = "fixedrate_rec";
    public static final String RATEMARGIN_REC = "ratemargin_rec";
    public static final String TOTALRATE_REC = "totalrate_rec";
    public static final String PERIOD_REC = "period_rec";

    public static final String FQ = "fq";
    /**
     * Buy and sell sides each get an fq key and an exrate key, such as "buy_local_fq" with
     * "buy_local_exrate"; FQ above is the unsuffixed "fq".
     */
    public static final String BUY_LOCAL_FQ = "buy_local_fq";
    public static final String SHOW_VOUCHER_PL_PANEL = "show_voucher_pl_panel";
    public static final String BUY_LOCAL_EXRATE = "buy_local_exrate";
    public static final String SELL_LOCAL_FQ = "sell_local_fq";
    public static final String SELL_LOCAL_EXRATE = "sell_local_exrate";
    public static final String VOUCHER_PL = "voucher_pl";
    public static final String EXCHANGEBILLNO = "exchangebillno";

    /**
     * The premium keys form a trio of fq, exrate and amount: "premium_pl_fq", "premium_pl_exrate"
     * and "premium_pl".
     */
    public static final String PREMIUM_PL_FQ = "premium_pl_fq";
    public static final String PREMIUM_PL_EXRATE = "premium_pl_exrate";
    public static final String PREMIUM_PL = "premium_pl";

    // 是否初始化录入的单据
    public static final String ISGENERATEBYINITBILL = ForexProp.ISGENERATEBYINITBILL;
    /**
     * ISGENERATEBYINITBILL above copies ForexProp's compile-time constant, so both resolve to
     * "isgeneratebyinitbill"; INITBILLENTRYID is declared only here, beside ForexProp's separate
     * INITBILLID.
     */
    public static final String INITBILLENTRYID = "initbillentryid";
}
