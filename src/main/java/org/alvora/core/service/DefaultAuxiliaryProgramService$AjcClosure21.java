/*
 * Wraps a call to findProgramOfIdentifier_aroundBody20 for an around advice. The constructor's
 * array holds the service, the AuxiliaryIdentifier and the join point, and run returns the body's
 * result unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure21 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure21(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        return DefaultAuxiliaryProgramService.findProgramOfIdentifier_aroundBody20(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (org.alvora.core.domain.AuxiliaryIdentifier)state[1],
            (JoinPoint)state[2]);
    }
}
