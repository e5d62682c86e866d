/*
 * Holds the identifier type, identifier value, source and join point for
 * findByIdentifierAndSource. When the advice proceeds, it calls the body method with them and
 * returns its result.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of findByIdentifierAndSource.
public class FindByIdentifierAndSourceClosure extends AroundClosure {

    /**
     * Expects five slots: service, identifier type, identifier value, source and join point.
     */
    public FindByIdentifierAndSourceClosure(Object[] state) {
    super(state);
    }

    /**
     * Slots 1 to 3 are all Strings, so swapping their order would not fail a cast; it would
     * silently pass the wrong values.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        String identifierType = (String)state[1];
        String identifierValue = (String)state[2];
        String sourceSor = (String)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        return DefaultPersonService.findByIdentifierAndSource_aroundBody58(service, identifierType, identifierValue, sourceSor, joinPoint);
    }
}
