/*
 * Wraps a call to deleteAuxiliaryProgram_aroundBody8 for an around advice. run reads the service,
 * the program and the join point from the constructor's array.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure9 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure9(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        DefaultAuxiliaryProgramService.deleteAuxiliaryProgram_aroundBody8(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (org.alvora.core.domain.AuxiliaryProgram)state[1],
            (JoinPoint)state[2]);
        // The body returns nothing, so the advice receives null.
        return null;
    }
}
