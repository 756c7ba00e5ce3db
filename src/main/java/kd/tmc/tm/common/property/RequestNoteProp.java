/*
 * Collects the string keys for a request note and its four trade sections: spot, forward, swaps
 * and options. Each section has its own list key, info key, business date, currencies, amounts,
 * price rule and is-traded flag, and the prefixes sp, fo, sw and op tell most similar keys apart.
 * The class holds no state and no methods, so there is no call order; callers simply have to use
 * these exact strings. Further blocks link each section to a transaction number and track pushed,
 * remaining and finished amounts per currency.
 */
package kd.tmc.tm.common.property;

/**
 * Every member is a public static final String set from a literal, so each is a compile-time
 * constant copied into the classes that use it; after a value changes, those classes must be
 * recompiled to see it.
 */
public class RequestNoteProp {
    
    public static final String ID = "id";
    public static final String FORWARDINFOLIST = "forwardinfolist";
    public static final String SPOTINFOLIST = "spotinfolist";
    public static final String SWAPSINFOLIST = "swapsinfolist";
    public static final String BILLNO = "billno";
    public static final String APPLYDATE = "applydate";
    public static final String ORG = "org";
    public static final String PRODUCTTYPE = "producttype";
    /**
     * REQNOTE is the only header key whose value has the tm_ prefix, the same form used by the
     * TM_REQNOTE_ keys further down.
     */
    public static final String REQNOTE = "tm_reqnote";
    public static final String PRICERULE = "pricerule";
    /**
     * The value is limtno, which is spelled differently from the constant name, so code matching
     * this key should use the constant rather than retype the name.
     */
    public static final String LIMITNO = "limtno";
    public static final String BILLSTATUS = "billstatus";

    // 即期交易信息
    public static final String SPOTINFO = "spotinfo";
    /**
     * Spot business date key; it uses the short sp prefix, while most spot keys around it use the
     * full spot prefix.
     */
    public static final String SP_BIZDATE = "spbizdate";
    //客户期望交割日期
    public static final String SPOT_APPLY_DELIVERYDATE = "spotapplydeliverydate";
    //即期实际交割日期-报价/约汇中填写
    public static final String SPOT_DELIVERYDATE = "spotdeliverydate";
    //业务类型
    public static final String BUSINESSTYPE = "businesstype";
    /**
     * Spot version of BUSINESSTYPE; the two values differ only by the spot prefix, so mixing them
     * up reads the unprefixed key instead.
     */
    public static final String SPOT_BUSINESSTYPE = "spotbusinesstype";
    //本币
    public static final String CURRENCYTYPE_OUT = "currencytypeout";
    //期望卖出币种
    public static final String SPOT_CURRENCYTYPE_IN = "spotcurrencytypein";
    //期望购入币种
    public static final String SPOT_CURRENCYTYPE_OUT = "spotcurrencytypeout";
    //币种1金额
    public static final String SPOT_AMOUNT_IN = "spotamountin";
    //币种2金额
    public static final String SPOT_AMOUNT_OUT = "spotamountout";
    //客户期望汇率
    public static final String SPOT_EX_QUOTATION = "spotexchangequotation";
    //按币种1算
    public static final String SPOT_FIN_CURRIN = "spfincurrin";
    //按币种2算
    public static final String SPOT_FIN_CURROUT = "spfincurrout";
    //是否交易
    public static final String SP_ISBIZBILL = "spisbizbill";
    
    
    //远期交易信息
    public static final String FORWARDINFO = "forwardinfo";
    //远期起息日期
    public static final String FO_BIZDATE = "fobizdate";
    //客户期望交割日期
    public static final String FO_DELIVERYDATE = "deliverydate";
    /**
     * Adjusted delivery date, kept separate from FO_DELIVERYDATE, whose value is plain
     * deliverydate with no forward prefix.
     */
    public static final String AD_DELIDATE = "adjustdeliverydate";
    //远期择日起始日期/择期开始日期
    public static final String AD_STARTDATE = "adstartdate";
    //远期择日截止日期/择期结束日期
    public static final String AD_ENDDATE = "adenddate";
    //币种
    public static final String CURRENCYTYPE_IN = "currencytypein";
    //按币种1算
    public static final String FO_FIN_CURRIN = "fofincurrin";
    //按币种2算
    public static final String FO_FIN_CURROUT = "fofincurrout";
    //币种1金额
    public static final String FO_AMOUNT_IN = "amountin";
    //币种2金额
    public static final String FO_AMOUNT_OUT = "amountout";
    //客户期望汇率
    public static final String EX_QUOTATION = "exchangequotation";
    //客户期望汇率底值
    public static final String EX_RATE_BOTTOM = "expectratebottom";
    //客户期望汇率顶值
    public static final String EX_RATE_TOP = "expectratetop";
    //即期客户期望汇率底值
    public static final String SPOT_EX_RATE_BOTTOM = "spotexpectratebottom";
    //即期客户期望汇率顶值
    public static final String SPOT_EX_RATE_TOP = "spotexpectratetop";
    public static final String BAR_PRICERULE = "bar_pricerule";
    public static final String BAR_TRACKDOWN = "bar_trackdown";
    public static final String IS_OPDATE = "isoptionaltraction";
    /**
     * The delivery start and end are two separate keys, and their strings differ from AD_STARTDATE
     * and AD_ENDDATE above.
     */
    public static final String DEL_START_DATE = "deliverystartdate";
    public static final String DEL_END_DATE = "deliveryenddate";
    //是否交易
    public static final String FO_ISBIZBILL = "foisbizbill";
    /**
     * Price-rule keys for forward, spot and swaps; the header PRICERULE uses plain pricerule, and
     * options has no price-rule key in this class.
     */
    public static final String FOPRICERULE = "fopricerule";
    public static final String SPPRICERULE = "sppricerule";
    public static final String SWPRICERULE = "swpricerule";

