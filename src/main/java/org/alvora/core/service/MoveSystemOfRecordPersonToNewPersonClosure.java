/*
 * Holds the service, Person, SorPerson and join point for moveSystemOfRecordPersonToNewPerson.
 * When the advice proceeds, it calls the body method and returns its boolean result as a Boolean
 * object.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.SorPerson;

// Around-advice closure that runs the woven body of moveSystemOfRecordPersonToNewPerson.
public class MoveSystemOfRecordPersonToNewPersonClosure extends AroundClosure {

    /**
     * Expects four slots: service, Person, SorPerson and join point.
     */
    public MoveSystemOfRecordPersonToNewPersonClosure(Object[] state) {
    super(state);
    }

    /**
     * args is not read; the values come only from state, cast in the stored order.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        Person person = (Person)state[1];
        SorPerson sorPerson = (SorPerson)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        // The primitive boolean result is boxed with Conversions.booleanObject so run can return
        // it as an Object.
        return Conversions.booleanObject(DefaultPersonService.moveSystemOfRecordPersonToNewPerson_aroundBody190(service, person, sorPerson, joinPoint));
    }
}
