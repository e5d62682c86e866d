/*
 * Keeps auxiliary programs and identifiers in two insertion-ordered maps, numbers new records from
 * one shared counter, and answers whether NETID, IID or RCPID values are held by a program or,
 * through DefaultPersonService, by a person. Each public method builds a JoinPoint from a static
 * part that the static initializer prepares once, packs the service, its arguments and the join
 * point into a state array, and hands a closure over that array to trace. trace runs it through
 * LogAspect.traceMethod and, when anything is thrown, logs it at SEVERE and rethrows it. The logic
 * itself is in the static methods named with _aroundBody and a number, whose parameters follow the
 * same order as the state arrays. Links between programs and identifiers go through link and
 * unlink, so an identifier's back-reference and its program's list change together.
 */
package org.alvora.core.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.alvora.aspect.LogAspect;
import org.alvora.core.domain.AuxiliaryIdentifier;
import org.alvora.core.domain.AuxiliaryProgram;

/**
 * Keeps auxiliary programs and their identifiers in memory; every public call is traced through LogAspect.
 */
public class DefaultAuxiliaryProgramService {

    /**
     * Exact type strings, compared case-sensitively with AuxiliaryIdentifier.getType() and passed
     * to the person service; a type spelled with different case never matches.
     */
    private static final String NETID = "NETID";
    private static final String IID = "IID";
    private static final String RCPID = "RCPID";

    /**
     * One static part per traced public method, assigned by initStaticParts; makeJP combines each
     * one with this service and the call's arguments into the join point whose signature LogAspect
     * prints.
     */
    private static JoinPoint.StaticPart findAuxiliaryProgramByIdPart;
    private static JoinPoint.StaticPart findByAuxiliaryProgramNamePart;
    private static JoinPoint.StaticPart findAllAuxiliaryProgramsPart;
    private static JoinPoint.StaticPart saveAuxiliaryProgramPart;
    private static JoinPoint.StaticPart deleteAuxiliaryProgramPart;
    private static JoinPoint.StaticPart deleteIdentifierOfProgramPart;
    private static JoinPoint.StaticPart addIdentifierToProgramPart;
    private static JoinPoint.StaticPart findAuxiliaryIdentifierByIdPart;
    private static JoinPoint.StaticPart findByAuxiliaryIdentifierValuePart;
    private static JoinPoint.StaticPart findByAuxiliaryIdentifierValueAndTypePart;
    private static JoinPoint.StaticPart findProgramOfIdentifierPart;
    private static JoinPoint.StaticPart saveAuxiliaryIdentifierPart;
    private static JoinPoint.StaticPart deleteAuxiliaryIdentifierPart;
    private static JoinPoint.StaticPart removeProgramOfIdentifierPart;
    private static JoinPoint.StaticPart assignProgramToIdentifierPart;
    private static JoinPoint.StaticPart netIdExistsForPersonPart;
    private static JoinPoint.StaticPart iidExistsForAPersonOrProgramPart;
    private static JoinPoint.StaticPart providedNetIdIsAnIIDPart;
    private static JoinPoint.StaticPart iidExistsForProgramPart;
    private static JoinPoint.StaticPart netIdExistsForProgramPart;
    private static JoinPoint.StaticPart netIdAlreadyExistsPart;
    private static JoinPoint.StaticPart findAuxiliaryProgramAssociatedWithRCPIDPart;
    private static JoinPoint.StaticPart assignNetIdToProgramUsingRcpidPart;

    static {
        // Runs when the class is initialized, so every static part is set before any constructor
        // or public method can build a join point from it.
        initStaticParts();
    }

    /**
     * Used only to ask whether a person holds a typed identifier value; a null passed to the
     * constructor fails only when a person check runs.
     */
    private final DefaultPersonService personService;

    /**
     * Programs by id, in insertion order; that order decides which program the name and
     * identifier-value searches return first.
     */
    private final Map<Long, AuxiliaryProgram> programs = new LinkedHashMap<>();

