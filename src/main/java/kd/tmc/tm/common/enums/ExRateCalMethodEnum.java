/*
 * Lists the ways a settlement exchange rate can be computed, each pairing a localized display name
 * with a stable string code. Stored codes are turned back into names with getName(String), or
 * tested against one method with the isXxx helpers.
 */
package kd.tmc.tm.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/** 
* @description：结算汇率计算方式枚举
*/
public enum ExRateCalMethodEnum {

    /**原合约汇率+掉期点*/
    SrcPlusSwapPips(new MultiLangEnumBridge("原合约汇率+掉期点",   "ExRateCalMethodEnum_0", "tmc-tm-common"), "SrcPlusSwapPips"),  
    /**先平仓+再开仓*/
    RatePlusFwdPips(new MultiLangEnumBridge("先平仓+再开仓",  "ExRateCalMethodEnum_1", "tmc-tm-common"), "RatePlusFwdPips" ),   
    /**原合约汇率-远期点*/
    SrcMinusFwdPips(new MultiLangEnumBridge("原合约汇率-远期点",  "ExRateCalMethodEnum_2", "tmc-tm-common"), "SrcMinusFwdPips" ),   
    /**即期汇率*/
    Rate(new MultiLangEnumBridge("即期汇率",    "ExRateCalMethodEnum_3", "tmc-tm-common"), "Rate" ),   
    /**原合约汇率-掉期点*/
    SrcMinusSwapPips(new MultiLangEnumBridge("原合约汇率-掉期点",   "ExRateCalMethodEnum_4", "tmc-tm-common"), "SrcMinusSwapPips");  
    
    private MultiLangEnumBridge name;
	private String value;
	
	private ExRateCalMethodEnum(MultiLangEnumBridge name, String value) {
		this.name = name;
		this.value = value;
	}
	
	public String getName() {
		return name.loadKDString();
	}

	public String getValue() {
		return value;
	}
	
	/**
	 * Scans every constant and returns the localized name of the one whose code equals value. It
	 * returns null when none matches, including for a null value, and because the codes are
	 * distinct, at most one constant can match.
	 */
	public static String getName(String value) {
		String name = null;
		for (ExRateCalMethodEnum status : values()) {
			if (status.getValue().equals(value)) {
				name = status.getName();
			}
		}
		return name;
	}
	
	/**
	 * The comparison starts from the constant's code, so a null value returns false instead of
	 * throwing.
	 */
	public static boolean isSrcPlusSwapPips(String value) {
		return SrcPlusSwapPips.value.equals(value);
	}
	
	public static boolean isRatePlusFwdPips(String value) {
		return RatePlusFwdPips.value.equals(value);
	}
	
	public static boolean isSrcMinusFwdPips(String value) {
		return SrcMinusFwdPips.value.equals(value);
	}
	

	public static boolean isRate(String value) {
		return Rate.value.equals(value);
	}
	

	public static boolean isSrcMinusSwapPips(String value) {
		return SrcMinusSwapPips.value.equals(value);
	}
}
