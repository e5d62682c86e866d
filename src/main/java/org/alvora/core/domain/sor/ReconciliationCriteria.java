package org.alvora.core.domain.sor;

/**
 * The record that a person is added or reconciled from.
 */
public class ReconciliationCriteria {

    private SorPerson sorPerson;

    public SorPerson getSorPerson() {
        return sorPerson;
    }

    public void setSorPerson(final SorPerson sorPerson) {
        this.sorPerson = sorPerson;
    }
}
