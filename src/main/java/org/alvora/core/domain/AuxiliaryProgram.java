/*
 * Mutable bean for an auxiliary program: an id, a name that the service's name search matches
 * case-insensitively, and the live list of identifiers linked to it.
 */
package org.alvora.core.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * An auxiliary program and the identifiers it holds.
 */
public class AuxiliaryProgram {

    private Long id;
    private String programName;
    /**
     * DefaultAuxiliaryProgramService adds to and removes from this list; removal compares by
     * reference, since AuxiliaryIdentifier does not override equals.
     */
    private List<AuxiliaryIdentifier> identifiers = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(final String programName) {
        this.programName = programName;
    }

    public List<AuxiliaryIdentifier> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(final List<AuxiliaryIdentifier> identifiers) {
        this.identifiers = identifiers;
    }
}
