/*
 * Holds the service, reconciliation criteria and join point for forceAddPerson. When the advice
 * proceeds, it runs the body method and returns its result unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.domain.sor.ReconciliationCriteria;

// Around-advice closure that runs the woven body of forceAddPerson.
public class ForceAddPersonClosure extends AroundClosure {

    /**
     * Expects three slots: service, criteria and join point.
     */
    public ForceAddPersonClosure(Object[] state) {
    super(state);
    }

    /**
     * The args parameter is ignored; the call uses only the values captured in state.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        ReconciliationCriteria reconciliationCriteria = (ReconciliationCriteria)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        return DefaultPersonService.forceAddPerson_aroundBody122(service, reconciliationCriteria, joinPoint);
    }
}
