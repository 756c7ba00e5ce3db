/*
 * Adds three change-application keys to the ReqLimitProp keys it inherits.
 */
package kd.tmc.tm.common.property;

public class ReqLimitChgApplyProp extends ReqLimitProp {

	public static final String BIZTYPE = "biztype";
    public static final String CHANGEDATE = "changedate";
    public static final String REQLIMIT = "reqlimit";
}
