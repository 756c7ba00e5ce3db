/*
 * Replaces the treasury base module: the product types, by id, number and entity.
 */
package kd.tmc.fbp.common.enums;

public enum ProductTypeEnum {

    FOREXSPOT("1001", "forexspot", "tm_forex"),
    FOREXFORWARD("1002", "forexforward", "tm_forex_forward"),
    FOREXSWAPS("1003", "forexswaps", "tm_forex_swaps"),
    FOREXOPTION("1004", "forexoption", "tm_forex_options"),
    RATESWAP("1005", "rateswap", "tm_rateswap"),
    STRUCTDEPOSIT("1006", "structdeposit", "tm_structdeposit");

    private final String id;
    private final String value;
    private final String entity;

    ProductTypeEnum(String id, String value, String entity) {
        this.id = id;
        this.value = value;
        this.entity = entity;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getEntity() {
        return entity;
    }

    public static ProductTypeEnum getEnumById(String id) {
        for (ProductTypeEnum type : values()) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        return null;
    }

    public static ProductTypeEnum getEnumByValue(String value) {
        for (ProductTypeEnum type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
