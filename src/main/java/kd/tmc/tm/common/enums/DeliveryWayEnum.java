/*
 * Two ways a trade is delivered, full and non-deliverable; each code is what a trade stores in
 * deliveryway, and is compared against that value.
 */
package kd.tmc.tm.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/** 
* @description：交割方式枚举
*/
public enum DeliveryWayEnum {

    /**全额交割*/
    deliverable(new MultiLangEnumBridge("全额交割", "DeliveryWayEnum_0", "tmc-tm-common"), "deliverable"),
    /**无本交割*/
    non_deliverable(new MultiLangEnumBridge("无本交割", "DeliveryWayEnum_1", "tmc-tm-common"), "non_deliverable");

    private MultiLangEnumBridge name;
	private String value;

	private DeliveryWayEnum(MultiLangEnumBridge name, String value) {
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
