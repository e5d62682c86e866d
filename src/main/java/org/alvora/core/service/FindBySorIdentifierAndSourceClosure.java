/*
 * Holds the SOR id, source and join point for findBySorIdentifierAndSource, and calls the body
 * method when the advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of findBySorIdentifierAndSource.
public class FindBySorIdentifierAndSourceClosure extends AroundClosure {

    /**
     * Expects four slots: service, id, source and join point.
     */
    public FindBySorIdentifierAndSourceClosure(Object[] state) {
    super(state);
    }

    /**
     * The id and source are both Strings, so their order in the array must match the body's
     * parameter order.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        String sorId = (String)state[1];
        String sourceSor = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return DefaultPersonService.findBySorIdentifierAndSource_aroundBody54(service, sorId, sourceSor, joinPoint);
    }
}
