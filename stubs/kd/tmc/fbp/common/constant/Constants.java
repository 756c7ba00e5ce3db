/*
 * Replaces the treasury base module: shared constants.
 */
package kd.tmc.fbp.common.constant;

import java.math.BigDecimal;

public class Constants {

    public static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);
}
