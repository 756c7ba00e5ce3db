/*
 * Stand-in for the host platform: runs "update <table> set a=?,... where b=? and ..." on the
 * in-memory store. Table t_<entity> is the entity's objects and t_<entity>_entry the rows of their
 * entryentity; column fid is the object's id, f<name> the property <name> or, when that is absent,
 * the id of the reference <name less "id">.
 */
package kd.bos.db;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.MemoryStore;

public class DB {

    private static final Pattern UPDATE = Pattern.compile("update\\s+t_(\\w+)\\s+set\\s+(.+?)\\s+where\\s+(.+)",
            Pattern.CASE_INSENSITIVE);

    /**
     * Only "update ... set ... where ..." statements are run, against the in-memory objects, with
     * the route ignored; any other statement throws IllegalArgumentException, unlike the host
     * platform, which runs the SQL batch on the database the route names.
     */
    public static int[] executeBatch(DBRoute route, String sql, List<Object[]> params) {
        Matcher m = UPDATE.matcher(sql.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("unsupported statement: " + sql);
        }
        String table = m.group(1);
        boolean entry = table.endsWith("_entry");
        String entity = entry ? table.substring(0, table.length() - "_entry".length()) : table;
        String[] sets = columns(m.group(2), ",");
        String[] wheres = columns(m.group(3), "\\s+and\\s+");
        int[] counts = new int[params.size()];
        for (int i = 0; i < params.size(); i++) {
            Object[] p = params.get(i);
            for (DynamicObject obj : MemoryStore.objects(entity)) {
                List<DynamicObject> rows = new ArrayList<>();
                if (entry) {
                    rows.addAll(obj.getDynamicObjectCollection("entryentity"));
                } else {
                    rows.add(obj);
                }
                for (DynamicObject row : rows) {
                    boolean match = true;
                    for (int w = 0; w < wheres.length; w++) {
                        Object stored = "fid".equals(wheres[w]) ? obj.get("id") : read(row, wheres[w]);
                        match &= same(stored, p[sets.length + w]);
                    }
                    if (match) {
                        for (int s = 0; s < sets.length; s++) {
                            row.set(sets[s].substring(1), p[s]);
                        }
                        counts[i]++;
                    }
                }
            }
        }
        return counts;
    }

    private static String[] columns(String clause, String separator) {
        String[] parts = clause.trim().split(separator);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].split("=")[0].trim().toLowerCase();
        }
        return parts;
    }

    private static Object read(DynamicObject row, String column) {
        String name = column.substring(1);
        if (row.containsProperty(name) || !name.endsWith("id")) {
            return row.get(name);
        }
        Object ref = row.get(name.substring(0, name.length() - 2));
        return ref instanceof DynamicObject ? ((DynamicObject) ref).get("id") : ref;
    }

    private static boolean same(Object stored, Object param) {
        if (param instanceof Number) {
            // a decimal field defaults to zero
            BigDecimal value = stored == null ? BigDecimal.ZERO : new BigDecimal(stored.toString());
            return value.compareTo(new BigDecimal(param.toString())) == 0;
        }
        if (stored == null || param == null) {
            return stored == param;
        }
        return param.equals(param instanceof String ? stored.toString() : stored);
    }
}
