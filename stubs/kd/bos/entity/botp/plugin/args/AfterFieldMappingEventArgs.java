/*
 * Stand-in for the host platform: the push's field mapping, target field to source property.
 */
package kd.bos.entity.botp.plugin.args;

import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class AfterFieldMappingEventArgs {

    private final Map<String, DynamicProperty> fldProperties;

    public AfterFieldMappingEventArgs(Map<String, DynamicProperty> fldProperties) {
        this.fldProperties = fldProperties;
    }

    public Map<String, DynamicProperty> getFldProperties() {
        return fldProperties;
    }
}
