/*
 * An AroundClosure whose run casts its stored state to the service, a Long and a JoinPoint, and
 * returns what findUserById_aroundBody0 gives back.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure1 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only the state from the constructor is used; the array passed to run is ignored.
        return DefaultAuthorizationService.findUserById_aroundBody0(
                (DefaultAuthorizationService) state[0],
                (Long) state[1], (JoinPoint) state[2]);
    }
}
