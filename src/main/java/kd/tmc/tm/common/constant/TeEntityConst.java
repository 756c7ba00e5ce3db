/*
 * Defines, as static string constants, the entity keys the trade module uses for trades and their
 * line entities, inquiry sheets, cash flows, business bills, sale and purchase of forex requests
 * with one key per product, lifecycle applications, combined trades and request notes, settlement
 * settings, the push dialog and request limit entities. Nothing is computed, and every member is a
 * literal read directly by callers. Many values equal those in TmEntityConst of the tbo package,
 * yet the fields are separate, so both must be changed if one key changes.
 */
package kd.tmc.tm.common.constant;

/**
 * @Description: 资金交易实体标识
 * 
 */
public class TeEntityConst {

    /** 交易计划 **/
    public final static String TM_TRADE = "tm_trade";
    
    /* 外汇交易相关实体标识 */
    public final static String TM_FOREX = "tm_forex";
    public final static String TM_FOREX_FORWARD = "tm_forex_forward";
    public final static String TM_FOREX_OPTIONS = "tm_forex_options";
    public final static String TM_FOREX_SWAPS = "tm_forex_swaps";
    
    /**
     * Each of the four forex keys above has a counterpart here, formed by appending _l to its
     * value, in the same order.
     */
    public final static String TM_FOREX_L = "tm_forex_l";
    public final static String TM_FOREX_FORWARD_L = "tm_forex_forward_l";
    public final static String TM_FOREX_OPTIONS_L = "tm_forex_options_l";
    public final static String TM_FOREX_SWAPS_L = "tm_forex_swaps_l";    
    
    /* 利率交易相关实体标识 */
    public final static String TM_FORWRATEAGREE = "tm_forwrateagree";
    public final static String TM_RATEBOUND = "tm_ratebound";
    public final static String TM_RATESWAP = "tm_rateswap";
    /* 债券交易相关实体标识 */
    public final static String TM_BONDISSUE = "tm_bondissue";
    /**
     * Bond keys mix underscored and joined forms, such as tm_bond_fix beside tm_bondissue, so each
     * value must be copied exactly rather than derived from the field name.
     */
    public final static String TM_BOND_FIX = "tm_bond_fix";
    public final static String TM_BONDOPTIONS = "tm_bondoptions";
    public final static String TM_BOND_FLOAT = "tm_bond_float";
    /* 存款交易实体标识 */
    public final static String TM_DEPOSIT = "tm_deposit";
    /* 贷款交易实体标识 */
    public final static String TM_LOAN = "tm_loan";
    /* 结构性存款交易实体标识 */
    public final static String TM_STRUCTDEPOSIT = "tm_structdeposit";
    /* 公开询价单 */
    public final static String MD_RATEOPEN = "mrm_rateopen";
    /**
     * As in TmEntityConst, the MD field prefix differs from the mrm prefix of the stored value.
     */
    public final static String MD_EXRATEOPEN = "mrm_exrateopen";
    /* 交易生成的现金流量实体标识 */
    public final static String TM_CASHFLOW = "tm_cashflow";
    /* 业务单据 */
    public final static String TM_BUSINESSBILL = "tm_businessbill";
    /** 期权组合 **/
    public final static String TM_OPTIONCOMB = "tm_optioncomb";

    /* 结售汇申请 */
    public final static String TM_REQNOTE = "tm_reqnote";
    /* 交易生命周期申请 */
    public final static String TM_LIFECYCLE_APPLY = "tm_lifecycle_apply";
    /** 组合请款单 */
    public final static String TM_COMBREQNOTE = "tm_combreqnote";

    /** 组合交易 */
    public final static String TM_COMBTRADE = "tm_combtrade";
    /** 结售汇申请-远期 */
    public final static String TM_REQNOTE_FORWARD = "tm_reqnote_forward";
    /** 结售汇申请-即期 */
    public final static String TM_REQNOTE_SPOT = "tm_reqnote_spot";
    /** 结售汇申请-掉期 */
    public final static String TM_REQNOTE_SWAPS = "tm_reqnote_swaps";
    /** 结售汇申请-期权 */
    public final static String TM_REQNOTE_OPTIONS = "tm_reqnote_options";
    /** 提货类型结算设置 */
    public final static String TM_SETTLEMENT_SETTING = "tm_settlement_setting";
    /**购汇转让*/
    public final static String CAS_EXCHANGEBILL = "cas_exchangebill";
    /**请款通知单推送到结售汇申请界面选择对话框*/
    public final static String TM_REQNOTE_PUSH_DIALOG = "tm_reqnote_push_dialog";

    /** 请款额度变更申请 */
    public final static String TM_REQLIMITCHGAPPLY = "tm_reqlimitchgapply";
    /** 银企请款额度 */
    public final static String TM_REQLIMIT = "tm_reqlimit";
    /** 银企请款额度使用情况 */
    public final static String TM_REQLIMIT_USE = "tm_reqlimit_use";
}
