/*
 * Wraps a call to findAllAuxiliaryPrograms_aroundBody4 for an around advice. The body takes no
 * arguments, so the constructor's array has only two slots: the service and the join point.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure5 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure5(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        return DefaultAuxiliaryProgramService.findAllAuxiliaryPrograms_aroundBody4(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (JoinPoint)state[1]);
    }
}
