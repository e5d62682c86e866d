/*
 * Holds the service, Person and join point for the Person overload of getSorPersonsFor, and runs
 * that body when the advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.domain.Person;

// Around-advice closure that runs the woven body of getSorPersonsFor(Person).
public class GetSorPersonsForPersonClosure extends AroundClosure {

    /**
     * Expects three slots, with slot 1 a Person.
     */
    public GetSorPersonsForPersonClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        Person person = (Person)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        // Calls the Person-taking body; the Long overload goes through GetSorPersonsForIdClosure.
        return DefaultPersonService.getSorPersonsFor_aroundBody68(service, person, joinPoint);
    }
}
