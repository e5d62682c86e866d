/*
 * An AroundClosure whose run casts its stored state to the service, a User and a JoinPoint, and
 * calls deleteUser_aroundBody28 on them.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.User;

public class DefaultAuthorizationService$AjcClosure29 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultAuthorizationService.deleteUser_aroundBody28(
                (DefaultAuthorizationService) state[0],
                (User) state[1], (JoinPoint) state[2]);
        // deleteUser_aroundBody28 gives back no value, so run returns null to satisfy its Object
        // return type.
        return null;
    }
}
