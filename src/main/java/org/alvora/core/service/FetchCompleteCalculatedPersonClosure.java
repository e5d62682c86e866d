/*
 * Holds the service, person id and join point for fetchCompleteCalculatedPerson, and runs its body
 * when the advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of fetchCompleteCalculatedPerson.
public class FetchCompleteCalculatedPersonClosure extends AroundClosure {

    /**
     * Slot 1 must hold a Long id, and the cast that reads it keeps it boxed, so a null id reaches
     * the body unchanged.
     */
    public FetchCompleteCalculatedPersonClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        Long id = (Long)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        // The body's return value is passed back to the advice as is.
        return DefaultPersonService.fetchCompleteCalculatedPerson_aroundBody42(service, id, joinPoint);
    }
}
