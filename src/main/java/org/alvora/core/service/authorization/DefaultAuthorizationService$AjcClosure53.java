/*
 * Lets AspectJ around advice proceed into findGroupOfUser_aroundBody52 with a User. It reads the
 * service, User and JoinPoint from the constructor's state array and returns that call's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.User;

public class DefaultAuthorizationService$AjcClosure53 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The run argument array is not consulted.
        return DefaultAuthorizationService.findGroupOfUser_aroundBody52(((DefaultAuthorizationService) state[0]), ((User) state[1]), ((JoinPoint) state[2]));
    }
}
