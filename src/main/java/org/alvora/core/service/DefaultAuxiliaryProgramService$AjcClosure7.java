/*
 * Wraps a call to saveAuxiliaryProgram_aroundBody6 for an around advice. The constructor's array
 * holds the service, the AuxiliaryProgram and the join point, and run returns whatever the body
 * returns.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure7 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure7(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        return DefaultAuxiliaryProgramService.saveAuxiliaryProgram_aroundBody6(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (org.alvora.core.domain.AuxiliaryProgram)state[1],
            (JoinPoint)state[2]);
    }
}
