/*
 * Lets the logging advice around DefaultBirthDateFieldElector.elect run the real body. elect fills
 * five slots in this order: the elector, the newest person, the list, the boxed deleted flag and
 * the join point.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultBirthDateFieldElector$AjcClosure1 extends AroundClosure {
    public DefaultBirthDateFieldElector$AjcClosure1(Object[] state) { super(state); }
    public Object run(Object[] _state) {
        Object[] state = super.state;
        // Slot 3 was boxed by elect, so it is unboxed back to a primitive boolean here.
        return DefaultBirthDateFieldElector.elect_aroundBody0((org.alvora.core.service.DefaultBirthDateFieldElector)state[0],
            (org.alvora.core.domain.sor.SorPerson)state[1],
            (java.util.List)state[2],
            org.aspectj.runtime.internal.Conversions.booleanValue(state[3]),
            (JoinPoint)state[4]);
    }
}
