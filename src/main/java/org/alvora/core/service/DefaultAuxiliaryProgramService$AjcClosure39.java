/*
 * Wraps a call to netIdExistsForProgram_aroundBody38 for an around advice. The service, the String
 * argument and the join point come from the constructor's array.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DefaultAuxiliaryProgramService$AjcClosure39 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure39(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        // run must return an Object, so the primitive boolean result is boxed first.
        return Conversions.booleanObject(DefaultAuxiliaryProgramService.netIdExistsForProgram_aroundBody38(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (java.lang.String)state[1],
            (JoinPoint)state[2]));
    }
}
