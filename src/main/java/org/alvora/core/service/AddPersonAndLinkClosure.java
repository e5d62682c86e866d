/*
 * Holds the service, reconciliation criteria, person and join point captured for addPersonAndLink.
 * When the around advice proceeds, it hands them to the static body method on DefaultPersonService
 * and returns that result as is.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.ReconciliationCriteria;

// Around-advice closure that runs the woven body of addPersonAndLink.
public class AddPersonAndLinkClosure extends AroundClosure {

    /**
     * AroundClosure keeps this array, and run reads it back by fixed index.
     */
    public AddPersonAndLinkClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        // The args array is never read; only the four captured slots feed the call, in the order
        // they were stored.
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        ReconciliationCriteria reconciliationCriteria = (ReconciliationCriteria)state[1];
        Person person = (Person)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return DefaultPersonService.addPersonAndLink_aroundBody130(service, reconciliationCriteria, person, joinPoint);
    }
}
