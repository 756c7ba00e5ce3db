/*
 * Checks that ReqNote2ForexPushParam.validate accepts a complete parameter and refuses each
 * incomplete one. complete() builds product type 1001 with rows 1 and 2, each having a direction
 * and an amount. Each of six breaks is then applied to a fresh complete parameter, and validate
 * must throw KDBizException.
 */
package kd.tmc.tm.common.entity;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;

class ReqNote2ForexPushParamTest {

    private static ReqNote2ForexPushParam complete() {
        ReqNote2ForexPushParam param = new ReqNote2ForexPushParam();
        param.setProductTypeId("1001");
        for (long rowId = 1; rowId <= 2; rowId++) {
            param.getRowIdSet().add(rowId);
            param.getRowId2dirMap().put(rowId, "buy");
            param.getRowId2AmountMap().put(rowId, BigDecimal.TEN);
        }
        return param;
    }

    @Test
    void completeParameterPassesAndEachMissingPartIsRefused() {
        complete().validate();
        // The last two breaks leave the maps non-empty but missing one row each, so validate has
        // to check every row, not only whether the maps are empty.
        List<Consumer<ReqNote2ForexPushParam>> breaks = Arrays.asList(
                p -> p.setProductTypeId(null),
                p -> p.getRowIdSet().clear(),
                p -> p.getRowId2dirMap().clear(),
                p -> p.getRowId2AmountMap().clear(),
                p -> p.getRowId2dirMap().remove(2L),
                p -> p.getRowId2AmountMap().remove(1L));
        for (Consumer<ReqNote2ForexPushParam> brk : breaks) {
            // A fresh parameter for each break, so that exactly one part is missing per check.
            ReqNote2ForexPushParam param = complete();
            brk.accept(param);
            assertThrows(KDBizException.class, param::validate);
        }
    }
}
