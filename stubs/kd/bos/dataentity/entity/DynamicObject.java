/*
 * Stand-in for the host platform: a bag of named values. Setting a property declares it on the
 * object's type; a Number held where an object is read is the id of a stored object.
 */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DynamicObject {

    private final DynamicObjectType type;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Set<String> changed = new HashSet<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        type.declare(name);
        values.put(name, value);
        changed.add(name);
    }

    public boolean containsProperty(String name) {
        return type.getProperty(name) != null;
    }

    public String getString(String name) {
        Object v = get(name);
        return v == null ? null : v.toString();
    }

    public long getLong(String name) {
        Object v = get(name);
        return v == null ? 0L : ((Number) v).longValue();
    }

    public int getInt(String name) {
        Object v = get(name);
        return v == null ? 0 : ((Number) v).intValue();
    }

    public boolean getBoolean(String name) {
        Object v = get(name);
        return v instanceof Boolean ? (Boolean) v : "1".equals(v) || "true".equals(v);
    }

    public Date getDate(String name) {
        return (Date) get(name);
    }

    public BigDecimal getBigDecimal(String name) {
        Object v = get(name);
        if (v == null) {
            return BigDecimal.ZERO;
        }
        return v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(v.toString());
    }

    public DynamicObject getDynamicObject(String name) {
        Object v = get(name);
        if (v instanceof Number) {
            return MemoryStore.load(((Number) v).longValue());
        }
        return (DynamicObject) v;
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        Object v = get(name);
        if (v == null) {
            type.declare(name);
            v = new DynamicObjectCollection(type.getRowType(name));
            values.put(name, v);
        }
        return (DynamicObjectCollection) v;
    }

    public Object getPkValue() {
        return get("id");
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    /** The names and values held, for the store. */
    Map<String, Object> values() {
        return values;
    }

    /** The properties set since the object was made, loaded or saved, for the store. */
    Set<String> changed() {
        return changed;
    }
}
