/*
 * Holds the service, reconciliation criteria and join point for addPerson. When the advice
 * proceeds, it passes them to DefaultPersonService.addPerson_aroundBody114 and returns its result
 * unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.domain.sor.ReconciliationCriteria;

// Around-advice closure that runs the woven body of addPerson.
public class AddPersonClosure extends AroundClosure {

    /**
     * The caller must fill slots 0 to 2 in the order that run casts them.
     */
    public AddPersonClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        // run ignores args; a slot holding the wrong type fails here with ClassCastException.
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        ReconciliationCriteria reconciliationCriteria = (ReconciliationCriteria)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        return DefaultPersonService.addPerson_aroundBody114(service, reconciliationCriteria, joinPoint);
    }
}
