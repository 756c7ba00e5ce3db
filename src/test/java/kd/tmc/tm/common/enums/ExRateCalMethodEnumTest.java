/*
 * Checks the static lookups of ExRateCalMethodEnum. getName maps a stored code to its display
 * name, matching case exactly and giving null for an unknown or null code. Each isX predicate
 * accepts its own code and returns false for a neighbouring code or null.
 */
package kd.tmc.tm.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExRateCalMethodEnumTest {

    @Test
    void storedCodeGivesItsName() {
        assertEquals("原合约汇率-远期点", ExRateCalMethodEnum.getName("SrcMinusFwdPips"));
        assertEquals("即期汇率", ExRateCalMethodEnum.getName("Rate"));
        // Matching is case-sensitive: lower-case rate is not the code Rate.
        assertNull(ExRateCalMethodEnum.getName("rate"));
        assertNull(ExRateCalMethodEnum.getName(null));
    }

    @Test
    void eachTestKnowsOnlyItsOwnCode() {
        assertTrue(ExRateCalMethodEnum.isSrcPlusSwapPips("SrcPlusSwapPips"));
        assertTrue(ExRateCalMethodEnum.isRatePlusFwdPips("RatePlusFwdPips"));
        assertTrue(ExRateCalMethodEnum.isSrcMinusFwdPips("SrcMinusFwdPips"));
        assertTrue(ExRateCalMethodEnum.isRate("Rate"));
        assertTrue(ExRateCalMethodEnum.isSrcMinusSwapPips("SrcMinusSwapPips"));
        assertFalse(ExRateCalMethodEnum.isSrcPlusSwapPips("SrcMinusSwapPips"));
        assertFalse(ExRateCalMethodEnum.isRatePlusFwdPips("Rate"));
        assertFalse(ExRateCalMethodEnum.isSrcMinusFwdPips("SrcPlusSwapPips"));
        // A null code gives false rather than an exception.
        assertFalse(ExRateCalMethodEnum.isRate(null));
        assertFalse(ExRateCalMethodEnum.isSrcMinusSwapPips("SrcMinusFwdPips"));
    }
}
