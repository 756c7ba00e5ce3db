/*
 * Replaces the treasury base module: reads a bill's values by name.
 */
package kd.tmc.fbp.common.model;

import kd.bos.dataentity.entity.DynamicObject;

public class ModelAgent {

    private final DynamicObject dataEntity;

    public ModelAgent(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    public Object getValue(String name) {
        return dataEntity.get(name);
    }
}
