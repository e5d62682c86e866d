/*
 * Keeps persons and their system-of-record records in memory, matches incoming records against
 * stored persons, and adds, links, moves, updates or deletes records, re-electing each affected
 * person's date of birth afterwards. Each public method packs its arguments and a join point into
 * a closure and sends it through trace, which hands it to LogAspect and logs any throwable before
 * rethrowing it. The logic for each operation sits in a static method named after it that takes
 * the service as its first argument. These call one another directly, so a nested step such as
 * reconcile inside addPerson is not traced separately. Persons, records, names and roles share one
 * id counter, and a record reaches its person only through its person id, so every
 * person-to-record lookup scans the record map.
 */
package org.alvora.core.service;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.alvora.aspect.LogAspect;
import org.alvora.core.domain.Identifier;
import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.ReconciliationCriteria;
import org.alvora.core.domain.sor.SorName;
import org.alvora.core.domain.sor.SorPerson;
import org.alvora.core.domain.sor.SorRole;
import org.alvora.core.service.identifier.IdentifierAssigner;

/**
 * Keeps persons and their system-of-record records in memory; every public call is traced through LogAspect.
 */
public class DefaultPersonService {

    /**
     * Static join point descriptions, one per traced public method, filled once by initStaticParts
     * and passed to Factory.makeJP on every call; each overload of getSorPersonsFor and of
     * deleteSystemOfRecordPerson has its own part.
     */
    private static JoinPoint.StaticPart findPersonByIdPart;
    private static JoinPoint.StaticPart fetchCompleteCalculatedPersonPart;
    private static JoinPoint.StaticPart findPersonByIdentifierPart;
    private static JoinPoint.StaticPart findByPersonIdAndSorIdentifierPart;
    private static JoinPoint.StaticPart findBySorIdentifierAndSourcePart;
    private static JoinPoint.StaticPart findByIdentifierAndSourcePart;
    private static JoinPoint.StaticPart findByIdentifierPart;
    private static JoinPoint.StaticPart getSorPersonsForPersonPart;
    private static JoinPoint.StaticPart getSorPersonsForLongPart;
    private static JoinPoint.StaticPart deleteSystemOfRecordPersonSorPersonBooleanStringPart;
    private static JoinPoint.StaticPart deleteSystemOfRecordPersonStringStringBooleanStringPart;
    private static JoinPoint.StaticPart deleteSystemOfRecordRolePart;
    private static JoinPoint.StaticPart validateAndSaveRoleForSorPersonPart;
    private static JoinPoint.StaticPart validateAndSavePersonAndRolePart;
    private static JoinPoint.StaticPart addPersonPart;
    private static JoinPoint.StaticPart forceAddPersonPart;
    private static JoinPoint.StaticPart addPersonAndLinkPart;
    private static JoinPoint.StaticPart reconcilePart;
    private static JoinPoint.StaticPart searchForPersonByPart;
    private static JoinPoint.StaticPart updateSorPersonPart;
    private static JoinPoint.StaticPart updateSorRolePart;
    private static JoinPoint.StaticPart removeSorNamePart;
    private static JoinPoint.StaticPart moveAllSystemOfRecordPersonPart;
    private static JoinPoint.StaticPart moveSystemOfRecordPersonPart;
    private static JoinPoint.StaticPart moveSystemOfRecordPersonToNewPersonPart;
    private static JoinPoint.StaticPart expireRolePart;
    private static JoinPoint.StaticPart renewRolePart;

    static {
        // Runs during class initialisation, so every part is set before any instance method can
        // build a join point from it.
        initStaticParts();
    }

    /**
     * Chooses a person's date of birth from the newest record and all of that person's records;
     * recalculate is its only user here.
     */
    private final FieldElector<Date> birthDateFieldElector;

    /**
     * Supplies "now" for ending roles in expireRole and endNow, and end dates are compared against
     * its value.
     */
    private final DateGenerator dateGenerator;

    /**
     * Each assigner, in list order, adds an identifier to a freshly created person from the record
     * it was built from; only newPerson uses them.
     */
    private final List<IdentifierAssigner> identifierAssigners;

    /**
     * Persons by id in insertion order, so the scans in findPersonByIdentifier, findByIdentifier
     * and personsWith report the earliest-added match first.
     */
    private final Map<Long, Person> persons = new LinkedHashMap<>();

    /**
     * Records by their own id, in insertion order. A record belongs to a person only through its
     * personId field, and replacing a record under an existing id with put keeps its original
     * position in iteration order.
     */
    private final Map<Long, SorPerson> sorPersons = new LinkedHashMap<>();

    /**
     * One id sequence shared by persons, records, names and roles. Store and
     * validateAndSaveRoleForSorPerson first raise it to any id supplied from outside, so ids drawn
     * afterwards stay above the supplied ones.
     */
    private final AtomicLong counter = new AtomicLong();

    /**
     * Stores the collaborators as given without null checks, so a null elector or generator fails
     * only when recalculate or a role ending first uses it.
     */
    public DefaultPersonService(final FieldElector<Date> birthDateFieldElector, final DateGenerator dateGenerator,
            final List<IdentifierAssigner> identifierAssigners) {
        this.birthDateFieldElector = birthDateFieldElector;
        this.dateGenerator = dateGenerator;
        this.identifierAssigners = identifierAssigners;
    }

    /** Finds the person with that id. */
    public Person findPersonById(final Long id) {
        // Describes this execution for LogAspect, with this service as both the executing object
        // and the target.
        final JoinPoint joinPoint = Factory.makeJP(findPersonByIdPart, this, this, id);
        // Packs the receiver, the argument and the join point, in that order, as the closure's
        // state.
        final Object[] state = {this, id, joinPoint};
        // Trace returns Object, so the result is cast back; a null result from an unknown id
        // passes through the cast unchanged.
        return (Person) trace(joinPoint, new FindPersonByIdClosure(state));
    }

    /** Recalculates the person with that id and returns it. */
    public Person fetchCompleteCalculatedPerson(final Long id) {
        // Same tracing pattern as findPersonById, with its own static part so the aspect sees
        // which method ran.
        final JoinPoint joinPoint = Factory.makeJP(fetchCompleteCalculatedPersonPart, this, this, id);
        final Object[] state = {this, id, joinPoint};
        return (Person) trace(joinPoint, new FetchCompleteCalculatedPersonClosure(state));
    }

