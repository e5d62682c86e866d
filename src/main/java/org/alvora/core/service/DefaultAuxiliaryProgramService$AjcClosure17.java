/*
 * Wraps a call to findByAuxiliaryIdentifierValue_aroundBody16 for an around advice. The
 * constructor's array holds the service, the String argument and the join point, and run returns
 * the body's result unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure17 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure17(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        return DefaultAuxiliaryProgramService.findByAuxiliaryIdentifierValue_aroundBody16(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (java.lang.String)state[1],
            (JoinPoint)state[2]);
    }
}
