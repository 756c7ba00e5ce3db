/*
 * Replaces the treasury base module: its value is the constant's name.
 */
package kd.tmc.fbp.common.enums;

public enum AdjustMethodEnum {

    following, modifiedfollowing, preceding, modifiedpreceding, none;

    public String getValue() {
        return name();
    }
}
