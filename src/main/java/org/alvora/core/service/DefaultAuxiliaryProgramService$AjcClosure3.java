/*
 * Wraps a call to findByAuxiliaryProgramName_aroundBody2 for an around advice. The constructor's
 * array holds the service, the String argument and the join point, and run returns the body's
 * result unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure3 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure3(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        return DefaultAuxiliaryProgramService.findByAuxiliaryProgramName_aroundBody2(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (java.lang.String)state[1],
            (JoinPoint)state[2]);
    }
}
