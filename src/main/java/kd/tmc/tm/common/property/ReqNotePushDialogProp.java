/*
 * Holds keys for a dialog entry whose rows carry seq and rowid, swap direction, business date, a
 * single delivery date plus a start/end pair with the isdaterange flag, currencies, amounts and a
 * remaining amount.
 */
package kd.tmc.tm.common.property;

public class ReqNotePushDialogProp {
	public static final String ENTRYENTITY = "entryentity";
	public static final String SEQ = "seq";
	public static final String SWAPDIR = "swapdir";
	public static final String BIZDATE = "bizdate";
	public static final String ISDATERANGE = "isdaterange";
	public static final String DELIVERYDATE = "deliverydate";
	public static final String DELIVERYDATE_START = "deliverydate_start";
	public static final String DELIVERYDATE_END = "deliverydate_end";
	public static final String BIZTYPE = "biztype";
	public static final String BUYCURRENCY = "buycurrency";
	public static final String SELLCURRENCY = "sellcurrency";
	public static final String BUYAMOUNT = "buyamount";
	public static final String SELLAMOUNT = "sellamount";
	/**
	 * The plain "currency" key sits alongside the separate "buycurrency" and "sellcurrency" keys,
	 * so all three can be set on one row.
	 */
	public static final String CURRENCY = "currency";
	public static final String RESTAMT = "restamt";
	public static final String ROWID = "rowid";
	public static final String PRODUCTTYPE = "producttype";
}
