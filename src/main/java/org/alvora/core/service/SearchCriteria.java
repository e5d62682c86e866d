/*
 * Holds the given name, family name and date of birth compared by a person search, as plain
 * mutable fields that stay null until a setter is called.
 */
package org.alvora.core.service;

import java.util.Date;

/**
 * What a search for persons compares; null fields are not compared.
 */
public class SearchCriteria {

    private String givenName;
    private String familyName;
    /**
     * The setter keeps the caller's Date object itself, so later changes to that Date show through
     * getDateOfBirth.
     */
    private Date dateOfBirth;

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

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(final Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
}
