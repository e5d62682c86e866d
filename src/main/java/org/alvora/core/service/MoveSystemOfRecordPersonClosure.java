/*
 * Holds the source person, target person, SorPerson and join point for moveSystemOfRecordPerson.
 * When the advice proceeds, it runs the body method and returns its boolean result boxed.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.SorPerson;

// Around-advice closure that runs the woven body of moveSystemOfRecordPerson.
public class MoveSystemOfRecordPersonClosure extends AroundClosure {

    /**
     * Expects five slots: service, from person, to person, SorPerson and join point.
     */
    public MoveSystemOfRecordPersonClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        Person fromPerson = (Person)state[1];
        // Slots 1 and 2 share the Person type, so their order alone decides the direction of the
        // move.
        Person toPerson = (Person)state[2];
        SorPerson sorPerson = (SorPerson)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        // Conversions.booleanObject boxes the primitive result for the Object return type.
        return Conversions.booleanObject(DefaultPersonService.moveSystemOfRecordPerson_aroundBody184(service, fromPerson, toPerson, sorPerson, joinPoint));
    }
}
