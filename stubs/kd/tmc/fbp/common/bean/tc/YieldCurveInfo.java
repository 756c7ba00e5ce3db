/*
 * Replaces the treasury base module: the discount factors of one yield curve by date.
 */
package kd.tmc.fbp.common.bean.tc;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class YieldCurveInfo {

    private final Map<Date, BigDecimal> dfMap;

    public YieldCurveInfo(Map<Date, BigDecimal> dfMap) {
        this.dfMap = dfMap;
    }

    public Map<Date, BigDecimal> getDfMap() {
        return dfMap;
    }
}
