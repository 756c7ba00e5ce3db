/*
 * Stand-in for the host platform: loads copies of stored objects, whole whatever is selected.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.MemoryStore;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    public static DynamicObject loadSingle(Object pk, String entity) {
        DynamicObject obj = pk == null ? null : MemoryStore.load(((Number) pk).longValue());
        return obj != null && obj.getDataEntityType().getName().equals(entity) ? obj : null;
    }

    public static DynamicObject loadSingleFromCache(Object pk, String entity) {
        return loadSingle(pk, entity);
    }

    public static DynamicObject loadSingle(String entity, String selectProperties, QFilter[] filters) {
        DynamicObject[] objs = load(entity, selectProperties, filters);
        return objs.length == 0 ? null : objs[0];
    }

    /**
     * This stub ignores selectProperties and gives each matching object whole, as a copy of what
     * is stored, while the platform loads only the fields named.
     */
    public static DynamicObject[] load(String entity, String selectProperties, QFilter[] filters) {
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject obj : MemoryStore.objects(entity)) {
            if (QFilter.matchesAll(obj, filters)) {
                result.add(MemoryStore.copy(obj));
            }
        }
        return result.toArray(new DynamicObject[0]);
    }
}
