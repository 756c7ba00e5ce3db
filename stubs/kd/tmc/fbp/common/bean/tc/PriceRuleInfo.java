/*
 * Replaces the treasury base module: the market data found for a price rule, one yield curve per
 * requested market.
 */
package kd.tmc.fbp.common.bean.tc;

public class PriceRuleInfo {

    private final YieldCurveInfo[] yieldCurve;

    public PriceRuleInfo(YieldCurveInfo[] yieldCurve) {
        this.yieldCurve = yieldCurve;
    }

    public YieldCurveInfo[] getYieldCurve() {
        return yieldCurve;
    }
}
