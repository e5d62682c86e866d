/*
 * Wraps one user comparison so around advice can run it later: run reads the state array given to
 * the constructor and passes its four slots to DefaultAuthorizationService$1.compare_aroundBody0.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.authorization.User;

public class DefaultAuthorizationService$1$AjcClosure1 extends AroundClosure {

    public DefaultAuthorizationService$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The int result is boxed because run must return an Object; the slots must be in the
        // order compare fills them.
        return Conversions.intObject(DefaultAuthorizationService$1.compare_aroundBody0(
                (DefaultAuthorizationService$1) state[0],
                (User) state[1], (User) state[2], (JoinPoint) state[3]));
    }
}
