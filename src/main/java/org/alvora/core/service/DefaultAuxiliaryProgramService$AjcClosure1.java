/*
 * Wraps a call to findAuxiliaryProgramById_aroundBody0 so an around advice can run it later. The
 * array passed to the constructor holds the service, then the Long argument, then the join point.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure1 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure1(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        return DefaultAuxiliaryProgramService.findAuxiliaryProgramById_aroundBody0(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (java.lang.Long)state[1],
            (JoinPoint)state[2]);
    }
}
