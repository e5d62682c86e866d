/*
 * Packs a call to deleteIdentifierOfProgram_aroundBody10 for an around advice. run reads the
 * service, program, identifier and join point from the constructor's array in that order, and
 * ignores its own argument.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure11 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure11(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        DefaultAuxiliaryProgramService.deleteIdentifierOfProgram_aroundBody10(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (org.alvora.core.domain.AuxiliaryProgram)state[1],
            (org.alvora.core.domain.AuxiliaryIdentifier)state[2],
            (JoinPoint)state[3]);
        // The wrapped method returns nothing, so the advice receives null.
        return null;
    }
}
