/*
 * Stand-in for the host platform: the type of a DynamicObject, holding the properties declared on
 * it and the row types of its collections.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;

public class DynamicObjectType {

    private final String name;
    private final Map<String, DynamicProperty> properties = new LinkedHashMap<>();
    private final Map<String, DynamicObjectType> rowTypes = new HashMap<>();

    public DynamicObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The declared property, or null. */
    public DynamicProperty getProperty(String name) {
        return properties.get(name);
    }

    /** Declares a property, with the display name the host gives it (may be null). */
    public DynamicProperty declare(String name, String displayName) {
        DynamicProperty property = properties.computeIfAbsent(name, DynamicProperty::new);
        if (displayName != null) {
            property.setDisplayName(new LocaleString(displayName));
        }
        return property;
    }

    public DynamicProperty declare(String name) {
        return declare(name, null);
    }

    /** The type of the rows of the collection property of that name. */
    public DynamicObjectType getRowType(String collection) {
        return rowTypes.computeIfAbsent(collection, DynamicObjectType::new);
    }
}
