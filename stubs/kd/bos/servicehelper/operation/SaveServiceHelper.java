/*
 * Stand-in for the host platform: saves objects into the in-memory store, giving ids to new
 * objects and entry rows.
 */
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.MemoryStore;

public class SaveServiceHelper {

    public static void save(DynamicObject[] objs) {
        MemoryStore.save(objs);
    }
}
