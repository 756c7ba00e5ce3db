/*
 * Holds the string keys for an alteration bill's fields: an operate key, the deydate key, and a
 * start/end pair with its own range key and the isdaterange flag.
 */
package kd.tmc.tm.common.property;

public class BusinessBillAlterProp {

    public static final String OPERATE = "operate";
    public static final String ISDATERANGE = "isdaterange";
    public static final String DEYDATE = "deydate";
    public static final String DEYDATERANGE = "deydaterange";
    public static final String DEYDATE_START = "deydate_start";
    public static final String DEYDATE_END = "deydate_end";
    public static final String DEFEREXRATE = "deferexrate";
    public static final String MAUDATEEXRATE = "maudateexrate";

}
