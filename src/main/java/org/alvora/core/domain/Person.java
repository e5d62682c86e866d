/*
 * Mutable bean for a registry person: an id, a birth date and identifiers grouped by type string,
 * where addIdentifier appends each new identifier to the queue for its type.
 */
package org.alvora.core.domain;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * A person of the registry, with the identifiers it holds by type.
 */
public class Person {

    private Long id;
    private Date dateOfBirth;
    /**
     * Keys are Identifier.getType() values; each deque keeps its identifiers in the order they
     * were added.
     */
    private Map<String, Deque<Identifier>> identifiersByType = new HashMap<>();

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(final Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Map<String, Deque<Identifier>> getIdentifiersByType() {
        return identifiersByType;
    }

    public void setIdentifiersByType(final Map<String, Deque<Identifier>> identifiersByType) {
        this.identifiersByType = identifiersByType;
    }

    /** Adds the identifier under its type. */
    public void addIdentifier(final Identifier identifier) {
        // computeIfAbsent creates the deque the first time a type is used, so a type has a key
        // only once it holds an identifier; a null type is accepted as a HashMap key.
        identifiersByType.computeIfAbsent(identifier.getType(), type -> new ArrayDeque<>()).add(identifier);
    }
}
