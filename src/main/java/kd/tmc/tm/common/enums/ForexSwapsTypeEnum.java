/*
 * The three kinds of forex swap, with the codes stored in a swap's swaptype field; PlHelper
 * compares these codes to skip P&L on all spot-to-spot expiry and on the near leg of
 * spot-to-forward.
 */
package kd.tmc.tm.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/** 
* @description：外汇掉期类型枚举
*/
public enum ForexSwapsTypeEnum {

    /**即期对即期*/
    SPOTTOSPOT(new MultiLangEnumBridge("即期对即期", "ForexSwapsTypeEnum_0", "tmc-tm-common"), "SPOTTOSPOT"),
    /**即期对远期*/
    SPOTTOFWD(new MultiLangEnumBridge("即期对远期", "ForexSwapsTypeEnum_1", "tmc-tm-common"), "SPOTTOFWD"),
    /**远期对远期*/
    FWDTOFWD(new MultiLangEnumBridge("远期对远期", "ForexSwapsTypeEnum_2", "tmc-tm-common"), "FWDTOFWD");

    private MultiLangEnumBridge name;
	private String value;

	private ForexSwapsTypeEnum(MultiLangEnumBridge name, String value) {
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
