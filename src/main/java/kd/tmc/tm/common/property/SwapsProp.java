package kd.tmc.tm.common.property;

import kd.tmc.fbp.common.property.TradeProp;

/**
 * 利率互换属性常量。
 */
public class SwapsProp extends TradeProp {

    /**
     * 自主收款标识。
     */
    public static final String RECBIZOP = "recbizop";

    /**
     * 互换类型
     */
    public static final String SWAPTYPE = "rateswaptype";

    /**
     * 期初交换类型
     */
    public static final String INITPRIEXTYPE = "initpriextype";

    /**
     * 到期交换类型
     */
    public static final String ENDPRIEXTYPE = "endpriextype";

    /**
     * 起息日
     */
    public static final String STARTDATE = "startdate";

    /**
     * 到期日
     */
    public static final String ENDDATE = "enddate";

    /**
     * 到期调整方法
     */
    public static final String ENDADJMETHOD = "endadjmethod";

    /**
     * 调整后到期日
     */
    public static final String ADJUSTEDENDDATE = "adjustedenddate";

    /**
     * 利率类型
     */
    public static final String RATETYPE = "ratetype";

    /**
     * 交易市场
     */
    public static final String MARKET = "market";

    /**
     *币种1金额
     */
    public static final String INITEXAMOUNT = "initexamount";

    /**
     *币种2金额
     */
    public static final String ENDEXAMOUNT = "endexamount";

    /**
     * 币种1名义本金起息日
     */
    public static final String VALUEDATE = "valuedate";

    /**
     * 固定利率
     */
    public static final String FIXEDRATE = "fixedrate";

    /**
     * 收息计息基准
     */
    public static final String BASIS = "basis";

    /**
     * 付息方式
     */
    public static final String PAYTYPE = "paytype";

    /**
     * 统一利息支付频率
     */
    public static final String PAYFREQUENCY = "payfrequency";

    /**
     * 支付日历
     */
    public static final String PAYWORKCALENDAR = "payworkcalendar";

    /**
     * 工作日
     */
    public static final String PAYWORKINGPLAN = "payworkingplan";

    /**
     * 日期调整方式
     */
    public static final String PAYDATETYPE = "paydatetype";

    /**
     * 折现方式
     */
    public static final String DISCOUNT = "discount";

    /**
     * 支付滞后天数
     */
    public static final String DELAY = "delay";

    /**
     * 参考利率
     */
    public static final String REFINDEX = "refindex";

    /**
     * 利率加码
     */
    public static final String RATEMARGIN = "ratemargin";

    /**
     * 重置类型
     */
    public static final String RATERESETTYPE = "rateresettype";

    /**
     * 利率报价频率
     */
    public static final String RATEQUOTAFREQ = "ratequotafreq";

    /**
     * 利率重置频率
     */
    public static final String RATERESETFREQ = "rateresetfreq";

    /**
     * 起息日期前几天
     */
    public static final String BEFOREINITDATE = "beforeinitdate";

    /**
     * 利息调整方法
     */
    public static final String RATEADJUSTMETHOD = "rateadjustmethod";

    /**
     * 利率重置偏移
     */
    public static final String RATERESETOFFSET = "rateresetoffset";

    /**
     * 第一次固定利率日期
     */
    public static final String FIRSTFIXEDDATE = "firstfixeddate";

    /**
     * 首次固定利率下的利率
     */
    public static final String FIRSTFIXEDRATE = "firstfixedrate";

    /**
     * 调整
     */
    public static final String STUB = "stub";

    /**
     * 首期利息类型
     */
    public static final String STUBTYPE = "stubtype";

    /**
     * 首期利息支付日
     */
    public static final String FIRSTPAYCOPDATE = "firstpaycopdate";

    /**
     * 首期利息参考利率
     */
    public static final String FIRSTREFERRATE = "firstreferrate";

    /**
     * 末期利息支付日
     */
    public static final String PENUPAYCOPDATE = "penupaycopdate";

    /**
     * 末期利息参考利率
     */
    public static final String PENUREFERRATE = "penureferrate";

    /**
     * 收款利率类型
     */
    public static final String RECRATETYPE = "recratetype";

    /**
     * 收款币种
     */
    public static final String RECCURRENCY = "reccurrency";

    /**
     * 市场
     */
    public static final String RECMARKET = "recmarket";

    /**
     * '本金收款金额'
     */
    public static final String RECAMOUNT = "recamount";

