/*
 * Replaces the treasury base module: its value is the constant's name.
 */
package kd.tmc.fbp.common.enums;

public enum OptionsTradeTypeEnum {

    call, put;

    public String getValue() {
        return name();
    }
}
