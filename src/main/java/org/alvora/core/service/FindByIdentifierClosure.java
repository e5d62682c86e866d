/*
 * Holds the service, identifier type, value and join point for findByIdentifier, and returns the
 * body method's result when the advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of findByIdentifier.
public class FindByIdentifierClosure extends AroundClosure {

    /**
     * Expects four slots, with type before value.
     */
    public FindByIdentifierClosure(Object[] state) {
    super(state);
    }

    /**
     * Both identifier slots are Strings, so a swapped order would not fail a cast and would pass
     * wrong values to the body.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        String identifierType = (String)state[1];
        String identifierValue = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return DefaultPersonService.findByIdentifier_aroundBody62(service, identifierType, identifierValue, joinPoint);
    }
}