    /**
     * Every identifier that went through store, by id; entries stay here after their program is
     * deleted or after they are unlinked.
     */
    private final Map<Long, AuxiliaryIdentifier> identifiers = new LinkedHashMap<>();

    /**
     * Shared by programs and identifiers, so ids made by the counter never repeat across the two
     * maps; explicit ids can only push it upward, through idFor.
     */
    private final AtomicLong counter = new AtomicLong();

    public DefaultAuxiliaryProgramService(final DefaultPersonService personService) {
        this.personService = personService;
    }

    /** Finds the program with that id. */
    public AuxiliaryProgram findAuxiliaryProgramById(final Long id) {
        // The join point carries this service as both the this object and the target, plus the id;
        // the state array repeats them in the parameter order of
        // findAuxiliaryProgramById_aroundBody0.
        final JoinPoint joinPoint = Factory.makeJP(findAuxiliaryProgramByIdPart, this, this, id);
        final Object[] state = {this, id, joinPoint};
        // The cast holds because traceMethod returns the result of proceed unchanged; an unknown
        // id passes through as null.
        return (AuxiliaryProgram) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure1(state));
    }

    /** Finds the program of that name. */
    public AuxiliaryProgram findByAuxiliaryProgramName(final String programName) {
        final JoinPoint joinPoint = Factory.makeJP(findByAuxiliaryProgramNamePart, this, this, programName);
        final Object[] state = {this, programName, joinPoint};
        return (AuxiliaryProgram) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure3(state));
    }

    /** Lists all programs. */
    @SuppressWarnings("unchecked")
    public List<AuxiliaryProgram> findAllAuxiliaryPrograms() {
        final JoinPoint joinPoint = Factory.makeJP(findAllAuxiliaryProgramsPart, this, this);
        final Object[] state = {this, joinPoint};
        // The unchecked cast rests on findAllAuxiliaryPrograms_aroundBody4 returning a List of
        // programs; the annotation on the method silences the warning.
        return (List<AuxiliaryProgram>) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure5(state));
    }

    /** Stores the program. */
    public AuxiliaryProgram saveAuxiliaryProgram(final AuxiliaryProgram program) {
        final JoinPoint joinPoint = Factory.makeJP(saveAuxiliaryProgramPart, this, this, program);
        final Object[] state = {this, program, joinPoint};
        return (AuxiliaryProgram) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure7(state));
    }

    /** Removes the program; its identifiers stay without it. */
    public void deleteAuxiliaryProgram(final AuxiliaryProgram program) {
        final JoinPoint joinPoint = Factory.makeJP(deleteAuxiliaryProgramPart, this, this, program);
        final Object[] state = {this, program, joinPoint};
        // For void methods the value that trace returns is ignored; only a thrown throwable
        // reaches the caller.
        trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure9(state));
    }

    /** Unlinks the identifier from the program. */
    public void deleteIdentifierOfProgram(final AuxiliaryProgram program, final AuxiliaryIdentifier identifier) {
        // Join point and state array list the arguments in declaration order, program then
        // identifier; assignProgramToIdentifier takes the same pair the other way round.
        final JoinPoint joinPoint = Factory.makeJP(deleteIdentifierOfProgramPart, this, this, program, identifier);
        final Object[] state = {this, program, identifier, joinPoint};
        trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure11(state));
    }

    /** Links the identifier to the program. */
    public void addIdentifierToProgram(final AuxiliaryProgram program, final AuxiliaryIdentifier identifier) {
        final JoinPoint joinPoint = Factory.makeJP(addIdentifierToProgramPart, this, this, program, identifier);
        final Object[] state = {this, program, identifier, joinPoint};
        trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure13(state));
    }

    /** Finds the identifier with that id. */
    public AuxiliaryIdentifier findAuxiliaryIdentifierById(final Long id) {
        final JoinPoint joinPoint = Factory.makeJP(findAuxiliaryIdentifierByIdPart, this, this, id);
        final Object[] state = {this, id, joinPoint};
        return (AuxiliaryIdentifier) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure15(state));
    }

    /** Lists the identifiers of that value. */
    @SuppressWarnings("unchecked")
    public List<AuxiliaryIdentifier> findByAuxiliaryIdentifierValue(final String value) {
        final JoinPoint joinPoint = Factory.makeJP(findByAuxiliaryIdentifierValuePart, this, this, value);
        final Object[] state = {this, value, joinPoint};
        return (List<AuxiliaryIdentifier>) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure17(state));
    }

    /** Finds the identifier of that value and type. */
    public AuxiliaryIdentifier findByAuxiliaryIdentifierValueAndType(final String value, final String type) {
        final JoinPoint joinPoint = Factory.makeJP(findByAuxiliaryIdentifierValueAndTypePart, this, this, value, type);
        final Object[] state = {this, value, type, joinPoint};
        return (AuxiliaryIdentifier) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure19(state));
    }

    /** Finds the identifier's program. */
    public AuxiliaryProgram findProgramOfIdentifier(final AuxiliaryIdentifier identifier) {
        final JoinPoint joinPoint = Factory.makeJP(findProgramOfIdentifierPart, this, this, identifier);
        final Object[] state = {this, identifier, joinPoint};
        return (AuxiliaryProgram) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure21(state));
    }

    /** Stores the identifier. */
    public AuxiliaryIdentifier saveAuxiliaryIdentifier(final AuxiliaryIdentifier identifier) {
        final JoinPoint joinPoint = Factory.makeJP(saveAuxiliaryIdentifierPart, this, this, identifier);
        final Object[] state = {this, identifier, joinPoint};
        return (AuxiliaryIdentifier) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure23(state));
    }

    /** Removes the identifier, also from its program. */
    public void deleteAuxiliaryIdentifier(final AuxiliaryIdentifier identifier) {
        final JoinPoint joinPoint = Factory.makeJP(deleteAuxiliaryIdentifierPart, this, this, identifier);
        final Object[] state = {this, identifier, joinPoint};
        trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure25(state));
    }

    /** Unlinks the identifier from its program. */
    public void removeProgramOfIdentifier(final AuxiliaryIdentifier identifier) {
        final JoinPoint joinPoint = Factory.makeJP(removeProgramOfIdentifierPart, this, this, identifier);
        final Object[] state = {this, identifier, joinPoint};
        trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure27(state));
    }

    /** Links the identifier to the program. */
    public void assignProgramToIdentifier(final AuxiliaryIdentifier identifier, final AuxiliaryProgram program) {
        final JoinPoint joinPoint = Factory.makeJP(assignProgramToIdentifierPart, this, this, identifier, program);
        final Object[] state = {this, identifier, program, joinPoint};
        trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure29(state));
    }

    /** Tells whether a person holds that NETID. */
    public boolean netIdExistsForPerson(final String netId) {
        final JoinPoint joinPoint = Factory.makeJP(netIdExistsForPersonPart, this, this, netId);
        final Object[] state = {this, netId, joinPoint};
        // Conversions.booleanValue unboxes the Object that traceMethod returns into the primitive
        // boolean this method declares.
        return Conversions.booleanValue(trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure31(state)));
    }

    /** Tells whether a person or a program holds that IID. */
    public boolean iidExistsForAPersonOrProgram(final String iid) {
        final JoinPoint joinPoint = Factory.makeJP(iidExistsForAPersonOrProgramPart, this, this, iid);
        final Object[] state = {this, iid, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure33(state)));
    }

    /** Tells whether the value is an IID of a person or program. */
    public boolean providedNetIdIsAnIID(final String netId) {
        final JoinPoint joinPoint = Factory.makeJP(providedNetIdIsAnIIDPart, this, this, netId);
        final Object[] state = {this, netId, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure35(state)));
    }

    /** Tells whether a program holds that IID. */
    public boolean iidExistsForProgram(final String iid) {
        final JoinPoint joinPoint = Factory.makeJP(iidExistsForProgramPart, this, this, iid);
        final Object[] state = {this, iid, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure37(state)));
    }

    /** Tells whether a program holds that NETID. */
    public boolean netIdExistsForProgram(final String netId) {
        final JoinPoint joinPoint = Factory.makeJP(netIdExistsForProgramPart, this, this, netId);
        final Object[] state = {this, netId, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure39(state)));
    }

    /** Tells whether a person or a program holds that NETID. */
    public boolean netIdAlreadyExists(final String netId) {
        final JoinPoint joinPoint = Factory.makeJP(netIdAlreadyExistsPart, this, this, netId);
        final Object[] state = {this, netId, joinPoint};
        return Conversions.booleanValue(trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure41(state)));
    }

    /** Finds the program holding that RCPID. */
    public AuxiliaryProgram findAuxiliaryProgramAssociatedWithRCPID(final String rcpid) {
        final JoinPoint joinPoint = Factory.makeJP(findAuxiliaryProgramAssociatedWithRCPIDPart, this, this, rcpid);
        final Object[] state = {this, rcpid, joinPoint};
        return (AuxiliaryProgram) trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure43(state));
    }

    /** Gives the program holding that RCPID a new NETID. */
    public void assignNetIdToProgramUsingRcpid(final String netId, final String rcpid) {
        final JoinPoint joinPoint = Factory.makeJP(assignNetIdToProgramUsingRcpidPart, this, this, netId, rcpid);
        final Object[] state = {this, netId, rcpid, joinPoint};
        trace(joinPoint, new DefaultAuxiliaryProgramService$AjcClosure45(state));
    }

    /**
     * Plain map lookup: a null or unknown id gives null, not an error.
     */
    static final AuxiliaryProgram findAuxiliaryProgramById_aroundBody0(final DefaultAuxiliaryProgramService service, final Long id, final JoinPoint joinPoint) {
        return service.programs.get(id);
    }

    static final AuxiliaryProgram findByAuxiliaryProgramName_aroundBody2(final DefaultAuxiliaryProgramService service, final String programName, final JoinPoint joinPoint) {
        // Compares names case-insensitively and returns the first match in insertion order, so
        // with programs named "Alpha" and then "ALPHA", a search for "alpha" always finds the
        // first. A null argument never matches, since equalsIgnoreCase(null) is false.
        return service.programs.values().stream()
                .filter(program -> program.getProgramName() != null && program.getProgramName().equalsIgnoreCase(programName))
                .findFirst().orElse(null);
    }

    static final List<AuxiliaryProgram> findAllAuxiliaryPrograms_aroundBody4(final DefaultAuxiliaryProgramService service, final JoinPoint joinPoint) {
        // Copies the values, so the returned list does not change when programs are later saved or
        // deleted, though it holds the same program objects.
        return new ArrayList<>(service.programs.values());
    }

    static final AuxiliaryProgram saveAuxiliaryProgram_aroundBody6(final DefaultAuxiliaryProgramService service, final AuxiliaryProgram program, final JoinPoint joinPoint) {
        // idFor keeps an id that is already set and gives a null id the counter's next value; with
        // the counter at 4, a new program gets id 5. Putting it under that id replaces any program
        // stored with the same id, so saving twice updates the entry instead of adding a second
        // one.
        program.setId(service.idFor(program.getId()));
        service.programs.put(program.getId(), program);
        return program;
    }

    static final void deleteAuxiliaryProgram_aroundBody8(final DefaultAuxiliaryProgramService service, final AuxiliaryProgram program, final JoinPoint joinPoint) {
        // The map entry is removed first, then each identifier is unlinked. Iterating over a copy
        // is needed because unlink removes from the very list being walked, which would otherwise
        // throw ConcurrentModificationException.
        service.programs.remove(program.getId());
        new ArrayList<>(program.getIdentifiers()).forEach(identifier -> unlink(program, identifier));
    }

    static final void deleteIdentifierOfProgram_aroundBody10(final DefaultAuxiliaryProgramService service, final AuxiliaryProgram program, final AuxiliaryIdentifier identifier, final JoinPoint joinPoint) {
        // Takes the identifier out of this program's list, but clears its back-reference only if
        // it pointed at this program; the identifier keeps its entry in the identifiers map.
        unlink(program, identifier);
    }

    static final void addIdentifierToProgram_aroundBody12(final DefaultAuxiliaryProgramService service, final AuxiliaryProgram program, final AuxiliaryIdentifier identifier, final JoinPoint joinPoint) {
        // Moves the identifier into this program, out of any program it was in, and stores it if
        // it has no map entry yet.
        service.link(program, identifier);
    }

    static final AuxiliaryIdentifier findAuxiliaryIdentifierById_aroundBody14(final DefaultAuxiliaryProgramService service, final Long id, final JoinPoint joinPoint) {
        // Looks only at stored identifiers, including those whose program was deleted.
        return service.identifiers.get(id);
    }

    static final List<AuxiliaryIdentifier> findByAuxiliaryIdentifierValue_aroundBody16(final DefaultAuxiliaryProgramService service, final String value, final JoinPoint joinPoint) {
        // Scans stored identifiers of every type; Objects.equals lets a null value match
        // identifiers whose value is null. The result is a new list, empty when nothing matches.
        return service.identifiers.values().stream()
                .filter(identifier -> Objects.equals(identifier.getValue(), value)).collect(Collectors.toList());
    }

    static final AuxiliaryIdentifier findByAuxiliaryIdentifierValueAndType_aroundBody18(final DefaultAuxiliaryProgramService service, final String value, final String type, final JoinPoint joinPoint) {
        // Matches type and value exactly and case-sensitively; when two stored identifiers share
        // both, the one stored earlier wins.
        return service.identifiers.values().stream()
                .filter(identifier -> matches(identifier, type, value)).findFirst().orElse(null);
    }

    static final AuxiliaryProgram findProgramOfIdentifier_aroundBody20(final DefaultAuxiliaryProgramService service, final AuxiliaryIdentifier identifier, final JoinPoint joinPoint) {
        // Reads the back-reference directly, so it can return a program that was linked but never
        // saved into the programs map.
        return identifier.getProgram();
    }

    static final AuxiliaryIdentifier saveAuxiliaryIdentifier_aroundBody22(final DefaultAuxiliaryProgramService service, final AuxiliaryIdentifier identifier, final JoinPoint joinPoint) {
        // Gives the identifier an id if it has none and puts it in the map; its program link is
        // left as it is.
        return service.store(identifier);
    }

    static final void deleteAuxiliaryIdentifier_aroundBody24(final DefaultAuxiliaryProgramService service, final AuxiliaryIdentifier identifier, final JoinPoint joinPoint) {
        // The map entry is removed by the identifier's current id before unlink drops it from its
        // program; unlink skips the list step when the program is null.
        service.identifiers.remove(identifier.getId());
        unlink(identifier.getProgram(), identifier);
    }

    static final void removeProgramOfIdentifier_aroundBody26(final DefaultAuxiliaryProgramService service, final AuxiliaryIdentifier identifier, final JoinPoint joinPoint) {
        // An identifier with no program comes out unchanged.
        unlink(identifier.getProgram(), identifier);
    }

    static final void assignProgramToIdentifier_aroundBody28(final DefaultAuxiliaryProgramService service, final AuxiliaryIdentifier identifier, final AuxiliaryProgram program, final JoinPoint joinPoint) {
        // Shares link with addIdentifierToProgram; only the order of the arguments differs.
        service.link(program, identifier);
    }

    static final boolean netIdExistsForPerson_aroundBody30(final DefaultAuxiliaryProgramService service, final String netId, final JoinPoint joinPoint) {
        // Asks only the person service; a program holding the same NETID does not count here,
        // unlike in netIdAlreadyExists.
        return service.personHolds(NETID, netId);
    }

    static final boolean iidExistsForAPersonOrProgram_aroundBody32(final DefaultAuxiliaryProgramService service, final String iid, final JoinPoint joinPoint) {
        // Persons are checked first, and programs are scanned only when no person holds the value.
        return service.personOrProgramHolds(IID, iid);
    }

    static final boolean providedNetIdIsAnIID_aroundBody34(final DefaultAuxiliaryProgramService service, final String netId, final JoinPoint joinPoint) {
        // Treats the given value as an IID, so for the same string it answers exactly as
        // iidExistsForAPersonOrProgram does.
        return service.personOrProgramHolds(IID, netId);
    }

    static final boolean iidExistsForProgram_aroundBody36(final DefaultAuxiliaryProgramService service, final String iid, final JoinPoint joinPoint) {
        // Program-only check; a person holding the value does not count.
        return service.programHolding(IID, iid) != null;
    }

    static final boolean netIdExistsForProgram_aroundBody38(final DefaultAuxiliaryProgramService service, final String netId, final JoinPoint joinPoint) {
        return service.programHolding(NETID, netId) != null;
    }

    static final boolean netIdAlreadyExists_aroundBody40(final DefaultAuxiliaryProgramService service, final String netId, final JoinPoint joinPoint) {
        // Same two-step check as iidExistsForAPersonOrProgram, but for the NETID type.
        return service.personOrProgramHolds(NETID, netId);
    }

    static final AuxiliaryProgram findAuxiliaryProgramAssociatedWithRCPID_aroundBody42(final DefaultAuxiliaryProgramService service, final String rcpid, final JoinPoint joinPoint) {
        // The first program in insertion order that has an RCPID identifier with this value, or
        // null.
        return service.programHolding(RCPID, rcpid);
    }

    static final void assignNetIdToProgramUsingRcpid_aroundBody44(final DefaultAuxiliaryProgramService service, final String netId, final String rcpid, final JoinPoint joinPoint) {
        // Looking up the program first lets a missing RCPID fail before anything changes; trace
        // logs the exception at SEVERE and rethrows it to the caller.
        final AuxiliaryProgram program = service.programHolding(RCPID, rcpid);
        if (program == null) {
            throw new IllegalArgumentException("No auxiliary program holds the RCPID " + rcpid);
        }
        // A fresh identifier has no id and no program, so link stores it under the counter's next
        // id and appends it to the program's list; with the counter at 9, the new NETID gets id
        // 10. NETIDs the program already held are kept.
        final AuxiliaryIdentifier identifier = new AuxiliaryIdentifier();
        identifier.setType(NETID);
        identifier.setValue(netId);
        service.link(program, identifier);
    }

    /**
     * Goes through idFor every time, so storing an identifier that already has an id keeps that id
     * and replaces its map entry.
     */
    private AuxiliaryIdentifier store(final AuxiliaryIdentifier identifier) {
        identifier.setId(idFor(identifier.getId()));
        identifiers.put(identifier.getId(), identifier);
        return identifier;
    }

    /*
     * The record's own id, which the counter then never hands out, or the counter's next value when
     * it has none.
     */
    private Long idFor(final Long id) {
        // A missing id takes the counter's next value, and that value is then counted as used.
        if (id == null) {
            return counter.incrementAndGet();
        }
        // With the counter at 3, an id of 7 raises it to 7, so the next missing id gets 8; an id
        // of 2 leaves it at 3 and is returned as given, without either map being checked for it.
        counter.accumulateAndGet(id, Math::max);
        return id;
    }

    private void link(final AuxiliaryProgram program, final AuxiliaryIdentifier identifier) {
        // Unlinking from the old program first keeps the identifier in one program's list at a
        // time; linking it again to the same program moves it to the end of that list.
        unlink(identifier.getProgram(), identifier);
        identifier.setProgram(program);
        program.getIdentifiers().add(identifier);
        // Stores identifiers that are not in the map yet, so linked identifiers can also be found
        // by id and by value. An identifier without an id always lands here, since stored ids are
        // never null and containsKey(null) is false.
        if (!identifiers.containsKey(identifier.getId())) {
            store(identifier);
        }
    }

    /**
     * Static because it changes only the two objects passed in; a null program is allowed, so
     * callers can pass an identifier's current program without checking it.
     */
    private static void unlink(final AuxiliaryProgram program, final AuxiliaryIdentifier identifier) {
        if (program != null) {
            program.getIdentifiers().remove(identifier);
        }
        // The back-reference is cleared only when it points at this very program, so unlinking
        // from a program the identifier does not belong to leaves its real link intact.
        if (identifier.getProgram() == program) {
            identifier.setProgram(null);
        }
    }

    /**
     * Scans each stored program's own list rather than the identifiers map, so only identifiers
     * linked to a saved program count, and the first program in insertion order wins.
     */
    private AuxiliaryProgram programHolding(final String type, final String value) {
        return programs.values().stream()
                .filter(program -> program.getIdentifiers().stream().anyMatch(identifier -> matches(identifier, type, value)))
                .findFirst().orElse(null);
    }

    private boolean personHolds(final String type, final String value) {
        // Any non-null result from the person service counts as held; how type and value are
        // matched is up to DefaultPersonService.
        return personService.findPersonByIdentifier(type, value) != null;
    }

    private boolean personOrProgramHolds(final String type, final String value) {
        // || stops at a person match, so programs are scanned only when no person holds the value.
        return personHolds(type, value) || programHolding(type, value) != null;
    }

    private static boolean matches(final AuxiliaryIdentifier identifier, final String type, final String value) {
        // Both comparisons are exact and case-sensitive, and a null field matches a null argument.
        return Objects.equals(identifier.getType(), type) && Objects.equals(identifier.getValue(), value);
    }

    private static void initStaticParts() {
        // The factory is bound to this class and its source file name; each makeSJP call below
        // builds one static part of kind method-execution.
        final Factory factory = new Factory("DefaultAuxiliaryProgramService.java", DefaultAuxiliaryProgramService.class);
        // Each signature gives the modifiers, method name, declaring type, parameter types and
        // names (joined by colons when there are two), an empty exception list and the return
        // type. These strings must match the public method they stand for, since LogAspect prints
        // the signature.
        findAuxiliaryProgramByIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAuxiliaryProgramById",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.Long", "id", "", "org.alvora.core.domain.AuxiliaryProgram"), 69);
        findByAuxiliaryProgramNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByAuxiliaryProgramName",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String", "programName", "", "org.alvora.core.domain.AuxiliaryProgram"), 76);
        // Empty parameter strings describe findAllAuxiliaryPrograms as taking no arguments,
        // matching its makeJP call, which passes none.
        findAllAuxiliaryProgramsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAllAuxiliaryPrograms",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "", "", "", "java.util.List"), 84);
        saveAuxiliaryProgramPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveAuxiliaryProgram",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "org.alvora.core.domain.AuxiliaryProgram", "program", "", "org.alvora.core.domain.AuxiliaryProgram"), 91);
        deleteAuxiliaryProgramPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteAuxiliaryProgram",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "org.alvora.core.domain.AuxiliaryProgram", "program", "", "void"), 98);
        deleteIdentifierOfProgramPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteIdentifierOfProgram",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "org.alvora.core.domain.AuxiliaryProgram:org.alvora.core.domain.AuxiliaryIdentifier", "program:identifier", "", "void"), 105);
        addIdentifierToProgramPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addIdentifierToProgram",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "org.alvora.core.domain.AuxiliaryProgram:org.alvora.core.domain.AuxiliaryIdentifier", "program:identifier", "", "void"), 112);
        findAuxiliaryIdentifierByIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAuxiliaryIdentifierById",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.Long", "id", "", "org.alvora.core.domain.AuxiliaryIdentifier"), 119);
        findByAuxiliaryIdentifierValuePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByAuxiliaryIdentifierValue",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String", "value", "", "java.util.List"), 127);
        findByAuxiliaryIdentifierValueAndTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByAuxiliaryIdentifierValueAndType",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String:java.lang.String", "value:type", "", "org.alvora.core.domain.AuxiliaryIdentifier"), 134);
        findProgramOfIdentifierPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findProgramOfIdentifier",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "org.alvora.core.domain.AuxiliaryIdentifier", "identifier", "", "org.alvora.core.domain.AuxiliaryProgram"), 141);
        saveAuxiliaryIdentifierPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveAuxiliaryIdentifier",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "org.alvora.core.domain.AuxiliaryIdentifier", "identifier", "", "org.alvora.core.domain.AuxiliaryIdentifier"), 148);
        deleteAuxiliaryIdentifierPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteAuxiliaryIdentifier",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "org.alvora.core.domain.AuxiliaryIdentifier", "identifier", "", "void"), 155);
        removeProgramOfIdentifierPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeProgramOfIdentifier",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "org.alvora.core.domain.AuxiliaryIdentifier", "identifier", "", "void"), 162);
        assignProgramToIdentifierPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "assignProgramToIdentifier",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "org.alvora.core.domain.AuxiliaryIdentifier:org.alvora.core.domain.AuxiliaryProgram", "identifier:program", "", "void"), 169);
        netIdExistsForPersonPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "netIdExistsForPerson",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String", "netId", "", "boolean"), 176);
        iidExistsForAPersonOrProgramPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "iidExistsForAPersonOrProgram",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String", "iid", "", "boolean"), 183);
        providedNetIdIsAnIIDPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "providedNetIdIsAnIID",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String", "netId", "", "boolean"), 190);
        iidExistsForProgramPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "iidExistsForProgram",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String", "iid", "", "boolean"), 197);
        netIdExistsForProgramPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "netIdExistsForProgram",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String", "netId", "", "boolean"), 204);
        netIdAlreadyExistsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "netIdAlreadyExists",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String", "netId", "", "boolean"), 211);
        findAuxiliaryProgramAssociatedWithRCPIDPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAuxiliaryProgramAssociatedWithRCPID",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String", "rcpid", "", "org.alvora.core.domain.AuxiliaryProgram"), 218);
        assignNetIdToProgramUsingRcpidPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "assignNetIdToProgramUsingRcpid",
                "org.alvora.core.service.DefaultAuxiliaryProgramService", "java.lang.String:java.lang.String", "netId:rcpid", "", "void"), 225);
    }

    /*
     * Runs the closure's body through LogAspect.traceMethod; a throwable is logged against the join
     * point and rethrown unchanged.
     */
    private static Object trace(final JoinPoint joinPoint, final AroundClosure closure) {
        try {
            // traceMethod logs the entry, proceeds through the join point that
            // linkClosureAndJoinPoint returns, then logs and returns the result.
            return LogAspect.aspectOf().traceMethod(closure.linkClosureAndJoinPoint(69648));
        } catch (final Throwable e) {
            // Logs against the join point that the public method built, so the SEVERE record shows
            // the same signature and arguments as the FINE entry line.
            LogAspect.aspectOf().logErrorFromThrownException(joinPoint, e);
            // rethrow never returns; the throw in front lets the compiler accept that this path
            // needs no return value, and the original throwable reaches the caller unwrapped.
            throw rethrow(e);
        }
    }

    /*
     * Rethrows any throwable unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it throws no ClassCastException, and with T
        // inferred as RuntimeException, checked throwables pass without a throws clause.
        throw (T) thrown;
    }
}
