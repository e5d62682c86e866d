package org.alvora.core.service;

import java.util.List;

import org.alvora.core.domain.sor.SorPerson;

/**
 * Elects one value of a person's field from the system-of-record records that hold it.
 */
public interface FieldElector<T> {

    /** Elects the field from the newest record and the records of the person. */
    T elect(SorPerson newestPerson, List<SorPerson> sorPersons, boolean deleted);
}
