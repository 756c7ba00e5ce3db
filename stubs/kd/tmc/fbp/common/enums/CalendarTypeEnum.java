/*
 * Replaces the treasury base module: the kinds of business calendar a trade applies.
 */
package kd.tmc.fbp.common.enums;

public enum CalendarTypeEnum {

    WORKING_PLAN("workingplan");

    private final String value;

    CalendarTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
