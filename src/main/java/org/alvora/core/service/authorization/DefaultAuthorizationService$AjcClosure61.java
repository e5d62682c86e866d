/*
 * Lets AspectJ around advice proceed into deleteUser_aroundBody60. It passes the service, a Long
 * and the JoinPoint from the constructor's state array to that method.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure61 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure61(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DefaultAuthorizationService.deleteUser_aroundBody60(((DefaultAuthorizationService) state[0]), ((Long) state[1]), ((JoinPoint) state[2]));
        // There is no result to pass on, so null is returned.
        return null;
    }
}