    //期权交易信息
    public static final String OPTIONSINFOLIST = "optionsinfolist";
    /**
     * Options info key, paired with OPTIONSINFOLIST just as SPOTINFO, FORWARDINFO and SWAPSINFO
     * pair with their list keys at the top.
     */
    public static final String OPTIONSINFO = "optionsinfo";
    //生成日期
    public static final String OP_BIZDATE = "opbizdate";
    //业务类型
    public static final String OP_BUSTYPE = "opbustype";
    //按交易币种计算
    public static final String OP_CURRIN = "opcurrin";
    //按结算币种计算
    public static final String OP_CURROUT = "opcurrout";
    //按交易币种计算
    public static final String OP_AMTIN = "opamtin";
    //按结算币种计算
    public static final String OP_AMTOUT = "opamtout";
    //期权类型
    public static final String OPTIONTYPE = "optiontype";
    //期权方向
    public static final String OP_DIRECT = "opdirect";
    //交易方向
    public static final String OP_TRADE_DIRECT = "tradedirect";
    //交割方式
    public static final String OP_DELMODE = "delmode";
    //市场报价
    public static final String OP_QUOTE = "opquote";
    //行权汇率
    public static final String OP_EXERATE = "exerate";
    //交易对手
    public static final String OP_COUNTERPARTY = "opcounpty";
    //交割日期
    public static final String OP_DELIVERYDATE = "opdeliverydate";
    //期权报价货币
    public static final String OP_CURRENCY = "opcurrency";
    //期权费报价底值
    public static final String OPTIONFEE_BOTTOM = "opfeebottom";
    //期权费报价顶值
    public static final String OPTIONFEE_TOP = "opfeetop";
    //是否交易
    public static final String OP_ISBIZBILL = "opisbizbill";
    /**
     * The fin keys below sit beside the plain option keys, such as OP_EXEFINRATE beside OP_EXERATE
     * and OP_FINAMTIN beside OP_AMTIN, so each figure has a second, distinct key.
     */
    public static final String OP_BIZBILLNO = "opbizbillno";
    public static final String OP_BIZSTATUS = "opstatus";
    public static final String OP_FINBIZDATE = "opfinbizdate";
    public static final String OP_EXEFINRATE = "exefinrate";
    public static final String OP_FINCOUNTERPARTY = "opfincounpty";
    public static final String OP_FINSETTLEDATE = "opfinsettledate";
    public static final String OP_ADJDELIDATE = "adjdelidate";
    public static final String OP_FINAMTIN = "opfinamtin";
    public static final String OP_FINAMTOUT = "opfinamtout";
    public static final String OP_FINCURRENCY = "opfincurrency";
    public static final String OP_FINOPTIONFEE = "finoptionfee";
    public static final String OP_FINCURRIN = "opfincurrin";
    public static final String OP_FINCURROUT = "opfincurrout";
    
    // 连接Spot
	public static final String SP_BIZBILLNO = "spottransactionno";
	// 连接Forward
	public static final String FO_BIZBILLNO = "transactionno";
	// 连接Swaps
	public static final String SW_BIZBILLNO = "bizbillno";

	//下推报价单
	public static final String TM_REQNOTE_FORWARD = "tm_reqnote_forward";
    /**
     * The four TM_REQNOTE_ values share the tm_reqnote_ stem and differ only by the section
     * suffix.
     */
    public static final String TM_REQNOTE_SPOT = "tm_reqnote_spot";
    public static final String TM_REQNOTE_SWAPS = "tm_reqnote_swaps";
    public static final String TM_REQNOTE_OPTIONS = "tm_reqnote_options";
    
