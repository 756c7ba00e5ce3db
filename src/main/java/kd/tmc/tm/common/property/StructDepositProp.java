/*
 * Extends TradeProp with the string keys of a structured deposit trade: currency, amount and
 * market, the linked underlying and how its price is fixed, the structure and expected yield, and
 * the observation, barrier and redemption settings. The class has no methods or state, only public
 * static final String constants. Any accessible static constant of TradeProp can also be reached
 * through StructDepositProp. A constant declared here with the same name as one in TradeProp hides
 * the parent's when it is accessed through this class.
 */
package kd.tmc.tm.common.property;

import kd.tmc.fbp.common.property.TradeProp;

/**
 * 结构性存款交易属性常量类。
 */
public class StructDepositProp extends TradeProp {

    /**
     * 币种
     */
    public static final String CURRENCY = "currency";

    /**
     * 金额
     */
    public static final String AMOUNT = "amount";

    /**
     * 市场
     */
    public static final String MARKET = "market";

    /**
     *起息日期
     */
    public static final String INTDATE = "intdate";

    /**
     * 结构性存款类型
     */
    public static final String HOOKTYPE = "hooktype";
    /**
     * 挂钩标的
     */
    public static final String HOOKMARK = "hookmark";
    /**
     * 标的定价
     */
    public static final String MARKPRICE = "markprice";
    /**
     * 定价时间
     */
    public static final String MARKTIME = "marktime";
    /**
     * 工作日历
     */
    public static final String MARKCALENDER = "markcalender";
    /**
     * 工作日
     */
    public static final String MARKWORKINGPLAN = "markworkingplan";
    /**
     * 时区
     */
    public static final String MARKZONE = "markzone";
    /**
     * 交易价格
     */
    public static final String INITIALPRICE = "initialprice";
    /**
     * 结构类型
     */
    public static final String STRUCTTYPE = "structtype";
    /**
     * 价格确定方式
     */
    public static final String PRICEMETHOD = "pricemethod";
    /**
     * 预估标的价格
     */
    public static final String PREDICTMARK = "predictmark";
    /**
     * 预估收益率
     */
    public static final String PREDICTRATE = "predictrate";
    /**
     * ZONEOBSDATE and ZONE are the only keys in this class without a description.
     */
    public static final String ZONEOBSDATE = "zoneobsdate";
    /**
     * The value zone is a different key from markzone in MARKZONE, so reading one never returns
     * the other.
     */
    public static final String ZONE = "zone";
    /**
     * 敲入敲出方向
     */
    public static final String BWSYMBOL = "bwsymbol";
    /**
     * 价格X
     */
    public static final String PRICEX = "pricex";
    /**
     * 价格Y
     */
    public static final String PRICEY = "pricey";
    /**
     * 收益率
     */
    public static final String RATE = "rate";
    /**
     * 障碍事件
     */
    public static final String OBSTACLE = "obstacle";
    /**
     * 观察事件
     */
    public static final String OBSERVE = "observe";
    /**
     * 观察日期
     */
    public static final String OBSDATE = "obsdate";
    /**
     * 观察时间(系统)
     */
    public static final String OBSSYSTIME = "obssystime";

    /**
     * 观察结束
     */
    public static final String ISOBSFINISH = "isobsfinish";
    /**
     * 首次观察日期
     */
    public static final String FIRSTOBSDATE = "firstobsdate";
    /**
     * 末次观察日期
     */
    public static final String LASTOBSDATE = "lastobsdate";
    /**
     * 观察频率
     */
    public static final String OBSFREQ = "obsfreq";
    /**
     * 是否停止观察
     */
    public static final String ISSTOPOBS = "isstopobs";
    /**
     * 首次敲出(入)日
     */
    public static final String FIRSTBREAKDATE = "firstbreakdate";
    /**
     * 观察日调整方法
     */
    public static final String DATEADJUSTMETHOD2 = "dateadjustmethod2";
    /**
     * 赎回类型
     */
    public static final String REDEEMTYPE = "redeemtype";
    /**
     * 标的类型
     */
    public static final String DISPLAYFORM = "displayform";
    /**
     * 赎回日
     */
    public static final String REDEEMDATE = "redeemdate";
    /**
     * 赎回日
     */
    public static final String REDEEMDATE2 = "redeemdate2";
    /**
     * 观察日期区分
     */
    public static final String DAYTYPE =  "daytype" ;

}
