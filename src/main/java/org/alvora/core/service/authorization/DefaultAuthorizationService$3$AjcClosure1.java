/*
 * Wraps one authority comparison for around advice: run reads the constructor's state array and
 * hands its comparator, two authorities and join point to
 * DefaultAuthorizationService$3.compare_aroundBody0.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.authorization.Authority;

public class DefaultAuthorizationService$3$AjcClosure1 extends AroundClosure {

    public DefaultAuthorizationService$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The int is boxed for run's Object return type; the casts assume the slot order that
        // compare writes.
        return Conversions.intObject(DefaultAuthorizationService$3.compare_aroundBody0(
                (DefaultAuthorizationService$3) state[0],
                (Authority) state[1], (Authority) state[2], (JoinPoint) state[3]));
    }
}
