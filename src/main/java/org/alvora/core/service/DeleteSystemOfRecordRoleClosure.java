/*
 * Holds the SorPerson, SorRole, mistake flag, reason and join point for deleteSystemOfRecordRole.
 * When the advice proceeds, it runs the body method and returns its boolean result boxed.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.domain.sor.SorPerson;
import org.alvora.core.domain.sor.SorRole;

// Around-advice closure that runs the woven body of deleteSystemOfRecordRole.
public class DeleteSystemOfRecordRoleClosure extends AroundClosure {

    /**
     * Expects six slots in this order: service, SorPerson, SorRole, boxed flag, reason and join
     * point.
     */
    public DeleteSystemOfRecordRoleClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        SorPerson sorPerson = (SorPerson)state[1];
        SorRole sorRole = (SorRole)state[2];
        // Unboxes the flag from slot 3; a slot holding anything but a Boolean fails at this point.
        boolean mistake = Conversions.booleanValue(state[3]);
        String reason = (String)state[4];
        JoinPoint joinPoint = (JoinPoint)state[5];
        // The body's primitive boolean is wrapped with Conversions.booleanObject so it fits run's
        // Object return type.
        return Conversions.booleanObject(DefaultPersonService.deleteSystemOfRecordRole_aroundBody90(service, sorPerson, sorRole, mistake, reason, joinPoint));
    }
}
