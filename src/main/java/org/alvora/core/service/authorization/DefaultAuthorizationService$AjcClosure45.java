/*
 * An AroundClosure whose run casts four state slots to the service, a User, a Group and a
 * JoinPoint, and calls addGroupToUser_aroundBody44 with them.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Group;
import org.alvora.core.authorization.User;

public class DefaultAuthorizationService$AjcClosure45 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultAuthorizationService.addGroupToUser_aroundBody44(
                (DefaultAuthorizationService) state[0],
                (User) state[1],
                (Group) state[2], (JoinPoint) state[3]);
        // The called method returns nothing, so run returns null because it must return an Object.
        return null;
    }
}
