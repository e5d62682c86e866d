/*
 * Exercises the person service. It covers adding persons from system-of-record records with or
 * without reconciliation, linking further records, validation, lookups and search, and updating,
 * moving or deleting records and roles. Many asserts check which record supplied a person's birth
 * date after records are linked, replaced, moved or deleted. The service field is created anew for
 * each test, so every test starts with no persons.
 */
package org.alvora.core.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;

import org.alvora.core.domain.Identifier;
import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.ReconciliationCriteria;
import org.alvora.core.domain.sor.SorName;
import org.alvora.core.domain.sor.SorPerson;
import org.alvora.core.domain.sor.SorRole;
import org.alvora.core.service.DefaultPersonService.RecalculationType;
import org.alvora.core.service.identifier.IidIdentifierAssigner;
import org.junit.jupiter.api.Test;

class DefaultPersonServiceTest {

    /**
     * Distinct birth dates 1, 2 and 3 seconds after the epoch, so each assert shows which record
     * supplied a person's date.
     */
    private static final Date D1 = new Date(1_000L);
    private static final Date D2 = new Date(2_000L);
    private static final Date D3 = new Date(3_000L);

    private final DefaultPersonService service = new DefaultPersonService(new DefaultBirthDateFieldElector(),
            new CurrentDateTimeDateGenerator(), List.of(new IidIdentifierAssigner()));

    /**
     * Every record comes from source HR and carries exactly one name; callers add roles or further
     * names to the returned object.
     */
    private static SorPerson record(final String sorId, final String given, final String family, final Date birth) {
        final SorPerson sorPerson = new SorPerson();
        sorPerson.setSorId(sorId);
        sorPerson.setSourceSor("HR");
        sorPerson.setDateOfBirth(birth);
        final SorName name = new SorName();
        name.setGivenName(given);
        name.setFamilyName(family);
        sorPerson.getNames().add(name);
        return sorPerson;
    }

    private static ReconciliationCriteria criteria(final SorPerson sorPerson) {
        final ReconciliationCriteria criteria = new ReconciliationCriteria();
        criteria.setSorPerson(sorPerson);
        return criteria;
    }

    /**
     * A null id leaves the service to assign one; a null end date is the state renewRole restores.
     */
    private static SorRole role(final Long id, final Date startDate, final Date endDate) {
        final SorRole role = new SorRole();
        role.setId(id);
        role.setTitle("Clerk");
        role.setStartDate(startDate);
        role.setEndDate(endDate);
        return role;
    }

    private Person add(final SorPerson sorPerson) {
        return service.forceAddPerson(criteria(sorPerson));
    }

    private Person link(final SorPerson sorPerson, final Person person) {
        return service.addPersonAndLink(criteria(sorPerson), person);
    }

    @Test
    void forceAddPersonMakesANewPersonWithAPrimaryIid() {
        final Person person = add(record("1", "Ann", "Lee", D1));

        assertSame(person, service.findPersonById(person.getId()));
        assertEquals(D1, person.getDateOfBirth());
        // The first IID of a new person is primary, and forceAddPerson skips reconciliation, so an
        // identical record still gets a person with another id.
        assertTrue(person.getIdentifiersByType().get("IID").getFirst().isPrimary());
        assertNotEquals(person.getId(), add(record("2", "Ann", "Lee", D1)).getId());
        assertNull(service.findPersonById(99L));

        // A record saved with its own id 9 must still be found after another record is saved with
        // a generated id.
        final SorPerson ownId = record("3", "Cy", "Ng", D2);
        ownId.setId(9L);
        add(ownId);
        add(record("4", "Dee", "Ng", D2));
        assertSame(ownId, service.findBySorIdentifierAndSource("3", "HR"));
    }

    @Test
    void addPersonRefusesAReconciledMatchAndStoresNothing() {
        final Person ann = service.addPerson(criteria(record("1", "Ann", "Lee", D1)));

        // Ann Lee and ann LEE with the same birth date count as a match. addPerson therefore
        // throws IllegalStateException naming Ann's person id and stores nothing for record 2.
        final IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> service.addPerson(criteria(record("2", "ann", "LEE", D1))));

