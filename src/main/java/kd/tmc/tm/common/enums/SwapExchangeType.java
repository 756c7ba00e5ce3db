/*
 * A single way of exchanging principal, actual exchange, pairing its multilingual name with the
 * code Actual.
 */
package kd.tmc.tm.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/** 
* @description：本金交换方式枚举
*/
public enum SwapExchangeType {

    /**实际交换*/
    Actual(new MultiLangEnumBridge("实际交换", "SwapExchangeType_0", "tmc-tm-common"), "Actual");

    private MultiLangEnumBridge name;
	private String value;

	private SwapExchangeType(MultiLangEnumBridge name, String value) {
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