    /**
     * Swaps info key; many swaps keys below use short unprefixed values such as currin, amtin and
     * quote.
     */
    public static final String SWAPSINFO = "swapsinfo";
    //  业务类型
    public static final String SWAPS_BUSINESSTYPE = "bustype";
    //  到期选择
    public static final String END = "end";
    //  远期交易起息日期
    public static final String SW_BIZDATE = "swbizdate";
    //  从业务日期带出来
    public static final String SW_FINBIZDATE = "bizdate";
    //   期望购入币种
    public static final String SWAPS_CURRENCYTYPE_IN = "currin";
    //   期望卖出币种
    public static final String SWAPS_CURRENCYTYPE_OUT = "currout";
    //   币种1金额
    public static final String SWAPS_AMTIN = "amtin";
    //   币种2金额
    public static final String SWAPS_AMTOUT = "amtout";
    //   客户期望汇率
    public static final String SWAPS_EX_QUOTATION = "quote";
    //  期望交割日
    public static final String SW_SETTLEDATE = "swsettledate";
    //   交易对手
    public static final String SW_COUNPTY = "swcounterparty";
    /**
     * Its value swcounpty differs from SW_COUNPTY's swcounterparty only in length, so the two are
     * easy to confuse.
     */
    public static final String SW_FINCOUNPTY = "swcounpty";
    //   远期客户期望汇率底值
    public static final String SW_EX_RATE_BOTTOM = "exratebottom";
    //   远期客户期望汇率顶值
    public static final String SW_EX_RATE_TOP = "exratetop";
    /**
     * Swaps versions of the fin currency and is-traded keys, with the same sw prefix pattern as
     * the SP_, FO_ and OP_ keys.
     */
    public static final String SW_FIN_CURRIN = "swfincurrin";
    public static final String SW_FIN_CURROUT = "swfincurrout";
    public static final String SW_ISBIZBILL = "swisbizbill";
    public static final String SW_ROW = "swrow";
    
    //币种金额
    public static final String TBD_EXCURRENCY = "tbd_excurrency";
    public static final String EXCURRENCY = "excurrency";
    public static final String DEFCURRENCY = "defcurrency";
    public static final String BASEDATAID = "fbasedataid";
    
    /**
     * Each section has the same four amount-tracking keys (currency, pushed, rest, finished),
     * named with spot, fwd, swap or option.
     */
    public static final String SPOT_CURRENCY = "spot_currency";
    public static final String SPOT_PUSHED_AMT = "spot_pushed_amt";
    public static final String SPOT_REST_AMT = "spot_rest_amt";
    public static final String SPOT_FINISHED_AMT = "spot_finished_amt";
    
    public static final String FWD_CURRENCY = "fwd_currency";
    public static final String FWD_PUSHED_AMT = "fwd_pushed_amt";
    public static final String FWD_REST_AMT = "fwd_rest_amt";
    public static final String FWD_FINISHED_AMT = "fwd_finished_amt";
    
    public static final String SWAP_CURRENCY = "swap_currency";
    public static final String SWAP_PUSHED_AMT = "swap_pushed_amt";
    public static final String SWAP_REST_AMT = "swap_rest_amt";
    public static final String SWAP_FINISHED_AMT = "swap_finished_amt";
    
    public static final String OPTION_CURRENCY = "option_currency";
    public static final String OPTION_PUSHED_AMT = "option_pushed_amt";
    public static final String OPTION_REST_AMT = "option_rest_amt";
    public static final String OPTION_FINISHED_AMT = "option_finished_amt";
    
    //剩余金额跟踪标识
    public static final String SPOTTRACKDOWN = "spottrackdown";
    /**
     * One trackdown key per section, in the same section order and spelling as the amount-tracking
     * keys above.
     */
    public static final String FWDTRACKDOWN = "fwdtrackdown";
    public static final String SWAPTRACKDOWN = "swaptrackdown";
    public static final String OPTIONTRACKDOWN = "optiontrackdown";
    //是否完结
    public static final String ABANDONED = "abandoned";
    
    //  远期交易状态
    public static final String SW_FINSTATUS = "swstatus";
    //  远期执行汇率
    public static final String SW_FINRATE = "swrate";
    //   远期调整后交割日
    public static final String SW_FINDELIDATE = "swdelidate";
    
    // 有效期截止日期
    public static final String INVALIDDATE = "invaliddate";
    //实际失效时间
    public static final String ACTUALINVALIDTIME = "actualinvalidtime";
}
