/*
 * Holds the service, search criteria and join point for searchForPersonBy, and returns the body's
 * result when the advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of searchForPersonBy.
public class SearchForPersonByClosure extends AroundClosure {

    /**
     * Expects three slots, with slot 1 a SearchCriteria.
     */
    public SearchForPersonByClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        SearchCriteria searchCriteria = (SearchCriteria)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        // The result is passed back without conversion.
        return DefaultPersonService.searchForPersonBy_aroundBody146(service, searchCriteria, joinPoint);
    }
}
