/*
 * Holds the service, person id and join point for the Long overload of getSorPersonsFor, and runs
 * that body when the advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of getSorPersonsFor(Long).
public class GetSorPersonsForIdClosure extends AroundClosure {

    /**
     * Expects three slots, with slot 1 a Long.
     */
    public GetSorPersonsForIdClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        Long personId = (Long)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        // Calls the Long-taking body, not the Person one handled by GetSorPersonsForPersonClosure.
        return DefaultPersonService.getSorPersonsFor_aroundBody72(service, personId, joinPoint);
    }
}
