/*
 * Holds the service, reconciliation criteria and join point for reconcile. When the advice
 * proceeds, it calls the body method and returns its result unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.domain.sor.ReconciliationCriteria;

// Around-advice closure that runs the woven body of reconcile.
public class ReconcileClosure extends AroundClosure {

    /**
     * Expects three slots: service, criteria and join point.
     */
    public ReconcileClosure(Object[] state) {
    super(state);
    }

    /**
     * args is ignored; a slot holding the wrong type fails its cast with ClassCastException.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        ReconciliationCriteria reconciliationCriteria = (ReconciliationCriteria)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        return DefaultPersonService.reconcile_aroundBody138(service, reconciliationCriteria, joinPoint);
    }
}
