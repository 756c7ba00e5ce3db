/*
 * Stores three quotes in one quote source and checks that queryFQAndSupportSecondDev returns the
 * latest quote inside the queried date range, even when its pair is the reverse of the pair asked
 * for. The pair is kept as quoted, and its buy, sell and middle prices are returned as stored.
 * When the AutoSetExchangeRate test extension answers false, the same quote comes back with all
 * three prices set to zero. The extension's answer is static state shared with other tests, so it
 * is restored in a finally block.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.date;
import static kd.tmc.tm.common.Fixture.dec;
import static kd.tmc.tm.common.Fixture.quoteSource;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.tmc.fbp.common.model.ForexQuoteInfo;
import kd.tmc.tm.common.TestExtensions.AutoSetExchangeRate;

class ForexHelperQuoteTest {

    @Test
    void quoteAsStoredOrWithoutPricesWhenTheExtensionSaysNo() {
        // Each row holds pair, date, buy, sell and middle price. The 3-4 quote lies outside the
        // queried range and so is never picked.
        Long id = (Long) quoteSource(new Object[]{"USD/CNY", date("2026-03-02"), dec("7.10"), dec("7.20"), dec("7.15")},
                new Object[]{"CNY/USD", date("2026-03-03"), dec("0.138"), dec("0.139"), dec("0.1385")},
                new Object[]{"USD/CNY", date("2026-03-04"), dec("7.30"), dec("7.40"), dec("7.35")}).getPkValue();
        // the latest in [3-2, 3-3] is the reverse quote of 3-3, returned as quoted
        ForexQuoteInfo info = ForexHelper.queryFQAndSupportSecondDev(id, "USD/CNY", date("2026-03-02"), date("2026-03-03"));
        assertEquals("CNY/USD", info.getFxquote());
        assertEquals(dec("0.138"), info.getBuyPrice());
        assertEquals(dec("0.139"), info.getSellPrice());
        assertEquals(dec("0.1385"), info.getMiddleprice());

        AutoSetExchangeRate.answer = Boolean.FALSE;
        try {
            info = ForexHelper.queryFQAndSupportSecondDev(id, "USD/CNY", date("2026-03-02"), date("2026-03-03"));
        } finally {
            // Restoring the answer in finally stops a failing query from leaving false behind for
            // later tests.
            AutoSetExchangeRate.answer = Boolean.TRUE;
        }
        // The quote is still found and its pair reported; only its prices are blanked.
        assertEquals("CNY/USD", info.getFxquote());
        assertEquals(BigDecimal.ZERO, info.getBuyPrice());
        assertEquals(BigDecimal.ZERO, info.getSellPrice());
        assertEquals(BigDecimal.ZERO, info.getMiddleprice());
    }
}