        assertTrue(refused.getMessage().contains(String.valueOf(ann.getId())));
        assertNull(service.findBySorIdentifierAndSource("2", "HR"));
    }

    @Test
    void reconcileFindsEachPersonWithSameBirthDateAndNameOnce() {
        final Person ann = add(record("1", "Ann", "Lee", D1));
        // Ann holds two matching records yet is listed once. Ann Lee born D2 and Bob Lee born D1
        // each fail on birth date or name.
        link(record("2", "ANN", "lee", D1), ann);
        add(record("3", "Ann", "Lee", D2));
        add(record("4", "Bob", "Lee", D1));

        assertEquals(List.of(ann), service.reconcile(criteria(record("5", "ann", "Lee", D1))));
    }

    @Test
    void addPersonAndLinkAddsARecordListedNewestFirst() {
        final SorPerson first = record("1", "Ann", "Lee", D1);
        final Person ann = add(first);
        final SorPerson second = record("2", "Ann", "Lee", D2);

        // Linking returns the same person, whose birth date moves to D2 from the linked record.
        // Both forms of getSorPersonsFor list that record first, and an unknown id gives an empty
        // list.
        assertSame(ann, link(second, ann));

        assertEquals(D2, ann.getDateOfBirth());
        assertEquals(List.of(second, first), service.getSorPersonsFor(ann));
        assertEquals(List.of(second, first), service.getSorPersonsFor(ann.getId()));
        assertEquals(List.of(), service.getSorPersonsFor(99L));
    }

    @Test
    void validationRefusesNoFamilyNameAndARoleEndingBeforeItStarts() {
        final SorPerson valid = record("1", "Ann", "Lee", D1);
        valid.getRoles().add(role(null, D1, D2));
        assertNotNull(service.validateAndSavePersonAndRole(criteria(valid)));

        final IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> service.validateAndSavePersonAndRole(criteria(record("2", "Bob", null, D2))));
        assertTrue(refused.getMessage().contains("familyName"));
        assertNull(service.findBySorIdentifierAndSource("2", "HR"));

        // A second open role is accepted and gets an id, making two roles. A role ending at D1
        // before its D2 start is refused with a message naming endDate and is not added, and
        // revalidating a held role adds nothing.
        assertNotNull(service.validateAndSaveRoleForSorPerson(valid, role(null, D2, null)).getId());
        final IllegalArgumentException badRole = assertThrows(IllegalArgumentException.class,
                () -> service.validateAndSaveRoleForSorPerson(valid, role(null, D2, D1)));
        assertTrue(badRole.getMessage().contains("endDate"));
        assertEquals(2, valid.getRoles().size());
        service.validateAndSaveRoleForSorPerson(valid, valid.getRoles().get(1));
        assertEquals(2, valid.getRoles().size());
    }

    @Test
    void findsPersonsAndRecordsByIdentifiers() {
        final SorPerson sorPerson = record("1", "Ann", "Lee", D1);
        final Person ann = add(sorPerson);
        final Identifier iid = ann.getIdentifiersByType().get("IID").getFirst();

        assertSame(ann, service.findPersonByIdentifier("IID", iid.getValue()));
        assertSame(iid, service.findByIdentifier("IID", iid.getValue()));
        assertSame(sorPerson, service.findBySorIdentifierAndSource("1", "HR"));
        assertSame(sorPerson, service.findByPersonIdAndSorIdentifier(ann.getId(), "1"));
        assertSame(sorPerson, service.findByIdentifierAndSource("IID", iid.getValue(), "HR"));
        // Source must match too: the record asked for under LDAP, or an unknown IID value, gives
        // null.
        assertNull(service.findBySorIdentifierAndSource("1", "LDAP"));
        assertNull(service.findByIdentifierAndSource("IID", iid.getValue(), "LDAP"));
        assertNull(service.findByIdentifierAndSource("IID", "none", "HR"));

        // Marking the live identifier deleted hides it from both identifier lookups.
        iid.setDeleted(true);
        assertNull(service.findPersonByIdentifier("IID", iid.getValue()));
        assertNull(service.findByIdentifier("IID", iid.getValue()));
    }

    @Test
    void searchMatchesEveryGivenFieldOnOneName() {
        final Person ann = add(record("1", "Ann", "Lee", D1));
        link(record("2", "Ann", "Lee", D1), ann);
        final SorPerson twoNames = record("3", "Ann", "Kim", D2);
        // Borrows the name from a throwaway record, so this record holds Ann Kim and Bob Lee.
        twoNames.getNames().add(record("3", "Bob", "Lee", D2).getNames().get(0));
        final Person kim = add(twoNames);
        final SearchCriteria criteria = new SearchCriteria();

        criteria.setGivenName("ANN");
        assertEquals(List.of(ann, kim), service.searchForPersonBy(criteria));
        // Kim drops out because her Ann and her Lee sit on different names, and every given field
        // must match one name. With D2 added, Ann fails on date, and Kim's D2 name Ann Kim fails
        // on family name.
        criteria.setFamilyName("lee");
        assertEquals(List.of(ann), service.searchForPersonBy(criteria));
        criteria.setDateOfBirth(D2);
        assertEquals(List.of(), service.searchForPersonBy(criteria));
        criteria.setGivenName(null);
        // Without the given name, Kim's Bob Lee name and D2 birth date match.
        assertEquals(List.of(kim), service.searchForPersonBy(criteria));
    }

    @Test
    void fetchCompleteCalculatedPersonElectsTheNewestBirthDate() {
        final Person ann = add(record("1", "Ann", "Lee", D1));
        final SorPerson newest = record("2", "Ann", "Lee", D2);
        link(newest, ann);

        // The record's date changes after linking, and the fetch still reports D3, so the fetch
        // reads the records as they are now.
        newest.setDateOfBirth(D3);

        assertEquals(D3, service.fetchCompleteCalculatedPerson(ann.getId()).getDateOfBirth());
        assertNull(service.fetchCompleteCalculatedPerson(99L));
    }

    @Test
    void updateSorPersonKeepsThePersonAndRecalculates() {
        final SorPerson stored = record("1", "Ann", "Lee", D1);
        final Person ann = add(stored);
        final SorPerson replacement = record("1", "Ann", "Lee", D2);
        // The replacement carries the stored record's id, which is how the update finds what to
        // replace.
        replacement.setId(stored.getId());

        assertSame(replacement, service.updateSorPerson(replacement));

        assertEquals(List.of(replacement), service.getSorPersonsFor(ann));
        assertEquals(D2, ann.getDateOfBirth());
        // A record whose id the service does not hold, here null, returns null.
        assertNull(service.updateSorPerson(record("9", "Bob", "Kim", D1)));
    }

    @Test
    void updateSorRoleAndRemoveSorNameNeedAnIdTheRecordHolds() {
        final SorPerson sorPerson = record("1", "Ann", "Lee", D1);
        sorPerson.getRoles().add(role(7L, D1, null));
        final SorRole replacement = role(7L, D2, null);

        // Role 7 is swapped for the replacement even though the record is not stored; an unknown
        // id 8 returns null and leaves the list untouched.
        assertSame(replacement, service.updateSorRole(sorPerson, replacement));
        assertEquals(List.of(replacement), sorPerson.getRoles());
        assertNull(service.updateSorRole(sorPerson, role(8L, D1, null)));
        assertEquals(List.of(replacement), sorPerson.getRoles());

        // The record is stored before its name is removed by id; an unknown id 99 is refused, and
        // the name's own id empties the list.
        add(sorPerson);
        final Long nameId = sorPerson.getNames().get(0).getId();
        assertFalse(service.removeSorName(sorPerson, 99L));
        assertTrue(service.removeSorName(sorPerson, nameId));
        assertEquals(List.of(), sorPerson.getNames());
    }

    @Test
    void deleteSystemOfRecordPersonEndsRolesOrDropsAnEmptyPerson() {
        final SorPerson first = record("1", "Ann", "Lee", D1);
        first.getRoles().add(role(null, D1, null));
        final SorRole ended = role(null, D1, D2);
        ended.setTerminationReason("retired");
        first.getRoles().add(ended);
        final Person ann = add(first);
        final SorPerson second = record("2", "Ann", "Lee", D2);
        second.getRoles().add(role(null, D1, null));
        link(second, ann);

        // Deleting the linked record with true returns true, leaves its open role without an end
        // date and returns Ann's date to D1. A second try returns false.
        assertTrue(service.deleteSystemOfRecordPerson(second, true, null));
        assertNull(second.getRoles().get(0).getEndDate());
        assertEquals(D1, ann.getDateOfBirth());
        assertFalse(service.deleteSystemOfRecordPerson(second, true, null));

        // With false and reason left, the open role is ended with that reason, while the already
        // ended role keeps D2 and retired, and Ann stays stored.
        assertTrue(service.deleteSystemOfRecordPerson("HR", "1", false, "left"));
        assertNotNull(first.getRoles().get(0).getEndDate());
        assertEquals("left", first.getRoles().get(0).getTerminationReason());
        assertEquals(D2, ended.getEndDate());
        assertEquals("retired", ended.getTerminationReason());
        assertSame(ann, service.findPersonById(ann.getId()));
        assertFalse(service.deleteSystemOfRecordPerson("HR", "1", false, "left"));

        final Person bob = add(record("3", "Bob", "Kim", D3));
        // Bob has one record, and deleting it with true also removes Bob.
        assertTrue(service.deleteSystemOfRecordPerson("HR", "3", true, null));
        assertNull(service.findPersonById(bob.getId()));
    }

    @Test
    void deleteSystemOfRecordRoleRemovesOrEndsTheRole() {
        final SorPerson sorPerson = record("1", "Ann", "Lee", D1);
        final SorRole kept = role(1L, D1, null);
        final SorRole mistaken = role(2L, D1, null);
        sorPerson.getRoles().addAll(List.of(kept, mistaken));

        // A role the record does not hold gives false. With true, the mistaken role leaves the
        // list; with false and a reason, the kept role stays but is ended.
        assertFalse(service.deleteSystemOfRecordRole(sorPerson, role(3L, D1, null), true, null));
        assertTrue(service.deleteSystemOfRecordRole(sorPerson, mistaken, true, null));
        assertTrue(service.deleteSystemOfRecordRole(sorPerson, kept, false, "moved"));

        assertEquals(List.of(kept), sorPerson.getRoles());
        assertNotNull(kept.getEndDate());
        assertEquals("moved", kept.getTerminationReason());

        final SorPerson stored = record("2", "Bo", "Kim", D1);
        final SorRole own = role(3L, D1, null);
        final SorRole fresh = role(null, D1, null);
        stored.getRoles().addAll(List.of(own, fresh));
        add(stored);
        // After the add the fresh role has a generated id, and removing it must leave the role
        // that brought its own id 3.
        assertTrue(service.deleteSystemOfRecordRole(stored, fresh, true, null));
        assertEquals(List.of(own), stored.getRoles());
    }

    @Test
    void expireAndRenewRoleOnlyChangeTheOtherState() {
        final SorRole role = role(1L, D1, null);

        // Expiring sets an end date; expiring again returns false and keeps the same Date object.
        assertTrue(service.expireRole(role));
        final Date ended = role.getEndDate();
        assertNotNull(ended);
        assertFalse(service.expireRole(role));
        assertSame(ended, role.getEndDate());

        role.setTerminationReason("left");
        // Renewing clears both end date and reason, and renewing an open role returns false.
        assertTrue(service.renewRole(role));
        assertNull(role.getEndDate());
        assertNull(role.getTerminationReason());
        assertFalse(service.renewRole(role));

        // An end date far in the future still counts as not yet ended: expiring returns true and
        // pulls it to no later than now.
        final SorRole planned = role(2L, D1, new Date(Long.MAX_VALUE));
        assertTrue(service.expireRole(planned));
        assertFalse(planned.getEndDate().after(new Date()));
    }

    @Test
    void movesRecordsBetweenPersonsAndToANewPerson() {
        final SorPerson first = record("1", "Ann", "Lee", D1);
        final Person ann = add(first);
        final SorPerson second = record("2", "Ann", "Lee", D2);
        link(second, ann);
        final SorPerson third = record("3", "Bob", "Kim", D3);
        final Person bob = add(third);

        // Third belongs to Bob, not Ann, so moving it from Ann is refused.
        assertFalse(service.moveSystemOfRecordPerson(ann, bob, third));
        // Ann falls back to D1. Bob takes D2 from the moved record even though it is listed after
        // his own.
        assertTrue(service.moveSystemOfRecordPerson(ann, bob, second));
        assertEquals(D1, ann.getDateOfBirth());
        assertEquals(D2, bob.getDateOfBirth());
        assertEquals(List.of(third, second), service.getSorPersonsFor(bob));

        // Moving all records removes Bob and puts his records, in his order, ahead of Ann's. A
        // second call returns false.
        assertTrue(service.moveAllSystemOfRecordPerson(bob, ann));
        assertNull(service.findPersonById(bob.getId()));
        assertEquals(List.of(third, second, first), service.getSorPersonsFor(ann));
        assertFalse(service.moveAllSystemOfRecordPerson(bob, ann));

        assertFalse(service.moveSystemOfRecordPersonToNewPerson(bob, first));
        // The record goes to a new person with an IID and date D1, found through
        // first.getPersonId(), while Ann keeps third and second and her date becomes D3.
        assertTrue(service.moveSystemOfRecordPersonToNewPerson(ann, first));
        final Person moved = service.findPersonById(first.getPersonId());
        assertNotEquals(ann.getId(), moved.getId());
        assertNotNull(moved.getIdentifiersByType().get("IID"));
        assertEquals(D1, moved.getDateOfBirth());
        assertEquals(D3, ann.getDateOfBirth());
    }

    @Test
    void recalculationTypeListsACopyAndFindsOnlyKnownNames() {
        // values() returns a new array on each call, so nulling one element leaves the next call
        // intact; valueOf matches names exactly and throws NullPointerException for null, as for
        // any Java enum.
        final Object[] types = RecalculationType.values();
        assertArrayEquals(new Object[] {RecalculationType.ADD, RecalculationType.UPDATE, RecalculationType.DELETE}, types);
        types[0] = null;
        assertSame(RecalculationType.ADD, RecalculationType.values()[0]);

        assertSame(RecalculationType.DELETE, RecalculationType.valueOf("DELETE"));
        assertThrows(IllegalArgumentException.class, () -> RecalculationType.valueOf("delete"));
        assertThrows(NullPointerException.class, () -> RecalculationType.valueOf(null));
    }
}
