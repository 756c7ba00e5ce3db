/*
 * Stand-in for the host platform: reads the selected field paths of the first matching stored
 * object into a flat object named by the paths; a path ending on an object gives its id.
 */
package kd.bos.servicehelper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static DynamicObject queryOne(String entity, String selectFields, QFilter[] filters) {
        DynamicObject obj = BusinessDataServiceHelper.loadSingle(entity, selectFields, filters);
        if (obj == null) {
            return null;
        }
        DynamicObject row = new DynamicObject(new DynamicObjectType(entity));
        for (String path : selectFields.split(",")) {
            path = path.trim();
            List<Object> values = QFilter.resolve(obj, path);
            Object value = values.isEmpty() ? null : values.get(0);
            row.set(path, value instanceof DynamicObject ? ((DynamicObject) value).get("id") : value);
        }
        return row;
    }
}