    /**
     * '收款币种上的期初本金交换金额）
     */
    public static final String RECINITIALEXAMOUNT = "recinitexamount";

    /**
     * '收款币种上的到期本金交换金额
     */
    public static final String RECENDEXAMOUNT = "recendexamount";

    /**
     * 收款名义本金起息日
     */
    public static final String RECVALUEDATE = "recvaluedate";

    /**
     * 收款固定利率
     */
    public static final String RECFIXEDRATE = "recfixedrate";

    /**
     * 收款计息基准
     */
    public static final String RECBASIS = "recbasis";

    /**
     * 收款付息方式
     */
    public static final String RECPAYTYPE = "recpaytype";

    /**
     * 收款付息频率
     */
    public static final String RECPAYFREQUENCY = "recpayfrequency";

    /**
     * 收款日期调整方式
     */
    public static final String RECDATEADJUSTMETHOD = "recdateadjustmethod";

    /**
     * 收款支付日历
     */
    public static final String RECWORKCALENDAR = "recworkcalendar";

    /**
     * 收款工作日
     */
    public static final String RECWORKINGPLAN = "recworkingplan";

    /**
     * 收款支付日期方式
     */
    public static final String RECPAYDATETYPE = "recpaydatetype";

    /**
     * 收款折现方式
     */
    public static final String RECDISCOUNT = "recdiscount";

    /**
     * 收款支付滞后天数
     */
    public static final String RECDELAY = "recdelay";

    /**
     * 收款参考利率
     */
    public static final String RECREFINDEX = "recrefindex";

    /**
     * 收款利率加码
     */
    public static final String RECRATEMARGIN = "recratemargin";

    /**
     * 收款利率重置类型
     */
    public static final String RECRATERESETTYPE = "recrateresettype";

    /**
     * 收款利率报价频率
     */
    public static final String RECRATEQUOTAFREQ = "recratequotafreq";

    /**
     * 收款利率重置频率
     */
    public static final String RECRATERESETFREQ = "recrateresetfreq";

    /**
     * 收款起息日期前几天
     */
    public static final String RECBEFOREINITDATE = "recbeforeinitdate";

    /**
     * 收款利息调整方法
     */
    public static final String RECRATEADJUSTMETHOD = "recrateadjustmethod";

    /**
     * 收款利率重置偏移
     */
    public static final String RECRATERESETOFFSET = "recrateresetoffset";

    /**
     * 收款第一次固定利率日期
     */
    public static final String RECFIRSTFIXEDDATE = "recfirstfixeddate";

    /**
     * 收款首次固定利率下的利率
     */
    public static final String RECFIRSTFIXEDRATE = "recfirstfixedrate";

    /**
     * 收款调整
     */
    public static final String RECSTUB = "recstub";

    /**
     * 收款首期利息类型
     */
    public static final String RECSTUBTYPE = "recstubtype";

    /**
     * 收款首期利息支付日
     */
    public static final String RECFIRSTPAYCOPDATE = "recfirstpaycopdate";

    /**
     * 收款首期利息参考利率
     */
    public static final String RECFIRSTREFERRATE = "recfirstreferrate";

    /**
     * 收款末期利息支付日
     */
    public static final String RECPENUPAYCOPDATE = "recpenupaycopdate";

    /**
     * 收款末期利息参考利率
     */
    public static final String RECPENUREFERRATE = "recpenureferrate";

    /**
     * '名义利率'
     */
    public static final String NOMINALRATE = "nominalrate";

    /**
     * '面板展示：上期)'
     */
    public static final String CURRENTRATE1 = "currentrate1";

    /**
     * '面板展示：本期)'
     */
    public static final String CURRENTRATE2 = "currentrate2";

    /**
     * '面板展示：后期)'
     */
    public static final String CURRENTRATE3 = "currentrate3";

    /**
     * '当期固定利率'
     */
    public static final String FIELDSETPANELAP3 = "fieldsetpanelap3";

    /**
     * '收款币种兑本位币固定汇率'
     */
    public static final String RECLOCALFQ = "reclocalfq";

    /**
     * '收款币种兑本位币汇率
     */
    public static final String RECLOCALEXRATE = "reclocalexrate";

    /**
     * '支付币种兑本位币固定汇率'
     */
    public static final String PAYLOCALFQ = "paylocalfq";

    /**
     * '支付币种兑本位币汇率'
     */
    public static final String PAYLOCALEXRATE = "paylocalexrate";

    /**
     * '是否凭证推送'
     */
    public static final String VOUCHERPL = "voucherpl";
}
