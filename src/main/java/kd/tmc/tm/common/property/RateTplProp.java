package kd.tmc.tm.common.property;

import kd.tmc.fbp.common.property.TradeProp;

/**
 * 利率类交易属性类
 */
public class RateTplProp extends TradeProp {

}
