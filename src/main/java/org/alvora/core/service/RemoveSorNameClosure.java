/*
 * Holds the service, SorPerson, name id and join point for removeSorName. When the advice
 * proceeds, it runs the body method and returns its boolean result boxed.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.domain.sor.SorPerson;

// Around-advice closure that runs the woven body of removeSorName.
public class RemoveSorNameClosure extends AroundClosure {

    /**
     * Expects four slots, with slot 2 a Long name id.
     */
    public RemoveSorNameClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        SorPerson sorPerson = (SorPerson)state[1];
        Long nameId = (Long)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        // The body returns a primitive boolean, so Conversions.booleanObject wraps it for run's
        // Object return type.
        return Conversions.booleanObject(DefaultPersonService.removeSorName_aroundBody170(service, sorPerson, nameId, joinPoint));
    }
}
