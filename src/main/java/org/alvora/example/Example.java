/*
 * Builds a person service, an auxiliary program service on top of it and an authorization service,
 * runs each through a short scenario and prints what the lookups return. The person flow turns a
 * source record with one name and a birth date into a person and reads back its IID. The program
 * flow reuses that IID in a query, and the authorization flow saves a group and a user before
 * linking them by group name.
 */
package org.alvora.example;

import java.util.Date;
import java.util.List;

import org.alvora.core.authorization.Group;
import org.alvora.core.authorization.User;
import org.alvora.core.domain.AuxiliaryIdentifier;
import org.alvora.core.domain.AuxiliaryProgram;
import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.ReconciliationCriteria;
import org.alvora.core.domain.sor.SorName;
import org.alvora.core.domain.sor.SorPerson;
import org.alvora.core.service.CurrentDateTimeDateGenerator;
import org.alvora.core.service.DefaultAuxiliaryProgramService;
import org.alvora.core.service.DefaultBirthDateFieldElector;
import org.alvora.core.service.DefaultPersonService;
import org.alvora.core.service.authorization.DefaultAuthorizationService;
import org.alvora.core.service.identifier.IidIdentifierAssigner;

/**
 * Creates the three services as a caller would and prints what a few of their calls return.
 */
public final class Example {

    private Example() {
    }

    public static void main(final String[] args) {
        // The assigner list holds one IidIdentifierAssigner, which adds a primary IID only when
        // the person lacks one, taking the value from a counter that starts at zero in this new
        // instance.
        final DefaultPersonService personService = new DefaultPersonService(new DefaultBirthDateFieldElector(),
                new CurrentDateTimeDateGenerator(), List.of(new IidIdentifierAssigner()));
        final SorName name = new SorName();
        name.setGivenName("Ada");
        name.setFamilyName("Lovelace");
        final SorPerson sorPerson = new SorPerson();
        sorPerson.setSorId("A-1");
        sorPerson.setSourceSor("HR");
        // Zero milliseconds is the epoch instant, 1970-01-01 00:00 UTC.
        sorPerson.setDateOfBirth(new Date(0L));
        sorPerson.getNames().add(name);
        final ReconciliationCriteria criteria = new ReconciliationCriteria();
        criteria.setSorPerson(sorPerson);
        final Person person = personService.addPerson(criteria);
        // Takes the first identifier of type IID; its value is reused below to ask the program
        // service whether that IID is taken.
        final String iid = person.getIdentifiersByType().get("IID").getFirst().getValue();
        System.out.println("Added person " + person.getId() + " born " + person.getDateOfBirth() + " with IID " + iid);
        System.out.println("Records of the person: " + personService.getSorPersonsFor(person).size());

        final DefaultAuxiliaryProgramService programService = new DefaultAuxiliaryProgramService(personService);
        final AuxiliaryProgram program = new AuxiliaryProgram();
        program.setProgramName("Library");
        programService.saveAuxiliaryProgram(program);
        final AuxiliaryIdentifier rcpid = new AuxiliaryIdentifier();
        rcpid.setType("RCPID");
        rcpid.setValue("R-1");
        // The RCPID value R-1 added here is the one passed as the second argument of the next
        // call.
        programService.addIdentifierToProgram(program, rcpid);
        programService.assignNetIdToProgramUsingRcpid("library", "R-1");
        System.out.println("NETID library taken: " + programService.netIdAlreadyExists("library"));
        System.out.println("IID " + iid + " taken: " + programService.iidExistsForAPersonOrProgram(iid));

        final DefaultAuthorizationService authorizationService = new DefaultAuthorizationService();
        final Group group = new Group();
        group.setGroupName("admins");
        authorizationService.saveGroup(group);
        final User user = new User();
        user.setUserName("ada");
        authorizationService.saveUser(user);
        // Groups are passed by name, matching the name the group was saved under above.
        authorizationService.addGroupsToUser(user, new String[] {"admins"});
        // get(0) expects the user to have at least one group.
        System.out.println("Groups of ada: " + authorizationService.findGroupOfUser(user).get(0).getGroupName());
    }
}
