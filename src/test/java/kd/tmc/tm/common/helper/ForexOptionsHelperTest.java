/*
 * Checks two ForexOptionsHelper rules. The first tells buy-call and sell-put apart from sell-call
 * and buy-put. The second computes an option amount from two rates and a notional, either from
 * their difference or from the difference of their reciprocals. A negative difference is floored
 * at zero, and the result is negated for the selling side. BUY and SELL are ModelAgents over
 * options bills that differ only in tradedirect.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.*;
import static kd.tmc.tm.common.helper.ForexOptionsHelper.*;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.tmc.fbp.common.model.ModelAgent;

class ForexOptionsHelperTest {

    private static final ModelAgent BUY = new ModelAgent(object("tm_forex_options", "tradedirect", "buy"));
    private static final ModelAgent SELL = new ModelAgent(object("tm_forex_options", "tradedirect", "sell"));

    @Test
    void holderSide() {
        assertTrue(callAndBuyORPutAndsell("buy", "call"));
        assertTrue(callAndBuyORPutAndsell("sell", "put"));
        assertFalse(callAndBuyORPutAndsell("sell", "call"));
        assertFalse(callAndBuyORPutAndsell("buy", "put"));
        assertTrue(callAndSellORPutAndBuy("sell", "call"));
        assertTrue(callAndSellORPutAndBuy("buy", "put"));
        assertFalse(callAndSellORPutAndBuy("buy", "call"));
        assertFalse(callAndSellORPutAndBuy("sell", "put"));
    }

    @Test
    void amountsFlooredAtZeroAndSignedByDirection() {
        // (7.10 - 7.00) x 1,000,000 = 100,000
        assertEquals("100000", s(calAmountForwardDirection(dec("7.10"), dec("7.00"), dec("1000000"), BUY)));
        // The same positive amount turns negative when the agent's direction is sell.
        assertEquals("-100000", s(calAmountForwardDirection(dec("7.10"), dec("7.00"), dec("1000000"), SELL)));
        // The rate difference is negative, so the amount is floored to zero before any sign is
        // applied.
        assertEquals("0", s(calAmountForwardDirection(dec("7.00"), dec("7.10"), dec("1000000"), BUY)));
        // (1/4 - 1/5) x 1,000 = 50; a zero rate counts as a reciprocal of 0: 1/4 x 1,000 = 250
        assertEquals("50", s(calAmountReverseDirection(dec("4"), dec("5"), dec("1000"), BUY)));
        assertEquals("-50", s(calAmountReverseDirection(dec("4"), dec("5"), dec("1000"), SELL)));
        // 1/5 - 1/4 is negative, so even the selling side gets zero rather than a positive amount.
        assertEquals("0", s(calAmountReverseDirection(dec("5"), dec("4"), dec("1000"), SELL)));
        assertEquals("250", s(calAmountReverseDirection(dec("4"), dec("0"), dec("1000"), BUY)));
    }

    /**
     * Strips trailing zeros and prints plain, so the checks ignore the scale the helper returns.
     */
    private static String s(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }
}
