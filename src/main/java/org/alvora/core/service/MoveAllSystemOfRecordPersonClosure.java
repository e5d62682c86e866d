/*
 * Holds the service, source person, target person and join point for moveAllSystemOfRecordPerson.
 * When the advice proceeds, it calls the body method and returns its boolean result boxed.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.domain.Person;

// Around-advice closure that runs the woven body of moveAllSystemOfRecordPerson.
public class MoveAllSystemOfRecordPersonClosure extends AroundClosure {

    /**
     * Expects slot 1 to be the person moved from and slot 2 the person moved to.
     */
    public MoveAllSystemOfRecordPersonClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        Person fromPerson = (Person)state[1];
        // Both are Person, so swapping slots 1 and 2 would not fail a cast and would reverse the
        // move.
        Person toPerson = (Person)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        // The boolean is boxed because run must return an Object.
        return Conversions.booleanObject(DefaultPersonService.moveAllSystemOfRecordPerson_aroundBody178(service, fromPerson, toPerson, joinPoint));
    }
}
