/*
 * Names the operations a trade bill can record: close-out, expiry delivery, extension, early
 * maturity and early delivery, each in a plain, near-leg (_n) and far-leg (_f) form, plus
 * exercise, give-up and rate configuration. Each constant pairs a multilingual display name with
 * the string code that bills store in their operate field. Callers compare getValue() against that
 * stored code, as PlHelper does with expiredey_n. getName() resolves the display text only when it
 * is called.
 */
package kd.tmc.tm.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/** 
* @description：业务操作枚举
*/
public enum BizOperateEnum {

    /**平仓*/
    flat(new MultiLangEnumBridge("平仓", "BizOperateEnum_0", "tmc-tm-common"), "flat"),
    /**近端平仓*/
    flat_n(new MultiLangEnumBridge("近端平仓", "BizOperateEnum_1", "tmc-tm-common"), "flat_n"),
    /**远端平仓*/
    flat_f(new MultiLangEnumBridge("远端平仓", "BizOperateEnum_2", "tmc-tm-common"), "flat_f"),
    /**到期交割*/
    expiredey(new MultiLangEnumBridge("到期交割", "BizOperateEnum_3", "tmc-tm-common"), "expiredey"),
    /**近端到期交割*/
    expiredey_n(new MultiLangEnumBridge("近端到期交割", "BizOperateEnum_4", "tmc-tm-common"), "expiredey_n"),
    /**远端到期交割*/
    expiredey_f(new MultiLangEnumBridge("远端到期交割", "BizOperateEnum_5", "tmc-tm-common"), "expiredey_f"),
    /**展期*/
    defer(new MultiLangEnumBridge("展期", "BizOperateEnum_6", "tmc-tm-common"), "defer"),
    /**近端展期*/
    defer_n(new MultiLangEnumBridge("近端展期", "BizOperateEnum_7", "tmc-tm-common"), "defer_n"),
    /**远端展期*/
    defer_f(new MultiLangEnumBridge("远端展期", "BizOperateEnum_8", "tmc-tm-common"), "defer_f"),
    /**提前到期*/
    maudate(new MultiLangEnumBridge("提前到期", "BizOperateEnum_9", "tmc-tm-common"), "maudate"),
    /**近端提前到期*/
    maudate_n(new MultiLangEnumBridge("近端提前到期", "BizOperateEnum_10", "tmc-tm-common"), "maudate_n"),
    /**远端提前到期*/
    maudate_f(new MultiLangEnumBridge("远端提前到期", "BizOperateEnum_11", "tmc-tm-common"), "maudate_f"),
    /**提前交割*/
    bdelivery(new MultiLangEnumBridge("提前交割", "BizOperateEnum_12", "tmc-tm-common"), "bdelivery"),
    /**近端提前交割*/
    bdelivery_n(new MultiLangEnumBridge("近端提前交割", "BizOperateEnum_13", "tmc-tm-common"), "bdelivery_n"),
    /**远端提前交割*/
    bdelivery_f(new MultiLangEnumBridge("远端提前交割", "BizOperateEnum_14", "tmc-tm-common"), "bdelivery_f"),
    /**行权*/
    exercise(new MultiLangEnumBridge("行权", "BizOperateEnum_15", "tmc-tm-common"), "exercise"),
    /**放弃行权*/
    giveup(new MultiLangEnumBridge("放弃行权", "BizOperateEnum_16", "tmc-tm-common"), "giveup"),
    /**利率配置*/
    ratecfg(new MultiLangEnumBridge("利率配置", "BizOperateEnum_17", "tmc-tm-common"), "ratecfg");

    /**
     * Kept as a bridge rather than as text; getName loads the string on every call.
     */
    private MultiLangEnumBridge name;
	/**
	 * For every constant the code equals the constant's own name, so valueOf(code) finds the same
	 * constant.
	 */
	private String value;

	/**
	 * Argument order is display name, then code.
	 */
	private BizOperateEnum(MultiLangEnumBridge name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name.loadKDString();
	}

	public String getValue() {
		return value;
	}
}
