/*
 * Holds the service, SorPerson and join point for updateSorPerson, and runs its body when the
 * advice proceeds, returning the result unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.domain.sor.SorPerson;

// Around-advice closure that runs the woven body of updateSorPerson.
public class UpdateSorPersonClosure extends AroundClosure {

    /**
     * Expects three slots: service, SorPerson and join point.
     */
    public UpdateSorPersonClosure(Object[] state) {
    super(state);
    }

    /**
     * args is not read; only the captured state feeds the call.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        SorPerson sorPerson = (SorPerson)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        return DefaultPersonService.updateSorPerson_aroundBody154(service, sorPerson, joinPoint);
    }
}
