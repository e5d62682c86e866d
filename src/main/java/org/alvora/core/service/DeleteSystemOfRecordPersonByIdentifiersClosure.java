/*
 * Holds the captured arguments of the identifier-based deleteSystemOfRecordPerson and runs its
 * body when the advice proceeds. The body's primitive boolean result is boxed, because run must
 * return an Object.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the woven body of deleteSystemOfRecordPerson(String, String, boolean, String).
public class DeleteSystemOfRecordPersonByIdentifiersClosure extends AroundClosure {

    /**
     * Expects six slots: service, source, identifier, boxed flag, reason and join point.
     */
    public DeleteSystemOfRecordPersonByIdentifiersClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultPersonService service = (DefaultPersonService)state[0];
        String sourceSor = (String)state[1];
        String sorId = (String)state[2];
        // Slot 3 holds a boxed Boolean, and Conversions.booleanValue unboxes it, so Boolean.TRUE
        // becomes true.
        boolean mistake = Conversions.booleanValue(state[3]);
        String reason = (String)state[4];
        JoinPoint joinPoint = (JoinPoint)state[5];
        // Conversions.booleanObject wraps the primitive result, so a false result comes back as a
        // Boolean false object.
        return Conversions.booleanObject(DefaultPersonService.deleteSystemOfRecordPerson_aroundBody84(service, sourceSor, sorId, mistake, reason, joinPoint));
    }
}
