/*
 * Extends ForexProp with keys for forward deals, so every inherited ForexProp and TradeProp
 * constant is also reachable through the ForexForwardProp name; none of the keys shown here reuse
 * a ForexProp constant name.
 */
package kd.tmc.tm.common.property;

public class ForexForwardProp extends ForexProp {

	public static final String PIPS = "pips";
	public static final String FIXEDDATE = "fixeddate";
	public static final String SETTLECURRENCY = "settlecurrency";
	public static final String SETTLEAMT = "settleamt";
	public static final String SETTLEAMTPV = "settleamtpv";
	public static final String ISCFGRATE = "iscfgrate";
	public static final String VALIDBUYAMT = "validbuyamt";
	public static final String VALIDSELLAMT = "validsellamt";
	public static final String ISNEARDEY = "isneardey";
    public static final String ISDATERANGE = "isdaterange";
    public static final String SETTLEDATERANGE = "settledaterange";
    public static final String SETTLEDATE_START = "settledate_start";
    public static final String SETTLEDATE_END = "settledate_end";

    /**
     * The adjusted start and end keys are distinct from SETTLEDATE_START and SETTLEDATE_END, so
     * both pairs can hold values at the same time.
     */
    public static final String ADJSETTLEDATE_START = "adjsettledate_start";
    public static final String ADJSETTLEDATE_END = "adjsettledate_end";
    public static final String TERM_END = "term_end";
    // 结算日历
    public static final String CALENDARTYPE = "calendartype";
}
