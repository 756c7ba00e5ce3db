/*
 * Lists header and entry field keys with validity and set date ranges, limit, used and remaining
 * amounts, and an entry under ENTRYENTITY; ReqLimitChgApplyProp inherits them all.
 */
package kd.tmc.tm.common.property;

public class ReqLimitProp {

	public static final String BILLNO = "billno";
	public static final String BILLSTATUS = "billstatus";
	public static final String TM_REQLIMIT = "tm_reqlimit";
	public static final String ORG = "org";
	public static final String APPLYDATE = "applydate";
	public static final String REMARK = "remark";
	public static final String PRODUCTTYPE = "producttype";
	public static final String CURRENCY = "currency";
	public static final String APPLYLIMIT = "applylimit";
	/**
	 * The literals are abbreviated: VALI_STARTDATE is "valistdate" and SET_STARTDATE is
	 * "setstdate", while the end keys spell "enddate" in full.
	 */
	public static final String VALI_STARTDATE = "valistdate";
	public static final String VALI_ENDDATE = "valienddate";
	public static final String VALI_TERM = "valiterm";
	public static final String SET_STARTDATE = "setstdate";
	public static final String SET_ENDDATE = "setenddate";
	public static final String SET_TERM = "setterm";
	public static final String USE_AMOUNT = "useamt";
	public static final String REMAIN_AMOUNT = "remainamt";
	public static final String ENABLE = "enable";
	public static final String ENTRYENTITY = "entryentity";
	/**
	 * Entry keys reuse header literals: ENTRY_CURRENCY equals CURRENCY, and ENTRY_USEAMT and
	 * ENTRY_REMAINAMT equal USE_AMOUNT and REMAIN_AMOUNT, so only the entry context tells them
	 * apart.
	 */
	public static final String ENTRY_CURRENCY = "currency";
	public static final String ENTRY_LIMITAMT = "limitamt";
	public static final String ENTRY_USEAMT = "useamt";
	public static final String ENTRY_REMAINAMT = "remainamt";
    public static final String ISCHANGED = "ischanged";

}
