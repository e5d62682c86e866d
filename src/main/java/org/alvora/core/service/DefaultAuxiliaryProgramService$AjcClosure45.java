/*
 * Wraps a call to assignNetIdToProgramUsingRcpid_aroundBody44 for an around advice. Slots 1 and 2
 * hold the two String arguments in call order, with the join point last.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure45 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure45(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        DefaultAuxiliaryProgramService.assignNetIdToProgramUsingRcpid_aroundBody44(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (java.lang.String)state[1],
            (java.lang.String)state[2],
            (JoinPoint)state[3]);
        // The body returns nothing, so the advice receives null.
        return null;
    }
}
