/*
 * Stand-in for the host platform: the one in-memory store of the JVM that the save, load, query
 * and database helpers work on. Ids are Long and unique across it; it holds copies.
 */
package kd.bos.dataentity.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemoryStore {

    private static final Map<Long, DynamicObject> OBJECTS = new LinkedHashMap<>();
    private static long maxId;

    /** A copy of the stored object with that id, or null. */
    public static synchronized DynamicObject load(long id) {
        DynamicObject stored = OBJECTS.get(id);
        return stored == null ? null : copy(stored);
    }

    /** The stored objects of an entity themselves, for reading and updating in place. */
    public static synchronized List<DynamicObject> objects(String entity) {
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject obj : OBJECTS.values()) {
            if (obj.getDataEntityType().getName().equals(entity)) {
                result.add(obj);
            }
        }
        return result;
    }

    /** The stored object with that id itself, or null. */
    public static synchronized DynamicObject stored(long id) {
        return OBJECTS.get(id);
    }

    public static synchronized void save(DynamicObject[] objs) {
        for (DynamicObject obj : objs) {
            assignIds(obj);
            DynamicObject stored = OBJECTS.get(obj.getLong("id"));
            if (stored == null) {
                OBJECTS.put(obj.getLong("id"), copy(obj));
            } else {
                for (Map.Entry<String, Object> e : obj.values().entrySet()) {
                    if (obj.changed().contains(e.getKey()) || e.getValue() instanceof DynamicObjectCollection) {
                        stored.set(e.getKey(), copyValue(e.getValue()));
                    }
                }
            }
            obj.changed().clear();
        }
    }

    private static void assignIds(DynamicObject obj) {
        if (obj.get("id") == null) {
            obj.set("id", ++maxId);
        } else {
            maxId = Math.max(maxId, obj.getLong("id"));
        }
        for (Object value : obj.values().values()) {
            if (value instanceof DynamicObjectCollection) {
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    assignIds(row);
                }
            }
        }
    }

    public static DynamicObject copy(DynamicObject obj) {
        DynamicObject copy = new DynamicObject(obj.getDataEntityType());
        for (Map.Entry<String, Object> e : obj.values().entrySet()) {
            copy.values().put(e.getKey(), copyValue(e.getValue()));
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof DynamicObject) {
            return copy((DynamicObject) value);
        }
        if (value instanceof DynamicObjectCollection) {
            DynamicObjectCollection rows = (DynamicObjectCollection) value;
            DynamicObjectCollection copy = new DynamicObjectCollection(rows.getRowType());
            for (DynamicObject row : rows) {
                copy.add(copy(row));
            }
            return copy;
        }
        return value;
    }
}
