/*
 * Holds the identifier type, value and join point for findPersonByIdentifier. When the advice
 * proceeds, it calls the body method and returns its result.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of findPersonByIdentifier.
public class FindPersonByIdentifierClosure extends AroundClosure {

    /**
     * Expects four slots: service, type, value and join point.
     */
    public FindPersonByIdentifierClosure(Object[] state) {
    super(state);
    }

    /**
     * The two identifier Strings cannot be told apart by cast, so a swapped order would silently
     * pass wrong values.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        String identifierType = (String)state[1];
        String identifierValue = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return DefaultPersonService.findPersonByIdentifier_aroundBody46(service, identifierType, identifierValue, joinPoint);
    }
}