    /** Finds the person holding that non-deleted identifier. */
    public Person findPersonByIdentifier(final String identifierType, final String identifierValue) {
        // The two-argument form of makeJP records both identifier arguments on the join point.
        final JoinPoint joinPoint = Factory.makeJP(findPersonByIdentifierPart, this, this, identifierType, identifierValue);
        final Object[] state = {this, identifierType, identifierValue, joinPoint};
        return (Person) trace(joinPoint, new FindPersonByIdentifierClosure(state));
    }

    /** Finds the person's record with that SOR id. */
    public SorPerson findByPersonIdAndSorIdentifier(final Long personId, final String sorIdentifier) {
        final JoinPoint joinPoint = Factory.makeJP(findByPersonIdAndSorIdentifierPart, this, this, personId, sorIdentifier);
        final Object[] state = {this, personId, sorIdentifier, joinPoint};
        return (SorPerson) trace(joinPoint, new FindByPersonIdAndSorIdentifierClosure(state));
    }

    /** Finds the record with that SOR id from that source. */
    public SorPerson findBySorIdentifierAndSource(final String sorId, final String sourceSor) {
        final JoinPoint joinPoint = Factory.makeJP(findBySorIdentifierAndSourcePart, this, this, sorId, sourceSor);
        final Object[] state = {this, sorId, sourceSor, joinPoint};
        return (SorPerson) trace(joinPoint, new FindBySorIdentifierAndSourceClosure(state));
    }

    /** Finds the record from that source of the person holding that identifier. */
    public SorPerson findByIdentifierAndSource(final String identifierType, final String identifierValue, final String sourceSor) {
        // With three arguments the join point takes an explicit Object array, while the one- and
        // two-argument calls above pass their arguments directly.
        final JoinPoint joinPoint = Factory.makeJP(findByIdentifierAndSourcePart, this, this, new Object[] {identifierType, identifierValue, sourceSor});
        final Object[] state = {this, identifierType, identifierValue, sourceSor, joinPoint};
        return (SorPerson) trace(joinPoint, new FindByIdentifierAndSourceClosure(state));
    }

    /** Finds the non-deleted identifier of that type and value. */
    public Identifier findByIdentifier(final String identifierType, final String identifierValue) {
        final JoinPoint joinPoint = Factory.makeJP(findByIdentifierPart, this, this, identifierType, identifierValue);
        final Object[] state = {this, identifierType, identifierValue, joinPoint};
        return (Identifier) trace(joinPoint, new FindByIdentifierClosure(state));
    }

    /** Lists the person's records, newest first. */
    @SuppressWarnings("unchecked")
    public List<SorPerson> getSorPersonsFor(final Person person) {
        final JoinPoint joinPoint = Factory.makeJP(getSorPersonsForPersonPart, this, this, person);
        final Object[] state = {this, person, joinPoint};
        // The cast of trace's Object result to a typed list is unchecked, which is why the method
        // carries the suppression.
        return (List<SorPerson>) trace(joinPoint, new GetSorPersonsForPersonClosure(state));
    }

    /** Lists the records of the person with that id, newest first. */
    @SuppressWarnings("unchecked")
    public List<SorPerson> getSorPersonsFor(final Long personId) {
        final JoinPoint joinPoint = Factory.makeJP(getSorPersonsForLongPart, this, this, personId);
        final Object[] state = {this, personId, joinPoint};
        return (List<SorPerson>) trace(joinPoint, new GetSorPersonsForIdClosure(state));
    }

    /** Deletes the record and recalculates its person. */
    public boolean deleteSystemOfRecordPerson(final SorPerson sorPerson, final boolean mistake, final String terminationReason) {
        // The primitive flag is boxed with Conversions.booleanObject because both the join point
        // arguments and the state array hold Objects.
        final JoinPoint joinPoint = Factory.makeJP(deleteSystemOfRecordPersonSorPersonBooleanStringPart, this, this, new Object[] {sorPerson, Conversions.booleanObject(mistake), terminationReason});
        final Object[] state = {this, sorPerson, Conversions.booleanObject(mistake), terminationReason, joinPoint};
        // Conversions.booleanValue unboxes the traced result back to the primitive that callers
        // receive.
        return Conversions.booleanValue(trace(joinPoint, new DeleteSystemOfRecordPersonClosure(state)));
    }

