/*
 * An AroundClosure whose run casts its stored state to the service, a User and a JoinPoint, and
 * returns saveUser_aroundBody26's result to the advice.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.User;

public class DefaultAuthorizationService$AjcClosure27 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots must hold these types in this order, or the casts throw ClassCastException.
        return DefaultAuthorizationService.saveUser_aroundBody26(
                (DefaultAuthorizationService) state[0],
                (User) state[1], (JoinPoint) state[2]);
    }
}
