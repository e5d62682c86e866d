/*
 * Wraps a call to saveAuxiliaryIdentifier_aroundBody22 for an around advice. The constructor's
 * array holds the service, the AuxiliaryIdentifier and the join point, and run returns whatever
 * the body returns.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure23 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure23(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        return DefaultAuxiliaryProgramService.saveAuxiliaryIdentifier_aroundBody22(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (org.alvora.core.domain.AuxiliaryIdentifier)state[1],
            (JoinPoint)state[2]);
    }
}