    /** Deletes the record with that source and SOR id. */
    public boolean deleteSystemOfRecordPerson(final String sourceSor, final String sorId, final boolean mistake, final String terminationReason) {
        // This overload names the record by source and SOR id instead of by object, and it carries
        // its own static part so the two overloads are told apart in the trace.
        final JoinPoint joinPoint = Factory.makeJP(deleteSystemOfRecordPersonStringStringBooleanStringPart, this, this, new Object[] {sourceSor, sorId, Conversions.booleanObject(mistake), terminationReason});
        final Object[] state = {this, sourceSor, sorId, Conversions.booleanObject(mistake), terminationReason, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new DeleteSystemOfRecordPersonByIdentifiersClosure(state)));
    }

    /** Removes the record's role after a mistake, else ends it now. */
    public boolean deleteSystemOfRecordRole(final SorPerson sorPerson, final SorRole sorRole, final boolean mistake, final String terminationReason) {
        // All four arguments go into the join point, the flag boxed as in the other delete
        // methods.
        final JoinPoint joinPoint = Factory.makeJP(deleteSystemOfRecordRolePart, this, this, new Object[] {sorPerson, sorRole, Conversions.booleanObject(mistake), terminationReason});
        final Object[] state = {this, sorPerson, sorRole, Conversions.booleanObject(mistake), terminationReason, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new DeleteSystemOfRecordRoleClosure(state)));
    }

    /** Validates the role and adds it to the record. */
    public SorRole validateAndSaveRoleForSorPerson(final SorPerson sorPerson, final SorRole sorRole) {
        final JoinPoint joinPoint = Factory.makeJP(validateAndSaveRoleForSorPersonPart, this, this, sorPerson, sorRole);
        final Object[] state = {this, sorPerson, sorRole, joinPoint};
        return (SorRole) trace(joinPoint, new ValidateAndSaveRoleForSorPersonClosure(state));
    }

    /** Validates the record and its roles, then adds the person. */
    public Person validateAndSavePersonAndRole(final ReconciliationCriteria reconciliationCriteria) {
        // Validation and the reconcile-then-add steps run inside this one traced call; the nested
        // add is not traced a second time.
        final JoinPoint joinPoint = Factory.makeJP(validateAndSavePersonAndRolePart, this, this, reconciliationCriteria);
        final Object[] state = {this, reconciliationCriteria, joinPoint};
        return (Person) trace(joinPoint, new ValidateAndSavePersonAndRoleClosure(state));
    }

    /** Adds a person from the record unless reconcile finds a match. */
    public Person addPerson(final ReconciliationCriteria reconciliationCriteria) {
        final JoinPoint joinPoint = Factory.makeJP(addPersonPart, this, this, reconciliationCriteria);
        final Object[] state = {this, reconciliationCriteria, joinPoint};
        return (Person) trace(joinPoint, new AddPersonClosure(state));
    }

    /** Adds a person from the record without reconciling. */
    public Person forceAddPerson(final ReconciliationCriteria reconciliationCriteria) {
        final JoinPoint joinPoint = Factory.makeJP(forceAddPersonPart, this, this, reconciliationCriteria);
        final Object[] state = {this, reconciliationCriteria, joinPoint};
        return (Person) trace(joinPoint, new ForceAddPersonClosure(state));
    }

    /** Stores the record linked to the existing person. */
    public Person addPersonAndLink(final ReconciliationCriteria reconciliationCriteria, final Person person) {
        // Both the criteria and the existing person are recorded on the join point, in parameter
        // order.
        final JoinPoint joinPoint = Factory.makeJP(addPersonAndLinkPart, this, this, reconciliationCriteria, person);
        final Object[] state = {this, reconciliationCriteria, person, joinPoint};
        return (Person) trace(joinPoint, new AddPersonAndLinkClosure(state));
    }

    /** Finds the persons that match the record. */
    @SuppressWarnings("unchecked")
    public List<Person> reconcile(final ReconciliationCriteria reconciliationCriteria) {
        final JoinPoint joinPoint = Factory.makeJP(reconcilePart, this, this, reconciliationCriteria);
        final Object[] state = {this, reconciliationCriteria, joinPoint};
        return (List<Person>) trace(joinPoint, new ReconcileClosure(state));
    }

    /** Finds the persons with a record matching the criteria. */
    @SuppressWarnings("unchecked")
    public List<Person> searchForPersonBy(final SearchCriteria searchCriteria) {
        // SearchCriteria sits in this package, which is why it needs no import here.
        final JoinPoint joinPoint = Factory.makeJP(searchForPersonByPart, this, this, searchCriteria);
        final Object[] state = {this, searchCriteria, joinPoint};
        return (List<Person>) trace(joinPoint, new SearchForPersonByClosure(state));
    }

    /** Replaces the stored record and recalculates its person. */
    public SorPerson updateSorPerson(final SorPerson sorPerson) {
        final JoinPoint joinPoint = Factory.makeJP(updateSorPersonPart, this, this, sorPerson);
        final Object[] state = {this, sorPerson, joinPoint};
        return (SorPerson) trace(joinPoint, new UpdateSorPersonClosure(state));
    }

    /** Replaces the record's role of that id. */
    public SorRole updateSorRole(final SorPerson sorPerson, final SorRole sorRole) {
        final JoinPoint joinPoint = Factory.makeJP(updateSorRolePart, this, this, sorPerson, sorRole);
        final Object[] state = {this, sorPerson, sorRole, joinPoint};
        return (SorRole) trace(joinPoint, new UpdateSorRoleClosure(state));
    }

    /** Removes the record's name of that id. */
    public boolean removeSorName(final SorPerson sorPerson, final Long nameId) {
        final JoinPoint joinPoint = Factory.makeJP(removeSorNamePart, this, this, sorPerson, nameId);
        final Object[] state = {this, sorPerson, nameId, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new RemoveSorNameClosure(state)));
    }

    /** Moves every record of one person to another. */
    public boolean moveAllSystemOfRecordPerson(final Person fromPerson, final Person toPerson) {
        final JoinPoint joinPoint = Factory.makeJP(moveAllSystemOfRecordPersonPart, this, this, fromPerson, toPerson);
        final Object[] state = {this, fromPerson, toPerson, joinPoint};
        // The move's success flag comes back boxed from trace and is unboxed here.
        return Conversions.booleanValue(trace(joinPoint, new MoveAllSystemOfRecordPersonClosure(state)));
    }

    /** Moves one record from one person to another. */
    public boolean moveSystemOfRecordPerson(final Person fromPerson, final Person toPerson, final SorPerson sorPerson) {
        final JoinPoint joinPoint = Factory.makeJP(moveSystemOfRecordPersonPart, this, this, new Object[] {fromPerson, toPerson, sorPerson});
        final Object[] state = {this, fromPerson, toPerson, sorPerson, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new MoveSystemOfRecordPersonClosure(state)));
    }

    /** Moves one record to a new person. */
    public boolean moveSystemOfRecordPersonToNewPerson(final Person fromPerson, final SorPerson sorPerson) {
        final JoinPoint joinPoint = Factory.makeJP(moveSystemOfRecordPersonToNewPersonPart, this, this, fromPerson, sorPerson);
        final Object[] state = {this, fromPerson, sorPerson, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new MoveSystemOfRecordPersonToNewPersonClosure(state)));
    }

    /** Ends the role now. */
    public boolean expireRole(final SorRole role) {
        final JoinPoint joinPoint = Factory.makeJP(expireRolePart, this, this, role);
        final Object[] state = {this, role, joinPoint};
        // Expiring a role goes through trace like the others, even though no person or record is
        // touched.
        return Conversions.booleanValue(trace(joinPoint, new ExpireRoleClosure(state)));
    }

    /** Clears the role's end date and reason. */
    public boolean renewRole(final SorRole role) {
        final JoinPoint joinPoint = Factory.makeJP(renewRolePart, this, this, role);
        final Object[] state = {this, role, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new RenewRoleClosure(state)));
    }

    /**
     * A plain map lookup; an unknown or null id gives null, because every stored key is a non-null
     * id.
     */
    static final Person findPersonById_aroundBody38(final DefaultPersonService service, final Long id, final JoinPoint joinPoint) {
        return service.persons.get(id);
    }

    /**
     * Returns null without recalculating when no person has that id. For a found person it
     * re-elects the date of birth from all of that person's records, passing no newest record and
     * the update flag.
     */
    static final Person fetchCompleteCalculatedPerson_aroundBody42(final DefaultPersonService service, final Long id, final JoinPoint joinPoint) {
        final Person person = service.persons.get(id);
        if (person != null) {
            service.recalculate(person, null, RecalculationType.UPDATE);
        }
        return person;
    }

    /**
     * Returns the first person in insertion order that holds a non-deleted identifier of that type
     * with exactly that value; both type and value match case-sensitively.
     */
    static final Person findPersonByIdentifier_aroundBody46(final DefaultPersonService service, final String identifierType, final String identifierValue, final JoinPoint joinPoint) {
        return service.persons.values().stream()
                .filter(person -> identifierOf(person, identifierType, identifierValue) != null)
                .findFirst().orElse(null);
    }

    /**
     * First record in map order with both that person id and that SOR id; Objects.equals lets null
     * match null, so a null SOR id finds a record whose SOR id is also null.
     */
    static final SorPerson findByPersonIdAndSorIdentifier_aroundBody50(final DefaultPersonService service, final Long personId, final String sorIdentifier, final JoinPoint joinPoint) {
        return service.recordWhere(sorPerson -> Objects.equals(sorPerson.getPersonId(), personId)
                && Objects.equals(sorPerson.getSorId(), sorIdentifier));
    }

    /**
     * Matches on SOR id and source together, so the same SOR id under two sources stays two
     * separate records, told apart by the source.
     */
    static final SorPerson findBySorIdentifierAndSource_aroundBody54(final DefaultPersonService service, final String sorId, final String sourceSor, final JoinPoint joinPoint) {
        return service.recordWhere(sorPerson -> Objects.equals(sorPerson.getSorId(), sorId)
                && Objects.equals(sorPerson.getSourceSor(), sourceSor));
    }

    /**
     * Resolves the person by running findPersonByIdentifier's logic directly, without a second
     * trace, then returns that person's first record from the source in map order. It returns null
     * when either step finds nothing.
     */
    static final SorPerson findByIdentifierAndSource_aroundBody58(final DefaultPersonService service, final String identifierType, final String identifierValue, final String sourceSor, final JoinPoint joinPoint) {
        final Person person = findPersonByIdentifier_aroundBody46(service, identifierType, identifierValue, joinPoint);
        return person == null ? null : service.recordWhere(sorPerson -> Objects.equals(sorPerson.getPersonId(), person.getId())
                && Objects.equals(sorPerson.getSourceSor(), sourceSor));
    }

    /**
     * Same scan as findPersonByIdentifier, but returns the matching identifier itself, taken from
     * the first person that has it.
     */
    static final Identifier findByIdentifier_aroundBody62(final DefaultPersonService service, final String identifierType, final String identifierValue, final JoinPoint joinPoint) {
        return service.persons.values().stream()
                .map(person -> identifierOf(person, identifierType, identifierValue))
                .filter(Objects::nonNull).findFirst().orElse(null);
    }

    /**
     * Reads person.getId() straight away, so a null person throws NullPointerException before any
     * lookup.
     */
    static final List<SorPerson> getSorPersonsFor_aroundBody68(final DefaultPersonService service, final Person person, final JoinPoint joinPoint) {
        return service.sorPersonsFor(person.getId());
    }

    /**
     * An unknown id gives an empty list; a null id matches only records whose person id is also
     * null.
     */
    static final List<SorPerson> getSorPersonsFor_aroundBody72(final DefaultPersonService service, final Long personId, final JoinPoint joinPoint) {
        return service.sorPersonsFor(personId);
    }

    static final boolean deleteSystemOfRecordPerson_aroundBody78(final DefaultPersonService service, final SorPerson sorPerson, final boolean mistake, final String terminationReason, final JoinPoint joinPoint) {
        // The record is removed by its id first, so it is no longer among the person's records
        // when the date of birth is re-elected below.
        final SorPerson stored = service.sorPersons.remove(sorPerson.getId());
        // An id that is not stored returns false and changes nothing, roles included.
        if (stored == null) {
            return false;
        }
        // For a normal deletion every role is ended now with the reason, while roles that have
        // already ended keep their earlier end date and reason; a mistake leaves the roles as they
        // are.
        if (!mistake) {
            stored.getRoles().forEach(role -> service.endNow(role, terminationReason));
        }
        // The person may already be absent from the store, in which case nothing is recalculated
        // and the deletion still reports true.
        final Person person = service.persons.get(stored.getPersonId());
        if (person != null) {
            service.recalculate(person, null, RecalculationType.DELETE);
            // Only a mistaken deletion drops the person, and only once no records are left; a
            // normal deletion keeps a person with no records.
            if (mistake && service.sorPersonsFor(person.getId()).isEmpty()) {
                service.persons.remove(person.getId());
            }
        }
        return true;
    }

    static final boolean deleteSystemOfRecordPerson_aroundBody84(final DefaultPersonService service, final String sourceSor, final String sorId, final boolean mistake, final String terminationReason, final JoinPoint joinPoint) {
        // Argument order flips here: the lookup takes the SOR id first and the source second.
        final SorPerson sorPerson = findBySorIdentifierAndSource_aroundBody54(service, sorId, sourceSor, joinPoint);
        // Short-circuits to false when no record matches, before any state changes; otherwise the
        // result is that of the delete by record.
        return sorPerson != null && deleteSystemOfRecordPerson_aroundBody78(service, sorPerson, mistake, terminationReason, joinPoint);
    }

    static final boolean deleteSystemOfRecordRole_aroundBody90(final DefaultPersonService service, final SorPerson sorPerson, final SorRole sorRole, final boolean mistake, final String terminationReason, final JoinPoint joinPoint) {
        // Finds the role by id inside the given record rather than by identity, so a separate role
        // object with the same id works; the record itself is not checked against the store.
        final SorRole role = roleOf(sorPerson, sorRole.getId());
        if (role == null) {
            return false;
        }
        // A mistake removes the role from the record's list. Otherwise the role stays and is ended
        // now with the reason, unless it has already ended.
        if (mistake) {
            sorPerson.getRoles().remove(role);
        } else {
            service.endNow(role, terminationReason);
        }
        return true;
    }

    static final SorRole validateAndSaveRoleForSorPerson_aroundBody98(final DefaultPersonService service, final SorPerson sorPerson, final SorRole sorRole, final JoinPoint joinPoint) {
        // Validation comes first, so an invalid role gets no id and is never added.
        validateRole(sorRole);
        // A new role draws the next id, while a supplied id lifts the counter to at least that id.
        // Example: with the counter at 5, a role with id 9 moves it to 9, and the next drawn id is
        // 10.
        if (sorRole.getId() == null) {
            sorRole.setId(service.counter.incrementAndGet());
        } else {
            service.counter.accumulateAndGet(sorRole.getId(), Math::max);
        }
        // Contains uses the role's equals, so saving the same role twice adds it once; the record
        // is not re-stored and no person is recalculated here.
        if (!sorPerson.getRoles().contains(sorRole)) {
            sorPerson.getRoles().add(sorRole);
        }
        return sorRole;
    }

    static final Person validateAndSavePersonAndRole_aroundBody106(final DefaultPersonService service, final ReconciliationCriteria reconciliationCriteria, final JoinPoint joinPoint) {
        // All checks below run before anything is stored, so a rejected record leaves the store
        // unchanged; each rejection is an IllegalArgumentException.
        final SorPerson sorPerson = reconciliationCriteria.getSorPerson();
        require(sorPerson.getSourceSor() != null, "sourceSor is required");
        require(sorPerson.getSorId() != null, "sorId is required");
        // At least one name must carry a family name, so a record with no names at all fails here.
        require(sorPerson.getNames().stream().anyMatch(name -> name.getFamilyName() != null), "familyName is required");
        sorPerson.getRoles().forEach(DefaultPersonService::validateRole);
        // Continues directly into the reconcile-then-add logic, which can still throw
        // IllegalStateException if a person matches.
        return addPerson_aroundBody114(service, reconciliationCriteria, joinPoint);
    }

    static final Person addPerson_aroundBody114(final DefaultPersonService service, final ReconciliationCriteria reconciliationCriteria, final JoinPoint joinPoint) {
        // Any match aborts the add, leaving the store unchanged; a new person is created only when
        // reconcile finds no candidate.
        final List<Person> matches = reconcile_aroundBody138(service, reconciliationCriteria, joinPoint);
        if (!matches.isEmpty()) {
            // The message lists the matched person ids in store order; for matches with ids 3 and
            // 8 it ends in [3, 8].
            throw new IllegalStateException("Reconciliation matches persons "
                    + matches.stream().map(Person::getId).collect(Collectors.toList()));
        }
        return forceAddPerson_aroundBody122(service, reconciliationCriteria, joinPoint);
    }

    static final Person forceAddPerson_aroundBody122(final DefaultPersonService service, final ReconciliationCriteria reconciliationCriteria, final JoinPoint joinPoint) {
        // Order matters: store gives the record and its names and roles their ids first, newPerson
        // then links the record to the new person, and only after that does the election see the
        // record among the person's records.
        final SorPerson sorPerson = service.store(reconciliationCriteria.getSorPerson());
        final Person person = service.newPerson(sorPerson);
        service.recalculate(person, sorPerson, RecalculationType.ADD);
        return person;
    }

    static final Person addPersonAndLink_aroundBody130(final DefaultPersonService service, final ReconciliationCriteria reconciliationCriteria, final Person person, final JoinPoint joinPoint) {
        final SorPerson sorPerson = reconciliationCriteria.getSorPerson();
        // The person id is set before store runs, so the record already counts as the person's
        // when the election reads its records. The person is not checked against the store, and
        // the record is not reconciled.
        sorPerson.setPersonId(person.getId());
        // Store runs first as an argument, so the record passed as newest already carries its ids.
        service.recalculate(person, service.store(sorPerson), RecalculationType.ADD);
        return person;
    }

    static final List<Person> reconcile_aroundBody138(final DefaultPersonService service, final ReconciliationCriteria reconciliationCriteria, final JoinPoint joinPoint) {
        final SorPerson wanted = reconciliationCriteria.getSorPerson();
        // A person matches when any of its records has an equal date of birth, null matching null,
        // and shares at least one name with the wanted record, given and family name both
        // agreeing. Example: wanted given 'x' and family 'Y' matches a stored name 'X' and 'y'
        // with the same birth date, but not one with a null given name.
        return service.personsWith(sorPerson -> Objects.equals(sorPerson.getDateOfBirth(), wanted.getDateOfBirth())
                && sorPerson.getNames().stream().anyMatch(name -> wanted.getNames().stream()
                        .anyMatch(other -> sameName(name.getGivenName(), other.getGivenName())
                                && sameName(name.getFamilyName(), other.getFamilyName()))));
    }

    static final List<Person> searchForPersonBy_aroundBody146(final DefaultPersonService service, final SearchCriteria searchCriteria, final JoinPoint joinPoint) {
        // A null criterion is ignored. With all three null, every person that has at least one
        // record matches, and a person with no records never matches.
        final String givenName = searchCriteria.getGivenName();
        final String familyName = searchCriteria.getFamilyName();
        final Date dateOfBirth = searchCriteria.getDateOfBirth();
        // Birth dates must be equal. Names match in full, ignoring case, and given and family name
        // must both hold on the same name entry rather than on two different names.
        return service.personsWith(sorPerson -> (dateOfBirth == null || dateOfBirth.equals(sorPerson.getDateOfBirth()))
                && ((givenName == null && familyName == null) || sorPerson.getNames().stream()
                        .anyMatch(name -> (givenName == null || givenName.equalsIgnoreCase(name.getGivenName()))
                                && (familyName == null || familyName.equalsIgnoreCase(name.getFamilyName())))));
    }

    static final SorPerson updateSorPerson_aroundBody154(final DefaultPersonService service, final SorPerson sorPerson, final JoinPoint joinPoint) {
        // An id that is not stored returns null with no change; a record with no id also gives
        // null, since nothing is stored under a null key.
        final SorPerson stored = service.sorPersons.get(sorPerson.getId());
        if (stored == null) {
            return null;
        }
        // The stored person link overrides whatever the incoming record carries, so this call
        // cannot move a record to another person.
        sorPerson.setPersonId(stored.getPersonId());
        // Store keeps the record's own id and replaces the stored object under it, giving fresh
        // ids only to names and roles that lack one.
        service.store(sorPerson);
        final Person person = service.persons.get(sorPerson.getPersonId());
        if (person != null) {
            // Re-elects with the updated record as newest and the update flag; a record whose
            // person is gone is still stored.
            service.recalculate(person, sorPerson, RecalculationType.UPDATE);
        }
        return sorPerson;
    }

    static final SorRole updateSorRole_aroundBody162(final DefaultPersonService service, final SorPerson sorPerson, final SorRole sorRole, final JoinPoint joinPoint) {
        // Looks up the old role by the new role's id and returns null when the record has none
        // with that id.
        final SorRole role = roleOf(sorPerson, sorRole.getId());
        if (role == null) {
            return null;
        }
        // The new role takes the old one's index, keeping list order; it is not validated and
        // keeps whatever id and dates it carries.
        sorPerson.getRoles().set(sorPerson.getRoles().indexOf(role), sorRole);
        return sorRole;
    }

    static final boolean removeSorName_aroundBody170(final DefaultPersonService service, final SorPerson sorPerson, final Long nameId, final JoinPoint joinPoint) {
        // Removes every name with that id and reports whether any went. The person is not
        // recalculated, and a record left with no names is accepted here even though
        // validateAndSavePersonAndRole would reject it.
        return sorPerson.getNames().removeIf(name -> Objects.equals(name.getId(), nameId));
    }

    static final boolean moveAllSystemOfRecordPerson_aroundBody178(final DefaultPersonService service, final Person fromPerson, final Person toPerson, final JoinPoint joinPoint) {
        // Returns false and changes nothing when the source person has no records.
        final List<SorPerson> moved = service.sorPersonsFor(fromPerson.getId());
        if (moved.isEmpty()) {
            return false;
        }
        // Every record is relinked before the source person is dropped from the store; the target
        // person is not checked against the store.
        moved.forEach(sorPerson -> sorPerson.setPersonId(toPerson.getId()));
        service.persons.remove(fromPerson.getId());
        // The target is re-elected once, with the source's highest-id record as newest, because
        // sorPersonsFor sorts ids in descending order.
        service.recalculate(toPerson, moved.get(0), RecalculationType.ADD);
        return true;
    }

    static final boolean moveSystemOfRecordPerson_aroundBody184(final DefaultPersonService service, final Person fromPerson, final Person toPerson, final SorPerson sorPerson, final JoinPoint joinPoint) {
        // The target is fixed; move still checks that the record belongs to fromPerson first.
        return service.move(fromPerson, sorPerson, record -> toPerson);
    }

    static final boolean moveSystemOfRecordPersonToNewPerson_aroundBody190(final DefaultPersonService service, final Person fromPerson, final SorPerson sorPerson, final JoinPoint joinPoint) {
        // NewPerson is applied only after move's ownership check passes, so a refused move creates
        // no person; the new person's identifiers come from this record.
        return service.move(fromPerson, sorPerson, service::newPerson);
    }

    static final boolean expireRole_aroundBody198(final DefaultPersonService service, final SorRole role, final JoinPoint joinPoint) {
        // A role that ended at or before now counts as ended and returns false. A future end date
        // counts as not ended and is pulled back to now.
        final Date now = service.dateGenerator.getNewDate();
        if (hasEnded(role, now)) {
            return false;
        }
        // Unlike endNow, the termination reason is left as it was.
        role.setEndDate(now);
        return true;
    }

    static final boolean renewRole_aroundBody206(final DefaultPersonService service, final SorRole role, final JoinPoint joinPoint) {
        // Only a role with an end date, past or future, is renewed; a role with none returns
        // false.
        if (role.getEndDate() == null) {
            return false;
        }
        role.setEndDate(null);
        // The reason is cleared together with the end date, and the start date is not checked
        // again.
        role.setTerminationReason(null);
        return true;
    }

    private SorPerson store(final SorPerson sorPerson) {
        // First lifts the counter to the largest id already on the record, its names and its
        // roles, so the ids drawn next cannot repeat them. Example: counter 2, record id 7, names
        // with ids null and 3, and one role without an id: the counter rises to 7, the name gets 8
        // and the role 9.
        Stream.concat(Stream.of(sorPerson.getId()), Stream.concat(sorPerson.getNames().stream().map(SorName::getId),
                sorPerson.getRoles().stream().map(SorRole::getId))).filter(Objects::nonNull)
                .forEach(id -> counter.accumulateAndGet(id, Math::max));
        if (sorPerson.getId() == null) {
            sorPerson.setId(counter.incrementAndGet());
        }
        sorPerson.getNames().stream().filter(name -> name.getId() == null)
                .forEach(name -> name.setId(counter.incrementAndGet()));
        sorPerson.getRoles().stream().filter(role -> role.getId() == null)
                .forEach(role -> role.setId(counter.incrementAndGet()));
        // Put replaces any record already stored under that id, in the same map position.
        sorPersons.put(sorPerson.getId(), sorPerson);
        return sorPerson;
    }

    private Person newPerson(final SorPerson sorPerson) {
        final Person person = new Person();
        // The person id comes from the same counter as record ids, so a drawn person id never
        // repeats a drawn record id.
        person.setId(counter.incrementAndGet());
        // Every assigner runs before the person is stored or linked, so an assigner that throws
        // leaves no person in the store, only a spent id.
        identifierAssigners.forEach(assigner -> assigner.addIdentifierTo(sorPerson, person));
        persons.put(person.getId(), person);
        sorPerson.setPersonId(person.getId());
        return person;
    }

    private void recalculate(final Person person, final SorPerson newest, final RecalculationType type) {
        // Passes the newest record (possibly null), the person's records newest first, and whether
        // this follows a deletion; only the date of birth is recalculated, so the type matters
        // here only as DELETE or not.
        person.setDateOfBirth(birthDateFieldElector.elect(newest, sorPersonsFor(person.getId()),
                type == RecalculationType.DELETE));
    }

    private List<SorPerson> sorPersonsFor(final Long personId) {
        // Scans every record on each call and returns a new list sorted by record id, highest
        // first, which is what newest means here. Every stored record has an id from store, so the
        // sort key is never null.
        return sorPersons.values().stream().filter(sorPerson -> Objects.equals(sorPerson.getPersonId(), personId))
                .sorted(Comparator.comparing(SorPerson::getId).reversed()).collect(Collectors.toList());
    }

    private SorPerson recordWhere(final Predicate<SorPerson> predicate) {
        // First match in insertion order, or null when none matches.
        return sorPersons.values().stream().filter(predicate).findFirst().orElse(null);
    }

    private List<Person> personsWith(final Predicate<SorPerson> predicate) {
        // Keeps person insertion order, and builds each person's sorted record list, so the cost
        // grows with persons times records.
        return persons.values().stream().filter(person -> sorPersonsFor(person.getId()).stream().anyMatch(predicate))
                .collect(Collectors.toList());
    }

    private boolean move(final Person fromPerson, final SorPerson sorPerson, final Function<SorPerson, Person> target) {
        // The stored record, not the argument, is the one relinked; an unknown id or a record
        // owned by another person returns false with no change.
        final SorPerson record = sorPersons.get(sorPerson.getId());
        if (record == null || !Objects.equals(record.getPersonId(), fromPerson.getId())) {
            return false;
        }
        // The target is chosen only after the ownership check, so a new person is made only for a
        // move that goes ahead.
        final Person toPerson = target.apply(record);
        record.setPersonId(toPerson.getId());
        // The source is re-elected first with no newest record, now that the record has left its
        // list, then the target with the moved record as newest. The source person stays in the
        // store even with no records left.
        recalculate(fromPerson, null, RecalculationType.DELETE);
        recalculate(toPerson, record, RecalculationType.ADD);
        return true;
    }

    private void endNow(final SorRole role, final String terminationReason) {
        final Date now = dateGenerator.getNewDate();
        // A role that has already ended, at or before now, keeps its earlier end date and reason;
        // otherwise both are set together.
        if (!hasEnded(role, now)) {
            role.setEndDate(now);
            role.setTerminationReason(terminationReason);
        }
    }

    private static boolean hasEnded(final SorRole role, final Date now) {
        // A null end date never counts as ended, and an end date equal to now does. Example: end
        // 10:00 and now 10:00 gives true; end 10:01 gives false.
        return role.getEndDate() != null && !role.getEndDate().after(now);
    }

    private static SorRole roleOf(final SorPerson sorPerson, final Long roleId) {
        // Ids compare with Objects.equals, so a null id finds the first role that has no id.
        return sorPerson.getRoles().stream().filter(role -> Objects.equals(role.getId(), roleId)).findFirst().orElse(null);
    }

    private static void validateRole(final SorRole role) {
        // Checks run in order, so a missing title is reported before a missing start date.
        require(role.getTitle() != null, "title is required");
        require(role.getStartDate() != null, "startDate is required");
        // The start date is already known to be non-null here. An end equal to the start is
        // accepted; only an end strictly before it fails.
        require(role.getEndDate() == null || !role.getEndDate().before(role.getStartDate()), "endDate is before startDate");
    }

    private static void require(final boolean valid, final String message) {
        // Every validation failure surfaces as IllegalArgumentException with the given message.
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    private static boolean sameName(final String name, final String other) {
        // Null equals only null; otherwise case is ignored, so 'x' and 'X' match.
        return name == null ? other == null : name.equalsIgnoreCase(other);
    }

    private static Identifier identifierOf(final Person person, final String type, final String value) {
        // Identifiers are grouped by type; an unknown type gives null, and within the type the
        // first non-deleted one with an exactly equal value wins.
        final Deque<Identifier> identifiers = person.getIdentifiersByType().get(type);
        return identifiers == null ? null : identifiers.stream()
                .filter(identifier -> !identifier.isDeleted() && Objects.equals(identifier.getValue(), value))
                .findFirst().orElse(null);
    }

    /**
     * How a person's calculated fields are recalculated: after a record was added, updated or deleted.
     */
    public static final class RecalculationType {

        /**
         * Three fixed instances, compared by identity in recalculate; the name given to each is
         * what toString returns and valueOf matches.
         */
        public static final RecalculationType ADD = new RecalculationType("ADD");
        public static final RecalculationType UPDATE = new RecalculationType("UPDATE");
        public static final RecalculationType DELETE = new RecalculationType("DELETE");

        /**
         * Join point descriptions for values and valueOf, set by this class's own initStaticParts
         * rather than the outer one.
         */
        private static JoinPoint.StaticPart valuesPart;
        private static JoinPoint.StaticPart valueOfPart;

        static {
            // Runs after the three constants are created, because static initialisers run in
            // textual order.
            initStaticParts();
        }

        private final String name;

        private RecalculationType(final String name) {
            this.name = name;
        }

        /** Returns a copy of all the types. */
        public static RecalculationType[] values() {
            // Static method: the join point has no executing object or target, hence the two
            // nulls.
            final JoinPoint joinPoint = Factory.makeJP(valuesPart, null, null);
            final Object[] state = {joinPoint};
            return (RecalculationType[]) trace(joinPoint, new RecalculationTypeValuesClosure(state));
        }

        /** Returns the type of that name. */
        public static RecalculationType valueOf(final String name) {
            final JoinPoint joinPoint = Factory.makeJP(valueOfPart, null, null, name);
            final Object[] state = {name, joinPoint};
            return (RecalculationType) trace(joinPoint, new RecalculationTypeValueOfClosure(state));
        }

        static final RecalculationType[] values_aroundBody2(final JoinPoint joinPoint) {
            // Builds a fresh array on every call, so a caller that changes it does not affect
            // later calls.
            return new RecalculationType[] {ADD, UPDATE, DELETE};
        }

        static final RecalculationType valueOf_aroundBody6(final String name, final JoinPoint joinPoint) {
            // A null name throws NullPointerException with this message.
            Objects.requireNonNull(name, "Name is null");
            // Scans the fresh array directly, without tracing values again. Matching is exact, so
            // 'add' throws IllegalArgumentException naming the class and the name.
            return Arrays.stream(values_aroundBody2(joinPoint)).filter(type -> type.name.equals(name)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("No constant "
                            + RecalculationType.class.getCanonicalName() + "." + name));
        }

        @Override
        public String toString() {
            return name;
        }

        private static void initStaticParts() {
            // The factory takes the file name and this nested class, so both signatures below are
            // recorded against them.
            final Factory factory = new Factory("DefaultPersonService.java", RecalculationType.class);
            // Describes values as taking no parameters and returning an array of this type.
            valuesPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "values",
                    "org.alvora.core.service.DefaultPersonService$RecalculationType", "", "", "", "[Lorg.alvora.core.service.DefaultPersonService$RecalculationType;"), 607);
            // Describes valueOf as taking one String parameter named name and returning this type.
            valueOfPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "valueOf",
                    "org.alvora.core.service.DefaultPersonService$RecalculationType", "java.lang.String", "name", "", "org.alvora.core.service.DefaultPersonService$RecalculationType"), 614);
        }
    }

    private static void initStaticParts() {
        // One factory for the outer class builds every part below, each describing a
        // method-execution signature from its name, declaring class, colon-joined parameter types
        // and names, and return type.
        final Factory factory = new Factory("DefaultPersonService.java", DefaultPersonService.class);
        findPersonByIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findPersonById",
                "org.alvora.core.service.DefaultPersonService", "java.lang.Long", "id", "", "org.alvora.core.domain.Person"), 87);
        fetchCompleteCalculatedPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fetchCompleteCalculatedPerson",
                "org.alvora.core.service.DefaultPersonService", "java.lang.Long", "id", "", "org.alvora.core.domain.Person"), 94);
        findPersonByIdentifierPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findPersonByIdentifier",
                "org.alvora.core.service.DefaultPersonService", "java.lang.String:java.lang.String", "identifierType:identifierValue", "", "org.alvora.core.domain.Person"), 101);
        findByPersonIdAndSorIdentifierPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByPersonIdAndSorIdentifier",
                "org.alvora.core.service.DefaultPersonService", "java.lang.Long:java.lang.String", "personId:sorIdentifier", "", "org.alvora.core.domain.sor.SorPerson"), 108);
        findBySorIdentifierAndSourcePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findBySorIdentifierAndSource",
                "org.alvora.core.service.DefaultPersonService", "java.lang.String:java.lang.String", "sorId:sourceSor", "", "org.alvora.core.domain.sor.SorPerson"), 115);
        findByIdentifierAndSourcePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByIdentifierAndSource",
                "org.alvora.core.service.DefaultPersonService", "java.lang.String:java.lang.String:java.lang.String", "identifierType:identifierValue:sourceSor", "", "org.alvora.core.domain.sor.SorPerson"), 122);
        findByIdentifierPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByIdentifier",
                "org.alvora.core.service.DefaultPersonService", "java.lang.String:java.lang.String", "identifierType:identifierValue", "", "org.alvora.core.domain.Identifier"), 129);
        getSorPersonsForPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSorPersonsFor",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.Person", "person", "", "java.util.List"), 137);
        getSorPersonsForLongPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSorPersonsFor",
                "org.alvora.core.service.DefaultPersonService", "java.lang.Long", "personId", "", "java.util.List"), 145);
        // The two deleteSystemOfRecordPerson overloads share a name but get distinct parts because
        // their parameter lists differ.
        deleteSystemOfRecordPersonSorPersonBooleanStringPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteSystemOfRecordPerson",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.SorPerson:boolean:java.lang.String", "sorPerson:mistake:terminationReason", "", "boolean"), 152);
        deleteSystemOfRecordPersonStringStringBooleanStringPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteSystemOfRecordPerson",
                "org.alvora.core.service.DefaultPersonService", "java.lang.String:java.lang.String:boolean:java.lang.String", "sourceSor:sorId:mistake:terminationReason", "", "boolean"), 159);
        deleteSystemOfRecordRolePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteSystemOfRecordRole",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.SorPerson:org.alvora.core.domain.sor.SorRole:boolean:java.lang.String", "sorPerson:sorRole:mistake:terminationReason", "", "boolean"), 166);
        validateAndSaveRoleForSorPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "validateAndSaveRoleForSorPerson",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.SorPerson:org.alvora.core.domain.sor.SorRole", "sorPerson:sorRole", "", "org.alvora.core.domain.sor.SorRole"), 173);
        validateAndSavePersonAndRolePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "validateAndSavePersonAndRole",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.ReconciliationCriteria", "reconciliationCriteria", "", "org.alvora.core.domain.Person"), 180);
        addPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addPerson",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.ReconciliationCriteria", "reconciliationCriteria", "", "org.alvora.core.domain.Person"), 187);
        forceAddPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "forceAddPerson",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.ReconciliationCriteria", "reconciliationCriteria", "", "org.alvora.core.domain.Person"), 194);
        addPersonAndLinkPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addPersonAndLink",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.ReconciliationCriteria:org.alvora.core.domain.Person", "reconciliationCriteria:person", "", "org.alvora.core.domain.Person"), 201);
        reconcilePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "reconcile",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.ReconciliationCriteria", "reconciliationCriteria", "", "java.util.List"), 209);
        searchForPersonByPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "searchForPersonBy",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.service.SearchCriteria", "searchCriteria", "", "java.util.List"), 217);
        updateSorPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateSorPerson",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.SorPerson", "sorPerson", "", "org.alvora.core.domain.sor.SorPerson"), 224);
        updateSorRolePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateSorRole",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.SorPerson:org.alvora.core.domain.sor.SorRole", "sorPerson:sorRole", "", "org.alvora.core.domain.sor.SorRole"), 231);
        removeSorNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeSorName",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.SorPerson:java.lang.Long", "sorPerson:nameId", "", "boolean"), 238);
        moveAllSystemOfRecordPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveAllSystemOfRecordPerson",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.Person:org.alvora.core.domain.Person", "fromPerson:toPerson", "", "boolean"), 245);
        moveSystemOfRecordPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveSystemOfRecordPerson",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.Person:org.alvora.core.domain.Person:org.alvora.core.domain.sor.SorPerson", "fromPerson:toPerson:sorPerson", "", "boolean"), 252);
        moveSystemOfRecordPersonToNewPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveSystemOfRecordPersonToNewPerson",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.Person:org.alvora.core.domain.sor.SorPerson", "fromPerson:sorPerson", "", "boolean"), 259);
        expireRolePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "expireRole",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.SorRole", "role", "", "boolean"), 266);
        renewRolePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "renewRole",
                "org.alvora.core.service.DefaultPersonService", "org.alvora.core.domain.sor.SorRole", "role", "", "boolean"), 273);
    }

    /*
     * Runs the closure's body through LogAspect.traceMethod; a throwable is logged against the join
     * point and rethrown unchanged.
     */
    private static Object trace(final JoinPoint joinPoint, final AroundClosure closure) {
        try {
            // LinkClosureAndJoinPoint binds the closure to its join point before LogAspect's
            // traceMethod runs it.
            return LogAspect.aspectOf().traceMethod(closure.linkClosureAndJoinPoint(69648));
        } catch (final Throwable e) {
            // Logs the throwable against this call's join point before it leaves, whatever its
            // type.
            LogAspect.aspectOf().logErrorFromThrownException(joinPoint, e);
            // Rethrow never returns normally; the throw here only lets this branch end the method
            // without a return value.
            throw rethrow(e);
        }
    }

    /*
     * Rethrows any throwable unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception leaves methods that do not
        // declare it, and IllegalArgumentException or IllegalStateException from the logic reaches
        // callers unwrapped.
        throw (T) thrown;
    }
}
