/*
 * Wraps a call to findByAuxiliaryIdentifierValueAndType_aroundBody18 for an around advice. Slots 1
 * and 2 of the constructor's array hold the two String arguments in call order, slot 0 holds the
 * service, and slot 3 holds the join point.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuxiliaryProgramService$AjcClosure19 extends AroundClosure {
    public DefaultAuxiliaryProgramService$AjcClosure19(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        return DefaultAuxiliaryProgramService.findByAuxiliaryIdentifierValueAndType_aroundBody18(
            (org.alvora.core.service.DefaultAuxiliaryProgramService)state[0],
            (java.lang.String)state[1],
            (java.lang.String)state[2],
            (JoinPoint)state[3]);
    }
}
