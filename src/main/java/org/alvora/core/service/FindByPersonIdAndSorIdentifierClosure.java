/*
 * Holds the person id, SOR identifier and join point for findByPersonIdAndSorIdentifier, and runs
 * the body when the advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of findByPersonIdAndSorIdentifier.
public class FindByPersonIdAndSorIdentifierClosure extends AroundClosure {

    /**
     * Expects four slots: service, Long person id, String identifier and join point.
     */
    public FindByPersonIdAndSorIdentifierClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        Long personId = (Long)state[1];
        String sorIdentifier = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        // The body's result is returned to the advice without conversion.
        return DefaultPersonService.findByPersonIdAndSorIdentifier_aroundBody50(service, personId, sorIdentifier, joinPoint);
    }
}
