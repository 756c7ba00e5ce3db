/*
 * A single swap type, currency swap, pairing its multilingual name with the stored code currency.
 */
package kd.tmc.tm.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/** 
* @description：互换类型枚举
*/
public enum SwapTypeEnum {

    /**货币互换*/
    currency(new MultiLangEnumBridge("货币互换", "SwapTypeEnum_0", "tmc-tm-common"), "currency");

    private MultiLangEnumBridge name;
	private String value;

	private SwapTypeEnum(MultiLangEnumBridge name, String value) {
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
