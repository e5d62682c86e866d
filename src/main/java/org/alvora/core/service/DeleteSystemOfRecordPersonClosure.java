/*
 * Holds the SorPerson, mistake flag, reason and join point for deleteSystemOfRecordPerson. When
 * the advice proceeds, it calls the matching body method and returns its boolean result boxed as
 * an Object.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.domain.sor.SorPerson;

// Around-advice closure that runs the woven body of deleteSystemOfRecordPerson(SorPerson, boolean, String).
public class DeleteSystemOfRecordPersonClosure extends AroundClosure {

    /**
     * Expects five slots: service, SorPerson, boxed flag, reason and join point.
     */
    public DeleteSystemOfRecordPersonClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        SorPerson sorPerson = (SorPerson)state[1];
        // The flag is stored boxed in the Object array and unboxed here before the call.
        boolean mistake = Conversions.booleanValue(state[2]);
        String reason = (String)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        // The result is boxed because run returns Object, and the advice unboxes it again for the
        // boolean-returning method.
        return Conversions.booleanObject(DefaultPersonService.deleteSystemOfRecordPerson_aroundBody78(service, sorPerson, mistake, reason, joinPoint));
    }
}
