/*
 * Lets AspectJ around advice proceed into findGroupOfUser_aroundBody54 with a Long. It reads the
 * service, Long and JoinPoint from the state saved at construction and returns that call's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure55 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure55(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Here slot 1 is a Long, unlike closure 53, where it is a User.
        return DefaultAuthorizationService.findGroupOfUser_aroundBody54(((DefaultAuthorizationService) state[0]), ((Long) state[1]), ((JoinPoint) state[2]));
    }
}
