/*
 * Holds the service, SorPerson, SorRole and join point for updateSorRole. When the advice
 * proceeds, it calls the body method and returns its result unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.domain.sor.SorPerson;
import org.alvora.core.domain.sor.SorRole;

// Around-advice closure that runs the woven body of updateSorRole.
public class UpdateSorRoleClosure extends AroundClosure {

    /**
     * Expects four slots: service, SorPerson, SorRole and join point.
     */
    public UpdateSorRoleClosure(Object[] state) {
    super(state);
    }

    /**
     * Each slot is cast to its parameter type, so a misordered array fails with
     * ClassCastException.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        SorPerson sorPerson = (SorPerson)state[1];
        SorRole sorRole = (SorRole)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return DefaultPersonService.updateSorRole_aroundBody162(service, sorPerson, sorRole, joinPoint);
    }
}
