/*
 * Wraps a call to findAuxiliaryProgramAssociatedWithRCPID_aroundBody42 for an around advice. The
 * constructor's array holds the service, the String argument and the join point, and the body's
 * result is returned unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure43 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure43(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        return DefaultAuxiliaryProgramService.findAuxiliaryProgramAssociatedWithRCPID_aroundBody42(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (java.lang.String)state[1],
            (JoinPoint)state[2]);
    }
}
