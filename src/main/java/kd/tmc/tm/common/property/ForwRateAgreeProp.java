/*
 * Extends RateTplProp with keys for amount, direction, currency, market and calendars, the start
 * and end dates with an adjusted end, the contract rate, payment rule, indices, price and pv.
 */
package kd.tmc.tm.common.property;

public class ForwRateAgreeProp extends RateTplProp {

	/**
	 * "amount" and "currency" match ForexProp's BUYAMOUNT and BUYCURRENCY literals, but the
	 * constants are unrelated because this class does not extend ForexProp.
	 */
	public static final String AMOUNT = "amount";
	public static final String TRADEDIRECT = "tradedirect";
	public static final String CURRENCY = "currency";
	public static final String MARKET = "market";
	public static final String INDEXCALENDAR = "indexcalendar";
	public static final String REFERRATEWORKINGPLAN = "referrateworkingplan";
	public static final String RATERESETOFFSET = "rateresetoffset";
	public static final String STARTDATE = "startdate";
	public static final String ENDDATE = "enddate";
	public static final String ADJUSTENDDATE = "adjustenddate";
	public static final String FRA = "fra";// 远期类型（1*4、1*7、....、15*18）
	public static final String LOANPERIOD = "loanperiod";
	public static final String CONTRACTRATE = "contractrate";
	public static final String PAYRULE = "payrule";
	public static final String REFERINDEX = "referindex";//参考指数
	public static final String INTERPINDEX = "interpindex";//插值参考指数
    public static final String FRAPRICE = "fraprice";
	public static final String PV = "pv";//折现值

}
