/*
 * Wraps a call to assignProgramToIdentifier_aroundBody28 for an around advice. Here the identifier
 * sits in slot 1 and the program in slot 2, which is the reverse of the add and delete identifier
 * closures.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure29 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure29(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        DefaultAuxiliaryProgramService.assignProgramToIdentifier_aroundBody28(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (org.alvora.core.domain.AuxiliaryIdentifier)state[1],
            (org.alvora.core.domain.AuxiliaryProgram)state[2],
            (JoinPoint)state[3]);
        // The body returns nothing, so null is returned.
        return null;
    }
}
