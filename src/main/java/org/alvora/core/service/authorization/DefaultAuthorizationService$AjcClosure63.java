/*
 * Lets AspectJ around advice proceed into deleteGroup_aroundBody62. It passes the service, a Long
 * and the JoinPoint from the state saved at construction.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure63 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure63(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DefaultAuthorizationService.deleteGroup_aroundBody62(((DefaultAuthorizationService) state[0]), ((Long) state[1]), ((JoinPoint) state[2]));
        // The call yields no value, so the advice receives null.
        return null;
    }
}
