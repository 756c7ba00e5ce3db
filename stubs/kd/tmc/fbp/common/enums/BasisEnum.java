/*
 * Replaces the treasury base module: its value is the constant's name.
 */
package kd.tmc.fbp.common.enums;

public enum BasisEnum {

    act_360, act_365, bus_252;

    public String getValue() {
        return name();
    }
}
