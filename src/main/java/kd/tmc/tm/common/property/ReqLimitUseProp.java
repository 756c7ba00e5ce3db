/*
 * Lists header keys for limit, used and remaining amounts, plus ENTRY_-prefixed keys for a bill
 * reference, its type, id, product type, used amount and ratio.
 */
package kd.tmc.tm.common.property;

public class ReqLimitUseProp {

	public static final String BILLNO = "billno";
	public static final String BILLSTATUS = "billstatus";
	public static final String CURRENCY = "currency";
	public static final String LIMITAMT = "limitamt";
	public static final String USEAMT = "useamt";
	public static final String REMAINAMT = "remainamt";
	public static final String ENTRYENTITY = "entryentity";
	public static final String ENTRY_BILL = "bill";
	public static final String ENTRY_BILLTYPE = "billtype";
	public static final String ENTRY_BILLID = "billid";
	public static final String ENTRY_PRODUCTTYPE = "producttype";
	public static final String ENTRY_BILLUSEAMT = "billuseamt";
	/**
	 * The ratio key is "useamtratio", without the "bill" that ENTRY_BILLUSEAMT's "billuseamt"
	 * carries.
	 */
	public static final String ENTRY_BILLUSEAMTRATIO = "useamtratio";
}
