/*
 * Mutable bean for one typed identifier value that Person files under its type string, with
 * primary and deleted flags that start false and are not checked against each other.
 */
package org.alvora.core.domain;

/**
 * An identifier of a person.
 */
public class Identifier {

    /**
     * Person.addIdentifier uses this as its map key, so changing it after the identifier was added
     * leaves it filed under the old type.
     */
    private String type;
    private String value;
    private boolean primary;
    private boolean deleted;

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(final boolean primary) {
        this.primary = primary;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }
}
