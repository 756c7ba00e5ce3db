/*
 * Checks that processPlInfoSecondDev hands the profit-and-loss bill and the trade bill, in that
 * order and as the same objects, to the registered PlInfoDev extension, which appends each call's
 * arguments to its CALLS list.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.object;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.tm.common.TestExtensions.PlInfoDev;

class SecondDevHelperTest {

    @Test
    void registeredExtensionReceivesBothBills() {
        DynamicObject plInfo = object("tbo_plinfo"), trade = object("tm_forex");
        List<DynamicObject[]> calls = PlInfoDev.CALLS;
        // CALLS is static and may already hold calls from other tests, so the check counts from
        // its size before the call.
        int before = calls.size();
        SecondDevHelper.processPlInfoSecondDev(plInfo, trade);
        assertEquals(before + 1, calls.size());
        assertSame(plInfo, calls.get(before)[0]);
        assertSame(trade, calls.get(before)[1]);
    }
}
