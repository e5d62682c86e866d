/*
 * An AroundClosure whose run casts four state slots to the service, a User, a Group and a
 * JoinPoint, and calls deleteGroupOfUser_aroundBody30 with them.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Group;
import org.alvora.core.authorization.User;

public class DefaultAuthorizationService$AjcClosure31 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultAuthorizationService.deleteGroupOfUser_aroundBody30(
                (DefaultAuthorizationService) state[0],
                (User) state[1],
                (Group) state[2], (JoinPoint) state[3]);
        // The called method yields no value, so run returns null because it must return an Object.
        return null;
    }
}
