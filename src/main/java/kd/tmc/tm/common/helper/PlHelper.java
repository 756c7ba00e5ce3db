package kd.tmc.tm.common.helper;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 损益帮助类
 */
public class PlHelper {

    public static boolean isNeedPl_ForexSwapExpireDey(Long tradeBillId, String op) {
        throw new UnsupportedOperationException("issue: Business bill fields for push, with PlHelper");
    }

    public static Map<String, Object> calPlAmt_Ex_ForexOptionForBusinessBill(DynamicObject tradeBill, DynamicObject bill) {
        throw new UnsupportedOperationException("issue: Business bill fields for push, with PlHelper");
    }

    public static Map<String, Object> calPlAmt_GiveUp_ForexOptionForBusinessBill(DynamicObject tradeBill, DynamicObject bill) {
        throw new UnsupportedOperationException("issue: Business bill fields for push, with PlHelper");
    }
}
