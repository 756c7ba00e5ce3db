/*
 * Replaces the treasury base module: mutual-exclusion locks on ids, held until released.
 */
package kd.tmc.fbp.common.helper;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MutexServiceHelper {

    private static final Set<String> HELD = new HashSet<>();

    /** For each id, true where it was free and is now held, false where another holds it. */
    public static synchronized Map<String, Boolean> batchRequest(List<String> ids, String entityKey, String operationKey) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (String id : ids) {
            result.put(id, HELD.add(entityKey + "/" + id));
        }
        return result;
    }

    public static synchronized void batchRelease(List<String> ids, String entityKey, String operationKey) {
        for (String id : ids) {
            HELD.remove(entityKey + "/" + id);
        }
    }
}
