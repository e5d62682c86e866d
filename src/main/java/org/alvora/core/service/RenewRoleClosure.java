/*
 * Holds the service, SorRole and join point for renewRole. When the advice proceeds, it calls the
 * body method and returns its boolean result boxed.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.domain.sor.SorRole;

// Around-advice closure that runs the woven body of renewRole.
public class RenewRoleClosure extends AroundClosure {

    /**
     * Expects three slots: service, role and join point.
     */
    public RenewRoleClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        SorRole sorRole = (SorRole)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        // The boolean is boxed here, and the advice unboxes it again for the caller of renewRole.
        return Conversions.booleanObject(DefaultPersonService.renewRole_aroundBody206(service, sorRole, joinPoint));
    }
}
