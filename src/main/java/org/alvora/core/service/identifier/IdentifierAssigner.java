package org.alvora.core.service.identifier;

import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.SorPerson;

/**
 * Assigns identifiers to a person created from a system-of-record record.
 */
public interface IdentifierAssigner {

    /** Adds the identifiers that this assigner hands out to the person. */
    void addIdentifierTo(SorPerson sorPerson, Person person);
}
