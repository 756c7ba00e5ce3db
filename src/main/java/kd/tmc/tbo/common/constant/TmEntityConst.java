/*
 * Gathers, as static string constants, the keys that name the entities of the trading module:
 * forex, rate, bond, deposit and loan trades, public inquiry sheets, cash flows, business bills,
 * option combinations, and trade plan entities with their history and per-product lines. It has no
 * methods or state, and callers read the fields directly, so a changed value changes the entity
 * every caller refers to. Several keys repeat values found in TeEntityConst, but the two classes
 * are not linked, so a value changed here is not changed there.
 */
package kd.tmc.tbo.common.constant;

/**
 * @Description: 资金交易实体标识
 * 
 */
public class TmEntityConst {

    /* 外汇交易相关实体标识 */
    public final static String TM_FOREX = "tm_forex";
    /**
     * Being final static Strings set from literals, these are compile-time constants and may serve
     * as case labels in a switch on an entity key.
     */
    public final static String TM_FOREX_FORWARD = "tm_forex_forward";
    public final static String TM_FOREX_OPTIONS = "tm_forex_options";
    public final static String TM_FOREX_SWAPS = "tm_forex_swaps";
    /* 利率交易相关实体标识 */
    public final static String TM_FORWRATEAGREE = "tm_forwrateagree";
    public final static String TM_RATEBOUND = "tm_ratebound";
    public final static String TM_RATESWAP = "tm_rateswap";
    /* 债券交易相关实体标识 */
    public final static String TM_BONDISSUE = "tm_bondissue";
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
     * The MD prefix of the field name differs from the mrm prefix of its value, and lookups go by
     * the value.
     */
    public final static String MD_EXRATEOPEN = "mrm_exrateopen";
    /* 交易生成的现金流量实体标识 */
    public final static String TM_CASHFLOW = "tm_cashflow";
    /* 业务单据 */
    public final static String TM_BUSINESSBILL = "tm_businessbill";
    public final static String TM_BUSINESSBILL_MODIFY = "tm_businessbill_modify";
    /** 期权组合 **/
    public final static String TM_OPTIONCOMB = "tm_optioncomb";
    /** 交易计划信息**/
    public final static String TBO_PLINFO = "tbo_plinfo";    
    /*交易计划历史*/
    public final static String TBO_PLINFO_HISTORY = "tbo_plinfo_history";
    /** 历史交易计划远期 **/
    public final static String TBO_PLINFO_H_FOREXFWD_L = "tbo_plinfo_h_forexfwd_l";
    /** 历史交易计划期权 **/
    public final static String TBO_PL_H_FOREXOPTION_L = "tbo_pl_h_forexoption_l";
    /** 历史交易计划远期利率协议 **/
    public final static String TBO_PL_H_FORWRATEAG_L = "tbo_pl_h_forwrateag_l"; 
    /** 历史交易计划掉期 **/
    public final static String TBO_PLINFO_H_SWAP_L = "tbo_plinfo_h_swap_l";  
    /** 交易计划远期 **/
    public final static String TBO_PLINFO_FOREXFWD_L = "tbo_plinfo_forexfwd_l";   
    /** 交易计划期权 **/
    public final static String TBO_PLINFO_FOREXOPTION_L = "tbo_plinfo_forexoption_l";  
    /** 交易计划掉期 **/
    public final static String TBO_PLINFO_SWAP_L = "tbo_plinfo_swap_l";  
    /** 交易计划远期利率协议 **/
    public final static String TBO_PLINFO_FORWRATEAG_L = "tbo_plinfo_forwrateag_l";     
    /** 交易计划结构性存款 **/
    public final static String TBO_PL_STRUCTDEPOSIT_L = "tbo_pl_structdeposit_l"; 
    /** 远期交易初始化 **/
    public final static String TM_FOREXFWD_INIT = "tm_forexfwd_init";     
}
