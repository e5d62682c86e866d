/*
 * Exercises the auxiliary program service. It covers saving and finding programs and their
 * identifiers, linking identifiers to programs from either side, and the NETID, IID and RCPID
 * checks. The program service is built on a person service, and its identifier checks must see
 * identifiers held by persons stored there as well as those held by programs. Each test starts
 * from fresh services. Helpers either save a named program or build an identifier and link it, and
 * they return the objects that later asserts compare by identity.
 */
package org.alvora.core.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.alvora.core.domain.AuxiliaryIdentifier;
import org.alvora.core.domain.AuxiliaryProgram;
import org.alvora.core.domain.Identifier;
import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.ReconciliationCriteria;
import org.alvora.core.domain.sor.SorPerson;
import org.alvora.core.service.identifier.IidIdentifierAssigner;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DefaultAuxiliaryProgramServiceTest {

    private DefaultPersonService personService;
    private DefaultAuxiliaryProgramService service;

    @BeforeEach
    void setUp() {
        // The IID assigner gives each force-added person an IID identifier, which the IID checks
        // below look for.
        personService = new DefaultPersonService(new DefaultBirthDateFieldElector(),
                new CurrentDateTimeDateGenerator(), List.of(new IidIdentifierAssigner()));
        service = new DefaultAuxiliaryProgramService(personService);
    }

    @Test
    void savesAndFindsPrograms() {
        final AuxiliaryProgram math = program("Math");
        final AuxiliaryProgram art = program("Art");

        // Saving a program that has no id gives it one.
        assertNotNull(math.getId());
        assertSame(math, service.findAuxiliaryProgramById(math.getId()));
        // The name lookup ignores case, so "aRT" finds Art.
        assertSame(art, service.findByAuxiliaryProgramName("aRT"));
        // All programs come back in the order they were saved.
        assertEquals(List.of(math, art), service.findAllAuxiliaryPrograms());
        assertNull(service.findAuxiliaryProgramById(99L));
        assertNull(service.findByAuxiliaryProgramName("Music"));

        // A program and an identifier saved with their own ids 3 and 4 keep them. The saves
        // without ids that follow must not displace them, so both ids still return the same
        // objects afterwards.
        final AuxiliaryProgram ownId = new AuxiliaryProgram();
        ownId.setId(3L);
        service.saveAuxiliaryProgram(ownId);
        final AuxiliaryIdentifier ownIdentifier = identifier("NETID", "n3");
        ownIdentifier.setId(4L);
        service.saveAuxiliaryIdentifier(ownIdentifier);
        program("Music");
        service.saveAuxiliaryIdentifier(identifier("NETID", "n4"));
        assertSame(ownId, service.findAuxiliaryProgramById(3L));
        assertSame(ownIdentifier, service.findAuxiliaryIdentifierById(4L));
    }

    @Test
    void deletedProgramLeavesItsIdentifiersStoredWithoutAProgram() {
        final AuxiliaryProgram math = program("Math");
        final AuxiliaryIdentifier rcpid = linked(math, "RCPID", "r1");

        service.deleteAuxiliaryProgram(math);

        // Deleting a program does not delete its identifiers: the RCPID is still found by id but
        // no longer reports a program.
        assertNull(service.findAuxiliaryProgramById(math.getId()));
        assertSame(rcpid, service.findAuxiliaryIdentifierById(rcpid.getId()));
        assertNull(service.findProgramOfIdentifier(rcpid));
    }

    @Test
    void savesFindsAndDeletesIdentifiers() {
        final AuxiliaryProgram math = program("Math");
        final AuxiliaryIdentifier netId = service.saveAuxiliaryIdentifier(identifier("NETID", "x1"));
        final AuxiliaryIdentifier iid = linked(math, "IID", "x1");

        // A program and an identifier saved one after the other get different ids.
        assertNotEquals(math.getId(), netId.getId());
        assertSame(netId, service.findAuxiliaryIdentifierById(netId.getId()));
        // The value lookup ignores type and returns every match in save order; an unknown value
        // gives an empty list, not null.
        assertEquals(List.of(netId, iid), service.findByAuxiliaryIdentifierValue("x1"));
        assertSame(iid, service.findByAuxiliaryIdentifierValueAndType("x1", "IID"));
        assertEquals(List.of(), service.findByAuxiliaryIdentifierValue("x2"));
        // Value and type must both match, so x1 asked for as RCPID gives null.
        assertNull(service.findByAuxiliaryIdentifierValueAndType("x1", "RCPID"));

        service.deleteAuxiliaryIdentifier(iid);

        assertNull(service.findAuxiliaryIdentifierById(iid.getId()));
        // Deleting an identifier also takes it out of its program's list.
        assertEquals(List.of(), math.getIdentifiers());
    }

    @Test
    void linksSaveANewIdentifierAndMoveItFromItsFormerProgram() {
        final AuxiliaryProgram math = program("Math");
        final AuxiliaryProgram art = program("Art");
        final AuxiliaryIdentifier netId = identifier("NETID", "n1");

        // Linking an identifier that was never saved stores it, so it is found by its new id, and
        // records the link on both sides.
        service.addIdentifierToProgram(math, netId);

        assertSame(netId, service.findAuxiliaryIdentifierById(netId.getId()));
        assertSame(math, service.findProgramOfIdentifier(netId));
        assertEquals(List.of(netId), math.getIdentifiers());

        // Reassigning moves the identifier: it leaves Math's list and becomes the only entry in
        // Art's.
        service.assignProgramToIdentifier(netId, art);

        assertSame(art, service.findProgramOfIdentifier(netId));
        assertEquals(List.of(), math.getIdentifiers());
        assertEquals(List.of(netId), art.getIdentifiers());
    }

    @Test
    void unlinksAnIdentifierFromItsProgram() {
        final AuxiliaryProgram math = program("Math");
        final AuxiliaryIdentifier netId = linked(math, "NETID", "n1");
        final AuxiliaryIdentifier iid = linked(math, "IID", "i1");

        // Unlinking works from the program side and from the identifier side, and in both cases
        // the identifier stays stored.
        service.deleteIdentifierOfProgram(math, netId);
        service.removeProgramOfIdentifier(iid);

        assertNull(service.findProgramOfIdentifier(netId));
        assertNull(service.findProgramOfIdentifier(iid));
        assertEquals(List.of(), math.getIdentifiers());
        assertSame(netId, service.findAuxiliaryIdentifierById(netId.getId()));
    }

    @Test
    void netIdChecksTellPersonsFromProgramsAndTypes() {
        final Person person = personService.forceAddPerson(criteria());
        final Identifier personNetId = new Identifier();
        personNetId.setType("NETID");
        personNetId.setValue("pn");
        // The NETID is added to the person after the person was stored, and the checks below still
        // see it.
        person.addIdentifier(personNetId);
        linked(program("Math"), "NETID", "gn");
        final String personIid = iidOf(person);

        // Each check looks only at its own holders: a program NETID is not a person NETID and the
        // reverse, netIdAlreadyExists counts both, and the person's IID counts as a NETID for none
        // of them.
        assertTrue(service.netIdExistsForPerson("pn"));
        assertFalse(service.netIdExistsForPerson("gn"));
        assertFalse(service.netIdExistsForPerson(personIid));
        assertTrue(service.netIdExistsForProgram("gn"));
        assertFalse(service.netIdExistsForProgram("pn"));
        assertTrue(service.netIdAlreadyExists("pn"));
        assertTrue(service.netIdAlreadyExists("gn"));
        assertFalse(service.netIdAlreadyExists(personIid));
    }

    @Test
    void iidChecksFindTheAssignedPersonIidAndProgramIids() {
        final String personIid = iidOf(personService.forceAddPerson(criteria()));
        final AuxiliaryProgram math = program("Math");
        linked(math, "IID", "gi");
        linked(math, "NETID", "gn");

        assertTrue(service.iidExistsForProgram("gi"));
        // iidExistsForProgram ignores person IIDs. iidExistsForAPersonOrProgram and
        // providedNetIdIsAnIID accept an IID of either holder and refuse a NETID value.
        assertFalse(service.iidExistsForProgram(personIid));
        assertTrue(service.iidExistsForAPersonOrProgram(personIid));
        assertTrue(service.iidExistsForAPersonOrProgram("gi"));
        assertFalse(service.iidExistsForAPersonOrProgram("gn"));
        assertTrue(service.providedNetIdIsAnIID(personIid));
        assertTrue(service.providedNetIdIsAnIID("gi"));
        assertFalse(service.providedNetIdIsAnIID("gn"));
    }

    @Test
    void rcpidFindsItsProgramWhichGetsANewNetId() {
        final AuxiliaryProgram math = program("Math");
        linked(math, "RCPID", "r1");

        // A program is found through the value of an RCPID linked to it; an unknown RCPID gives
        // null.
        assertSame(math, service.findAuxiliaryProgramAssociatedWithRCPID("r1"));
        assertNull(service.findAuxiliaryProgramAssociatedWithRCPID("r2"));

        // Assigning through the RCPID creates a NETID with value n1, stores it and links it to
        // that program.
        service.assignNetIdToProgramUsingRcpid("n1", "r1");

        final AuxiliaryIdentifier netId = service.findByAuxiliaryIdentifierValueAndType("n1", "NETID");
        assertSame(math, service.findProgramOfIdentifier(netId));
        assertTrue(math.getIdentifiers().contains(netId));
        // An unknown RCPID throws IllegalArgumentException and leaves no NETID behind.
        assertThrows(IllegalArgumentException.class, () -> service.assignNetIdToProgramUsingRcpid("n2", "r2"));
        assertEquals(List.of(), service.findByAuxiliaryIdentifierValue("n2"));
    }

    /**
     * Returns what the save returns, so asserts compare against the stored object.
     */
    private AuxiliaryProgram program(final String name) {
        final AuxiliaryProgram program = new AuxiliaryProgram();
        program.setProgramName(name);
        return service.saveAuxiliaryProgram(program);
    }

    /**
     * Builds an unsaved identifier and lets addIdentifierToProgram both save and link it.
     */
    private AuxiliaryIdentifier linked(final AuxiliaryProgram program, final String type, final String value) {
        final AuxiliaryIdentifier identifier = identifier(type, value);
        service.addIdentifierToProgram(program, identifier);
        return identifier;
    }

    private static AuxiliaryIdentifier identifier(final String type, final String value) {
        final AuxiliaryIdentifier identifier = new AuxiliaryIdentifier();
        identifier.setType(type);
        identifier.setValue(value);
        return identifier;
    }

    /**
     * A criteria holding an empty record is enough for forceAddPerson here.
     */
    private static ReconciliationCriteria criteria() {
        final ReconciliationCriteria criteria = new ReconciliationCriteria();
        criteria.setSorPerson(new SorPerson());
        return criteria;
    }

    /**
     * Reads the value of the first IID the assigner gave the person.
     */
    private static String iidOf(final Person person) {
        return person.getIdentifiersByType().get("IID").getFirst().getValue();
    }
}
