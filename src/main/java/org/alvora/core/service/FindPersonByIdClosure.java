/*
 * Holds the service, id and join point for findPersonById, and returns the body's result when the
 * advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of findPersonById.
public class FindPersonByIdClosure extends AroundClosure {

    /**
     * Expects three slots, with slot 1 a Long.
     */
    public FindPersonByIdClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        Long id = (Long)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        // The result goes back to the advice unchanged.
        return DefaultPersonService.findPersonById_aroundBody38(service, id, joinPoint);
    }
}
