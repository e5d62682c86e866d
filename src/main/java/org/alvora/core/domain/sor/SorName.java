/*
 * Mutable bean for one given-name and family-name pair of a system-of-record person, plus an id;
 * either part may be null, since the setters take any value.
 */
package org.alvora.core.domain.sor;

/**
 * A name of a system-of-record person.
 */
public class SorName {

    private Long id;
    private String givenName;
    private String familyName;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(final String givenName) {
        this.givenName = givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(final String familyName) {
        this.familyName = familyName;
    }
}
