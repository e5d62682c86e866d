/*
 * Mutable bean for one typed value of an auxiliary program, with a back-reference that
 * DefaultAuxiliaryProgramService keeps in step with the program's identifier list.
 */
package org.alvora.core.domain;

/**
 * An identifier of an auxiliary program.
 */
public class AuxiliaryIdentifier {

    private Long id;
    private String type;
    private String value;
    /**
     * setProgram alone leaves every program's list untouched; the service's link and unlink are
     * what change both sides together.
     */
    private AuxiliaryProgram program;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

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

    public AuxiliaryProgram getProgram() {
        return program;
    }

    public void setProgram(final AuxiliaryProgram program) {
        this.program = program;
    }
}
