/*
 * Stand-in for the host platform: a condition on a property path, "=" or "in", joined by and.
 * A path steps through references (held as objects or as ids of stored objects) and through
 * collections, where any row may match.
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.MemoryStore;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    /** Whether the object meets this condition and every one joined to it. */
    public boolean matches(DynamicObject obj) {
        // Any comparison other than "in" is treated here as equality, unlike the host platform's
        // QFilter, which also supports operators such as ">", "<" and "like".
        Collection<?> expected = "in".equals(cp) ? asCollection(value) : Collections.singletonList(value);
        boolean found = false;
        for (Object actual : resolve(obj, property)) {
            for (Object e : expected) {
                found |= same(actual, e);
            }
        }
        for (QFilter filter : ands) {
            found &= filter.matches(obj);
        }
        return found;
    }

    public static boolean matchesAll(DynamicObject obj, QFilter[] filters) {
        for (QFilter filter : filters == null ? new QFilter[0] : filters) {
            if (!filter.matches(obj)) {
                return false;
            }
        }
        return true;
    }

    /** The values that a path reaches from an object; an object reached at the end stays an object. */
    public static List<Object> resolve(DynamicObject obj, String path) {
        List<Object> current = new ArrayList<>(Collections.singletonList(obj));
        for (String part : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o instanceof Number) {
                    DynamicObject stored = MemoryStore.stored(((Number) o).longValue());
                    if (stored == null) {
                        if ("id".equals(part)) {
                            next.add(o);
                        }
                        continue;
                    }
                    o = stored;
                }
                Object v = ((DynamicObject) o).get(part);
                if (v instanceof DynamicObjectCollection) {
                    next.addAll((DynamicObjectCollection) v);
                } else if (v != null) {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    private static Collection<?> asCollection(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        return value instanceof Object[] ? Arrays.asList((Object[]) value) : Collections.singletonList(value);
    }

    private static boolean same(Object actual, Object expected) {
        if (actual instanceof DynamicObject && expected instanceof Number) {
            actual = ((DynamicObject) actual).get("id");
        }
        if (actual instanceof Number && expected instanceof Number) {
            return new BigDecimal(actual.toString()).compareTo(new BigDecimal(expected.toString())) == 0;
        }
        if (actual instanceof Boolean) {
            actual = (Boolean) actual ? "1" : "0";
        }
        if (expected instanceof Boolean) {
            expected = (Boolean) expected ? "1" : "0";
        }
        return actual != null && actual.equals(expected);
    }
}
