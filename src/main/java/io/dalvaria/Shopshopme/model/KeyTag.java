/*
 * Holds one tag made of a type and a value, plus a count kept as text and a selection flag. Tags
 * count as the same when type and value match regardless of letter case, and hashCode follows the
 * same rule so tags behave as one key in sets and maps.
 */
package io.dalvaria.Shopshopme.model;

import java.util.Locale;

public class KeyTag {
    private String count;
    /**
     * Stored as a primitive, so it starts false; the Boolean accessors box and unbox it.
     */
    private boolean isSelected;
    private String type;
    private String value;

    public KeyTag() {

    }

    @Override
    public boolean equals(Object o) {
        // Needs the same runtime class and equal value and type ignoring case, so value "Nike"
        // with type "brand" equals value "NIKE" with type "BRAND"; count and isSelected play no
        // part.
        return o.getClass().equals(getClass())
                && ((KeyTag) o).value.equalsIgnoreCase(value)
                && ((KeyTag) o).type.equalsIgnoreCase(type);
    }

    @Override
    public int hashCode() {
        // Lowercases with Locale.ROOT so tags that differ only in case hash alike, and the result
        // does not depend on the device locale.
        return value.toLowerCase(Locale.ROOT).hashCode() * 31 + type.toLowerCase(Locale.ROOT).hashCode();
    }

    public String getCount() {
        return count;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
