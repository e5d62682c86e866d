/*
 * Mutable bean for one person record as a system of record holds it: sorId and sourceSor strings,
 * a birth date, a personId number and lists of names and roles.
 */
package org.alvora.core.domain.sor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A person as one system of record holds it.
 */
public class SorPerson {

    private Long id;
    private String sorId;
    private String sourceSor;
    /**
     * A plain Long rather than a Person reference, so nothing here keeps it in step with any
     * Person.
     */
    private Long personId;
    private Date dateOfBirth;
    /**
     * Both lists start empty and their getters return the lists themselves, so callers add names
     * and roles in place; the setters replace them by reference.
     */
    private List<SorName> names = new ArrayList<>();
    private List<SorRole> roles = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getSorId() {
        return sorId;
    }

    public void setSorId(final String sorId) {
        this.sorId = sorId;
    }

    public String getSourceSor() {
        return sourceSor;
    }

    public void setSourceSor(final String sourceSor) {
        this.sourceSor = sourceSor;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(final Long personId) {
        this.personId = personId;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(final Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public List<SorName> getNames() {
        return names;
    }

    public void setNames(final List<SorName> names) {
        this.names = names;
    }

    public List<SorRole> getRoles() {
        return roles;
    }

    public void setRoles(final List<SorRole> roles) {
        this.roles = roles;
    }
}
