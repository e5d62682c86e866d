/*
 * Wraps a call to deleteAuxiliaryIdentifier_aroundBody24 for an around advice. run reads the
 * service, the identifier and the join point from the constructor's array, not from its own
 * argument.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure25 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure25(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        DefaultAuxiliaryProgramService.deleteAuxiliaryIdentifier_aroundBody24(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (org.alvora.core.domain.AuxiliaryIdentifier)state[1],
            (JoinPoint)state[2]);
        // The body returns nothing, so the advice gets null.
        return null;
    }
}
