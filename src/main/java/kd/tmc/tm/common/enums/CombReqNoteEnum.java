/*
 * Lists the four trade types a request note can carry: spot, forward, swap and option. For each
 * type it records the RequestNoteProp names of the buy currency, sell currency, buy amount and
 * sell amount fields of that type's entry. A caller picks the constant for a note's type and reads
 * these names, so one piece of code can get or set the fields of any type. Each code equals its
 * constant's name.
 */
package kd.tmc.tm.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;
import kd.tmc.tm.common.property.RequestNoteProp;

/** 
* @description：请款通知单交易类型枚举，含各交易分录的买入/卖出币种与金额字段
*/
public enum CombReqNoteEnum {

    /**即期*/
    SPOT(new MultiLangEnumBridge("即期", "CombReqNoteEnum_0", "tmc-tm-common"), "SPOT",
            RequestNoteProp.SPOT_CURRENCYTYPE_IN, RequestNoteProp.SPOT_CURRENCYTYPE_OUT, RequestNoteProp.SPOT_AMOUNT_IN, RequestNoteProp.SPOT_AMOUNT_OUT),
    /**远期*/
    FORWARD(new MultiLangEnumBridge("远期", "CombReqNoteEnum_1", "tmc-tm-common"), "FORWARD",
            RequestNoteProp.CURRENCYTYPE_IN, RequestNoteProp.CURRENCYTYPE_OUT, RequestNoteProp.FO_AMOUNT_IN, RequestNoteProp.FO_AMOUNT_OUT),
    /**掉期*/
    SWAPS(new MultiLangEnumBridge("掉期", "CombReqNoteEnum_2", "tmc-tm-common"), "SWAPS",
            RequestNoteProp.SWAPS_CURRENCYTYPE_IN, RequestNoteProp.SWAPS_CURRENCYTYPE_OUT, RequestNoteProp.SWAPS_AMTIN, RequestNoteProp.SWAPS_AMTOUT),
    /**期权*/
    OPTIONS(new MultiLangEnumBridge("期权", "CombReqNoteEnum_3", "tmc-tm-common"), "OPTIONS",
            RequestNoteProp.OP_CURRIN, RequestNoteProp.OP_CURROUT, RequestNoteProp.OP_AMTIN, RequestNoteProp.OP_AMTOUT);

    private MultiLangEnumBridge name;
	private String value;
	/**
	 * These four hold property names, not values; they are used to read the matching fields of a
	 * note's entry.
	 */
	private String entryBuyCurrName;
	private String entrySellCurrName;
	private String entryBuyAmtName;
	private String entrySellAmtName;

	/**
	 * Arguments are in the order buy currency, sell currency, buy amount, sell amount, and every
	 * constant above follows it; swapping two of them would read the wrong field.
	 */
	private CombReqNoteEnum(MultiLangEnumBridge name, String value, String entryBuyCurrName, String entrySellCurrName,
			String entryBuyAmtName, String entrySellAmtName) {
		this.name = name;
		this.value = value;
		this.entryBuyCurrName = entryBuyCurrName;
		this.entrySellCurrName = entrySellCurrName;
		this.entryBuyAmtName = entryBuyAmtName;
		this.entrySellAmtName = entrySellAmtName;
	}

	public String getName() {
		return name.loadKDString();
	}

	public String getValue() {
		return value;
	}

	public String getEntryBuyCurrName() {
		return entryBuyCurrName;
	}

	public String getEntrySellCurrName() {
		return entrySellCurrName;
	}

	public String getEntryBuyAmtName() {
		return entryBuyAmtName;
	}

	public String getEntrySellAmtName() {
		return entrySellAmtName;
	}
}
