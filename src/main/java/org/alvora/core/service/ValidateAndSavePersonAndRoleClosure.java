/*
 * Holds the service, reconciliation criteria and join point for validateAndSavePersonAndRole. When
 * the advice proceeds, it runs the body method and returns its result as is.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.domain.sor.ReconciliationCriteria;

// Around-advice closure that runs the woven body of validateAndSavePersonAndRole.
public class ValidateAndSavePersonAndRoleClosure extends AroundClosure {

    /**
     * Expects three slots: service, criteria and join point.
     */
    public ValidateAndSavePersonAndRoleClosure(Object[] state) {
    super(state);
    }

    /**
     * args is ignored; the call takes its values from state in the stored order.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        ReconciliationCriteria reconciliationCriteria = (ReconciliationCriteria)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        return DefaultPersonService.validateAndSavePersonAndRole_aroundBody106(service, reconciliationCriteria, joinPoint);
    }
}
