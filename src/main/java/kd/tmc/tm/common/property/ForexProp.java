/*
 * Declares forex trade field keys and extends TradeProp, so subclasses such as ForexForwardProp
 * inherit these together with TradeProp's constants. The groups cover the deal header, settlement
 * markets, quota occupation amounts, the account-bank entry, credit, forward entry rows and
 * init-bill links. BusinessBillProp defines its ISGENERATEBYINITBILL from the constant here.
 */
package kd.tmc.tm.common.property;

import kd.tmc.fbp.common.property.TradeProp;

/**
 * 汇率-外汇交易属性类
 */
public class ForexProp extends TradeProp {

	// 头信息-交易信息
	public static final String ORG = "org";
	public static final String COUNTERPARTY = "counterparty";
	public static final String BIZDATE = "bizdate";
	public static final String WORKCALENDAR = "workcalendar";
	public static final String SETTLEDELAY = "settledelay";
	public static final String SETTLEDATE = "settledate";
	public static final String SPOTRATE = "spotrate";
	public static final String FORWRATE = "forwrate";
	public static final String FXQUOTE = "fxquote";
	/**
	 * The buy side uses the bare literals "currency" and "amount", while the sell side is prefixed
	 * as "sellcurrency" and "sellamount"; BUY_CURRENCY further down is a different key,
	 * "buy_currency".
	 */
	public static final String BUYCURRENCY = "currency";
	public static final String BUYAMOUNT = "amount";
	public static final String SELLCURRENCY = "sellcurrency";
	public static final String SELLAMOUNT = "sellamount";
	public static final String LOANRATE = "loanrate";            //借入币种利率
	public static final String DEPOSITRATE = "depositrate";      //存入币种利率

	// 交易信息
	public static final String BUYMARKET = "buymarket";          //买入结算市场
	public static final String SELLMARKET = "sellmarket";        //卖出结算市场

	public static final String DELIVERYWAY = "deliveryway";

	// 额度占用
	public static final String CREATETIME = "createtime";
	public static final String RESTVAL = "restval";
	public static final String SELLWORKCALENDAR = "sellworkcalendar";
	public static final String CFPV = "cfpv";
	public static final String CFPV_S = "cfpv_s";
	public static final String NUMBER = "number";
	public static final String OPENDIRECT = "opendirect";
	/**
	 * Open, unlocked and locked amounts come in base, "_sell" and "_rate" variants; OPENUNLOCKAMT
	 * has no "_rate" form.
	 */
	public static final String OPENAMT = "openamt";
	public static final String OPENAMT_SELL = "openamt_sell";
	public static final String OPENAMT_RATE = "openamt_rate";
	public static final String OPENUNLOCKAMT = "openunlockamt";
	public static final String OPENUNLOCKAMT_SELL = "openunlockamt_sell";
	public static final String EXRATEOPEN = "exrateopen";
	public static final String RATEOPEN = "rateopen";
	public static final String LOCKAMOUNT = "lockamount";
	public static final String LOCKAMOUNT_SELL = "lockamount_sell";
	public static final String LOCKAMOUNT_RATE = "lockamount_rate";

	public static final String PAIR = "pair";

	// 交易类型
	public static final String BIZTYPE = "biztype";

	// 账户行信息
	public static final String ENTRY_BS = "entry_bs";
	/**
	 * The entry under ENTRY_BS uses the same four "_bs" literals as ForexFwdInitProp, plus
	 * MARKET_BS.
	 */
	public static final String DIRECT_BS = "direct_bs";
	public static final String CURRENCY_BS = "currency_bs";
	public static final String AMOUNT_BS = "amount_bs";
	public static final String MARKET_BS = "market_bs";

	// 额度相关
	public static final String CREDITUSE = "credituse";
	public static final String CREDITVARIETY = "creditvariety";

	public static final String NEAREND = "nearend";
	public static final String FAREND = "farend";

	public static final String ISCREDITUSE = "iscredituse";
	public static final String CM_ORG = "cm_org";
	/**
	 * The literal is "cmcounterparty", without the underscore that CM_ORG's "cm_org" keeps.
	 */
	public static final String CM_COUNTERPARTY = "cmcounterparty";
	public static final String REQNOTENO = "reqnoteno";
	public static final String FINASSETTYPE = "finassettype";
	public static final String LIFECYCLE = "lifecycle";

	// 外汇远期
	public static final String SEQ = "seq";
	/**
	 * Row keys here end in "_entry" and stay distinct from header keys such as the "isdaterange"
	 * declared in ForexForwardProp.
	 */
	public static final String ISDATERANGE_ENTRY = "isdaterange_entry";
	public static final String ADJDELIVERYDATE_ENTRY = "adjdeliverydate_entry";
	public static final String CURRENCY_ENTRY = "currency_entry";
	public static final String AMOUNT_ENTRY = "amount_entry";
	public static final String RATE_ENTRY = "rate_entry";
	public static final String STARTDATE_ENTRY = "startdate_entry";
	public static final String ENDDATE_ENTRY = "enddate_entry";

	/**
	 * SWAPDIR_ENTRY keeps the "_entry" suffix, but the buy and sell keys after it use "buy_" and
	 * "sell_" prefixes instead.
	 */
	public static final String SWAPDIR_ENTRY = "swapdir_entry";
	public static final String BUY_CURRENCY = "buy_currency";
	public static final String BUY_AMOUNT = "buy_amount";
	public static final String SELL_CURRENCY = "sell_currency";
	public static final String SELL_AMOUNT = "sell_amount";

    /**
     * BusinessBillProp.ISGENERATEBYINITBILL is defined as this compile-time constant, so a changed
     * value reaches its callers only after they are recompiled.
     */
    public static final String ISGENERATEBYINITBILL = "isgeneratebyinitbill";
    public static final String INITBILLID = "initbillid";

    // 中台中是否作废字段
    public static final String ABANDONED = "abandoned";
}
