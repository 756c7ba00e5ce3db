package kd.tmc.tm.common.constant;

/** 
* @description：上下文参数类
*/
public class ParamKeyConst {

    /** 是否结构性存款利率配置，值对应布尔类型 */
    public static final String RATE_CFG_STRUCT_DEPOSIT = "rate_cfg_struct_deposit";
    /**
     * 是否结算操作，值对应布尔类型
     */
    public static final String CALL_BY_SETTLE_OP = "call_by_settle_op";
    /**
     * 提货是否和结算同时生效
     */
    public static final String FOREX_SPOT_AUTO_DELIVERY = "forexspotautodelivery";
    /**
     * 业务单据确认后是否自动结算 
     */
    public static final String BIZ_BILL_AUTO_SETTLE = "bizbillautosettle";
    /** 是否结算操作，值对应布尔类型*/
    public static final String CALL_BY_SETTLE = "call_by_settle";
    /** 是否取消初始化的操作，值对应布尔类型*/
    public static final String CALL_BY_CANCEL_INIT = "call_by_cancel_init";
    /** 是否切换单据外汇重算，值对应布尔类型*/
    public static final String EXCHANGE_RATE_CHANGED = "exchange_rate_changed";
    /** 用户已确认，值对应布尔类型 */
    public static final String USER_CONFIRMED = "user_confirmed";
}
