/*
 * Stand-in for the host platform: an organisation's accounting information.
 */
package kd.bos.servicehelper.basedata;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class BaseDataServiceHelper {

    public static Map<String, Long> getBaseAccountingInfo(Long orgId) {
        Map<String, Long> info = new HashMap<>();
        DynamicObject org = BusinessDataServiceHelper.loadSingle(orgId, "bos_org");
        if (org != null && org.getDynamicObject("basecurrency") != null) {
            info.put("baseCurrencyID", org.getDynamicObject("basecurrency").getLong("id"));
        }
        return info;
    }
}
