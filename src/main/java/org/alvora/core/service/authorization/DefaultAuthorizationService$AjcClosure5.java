/*
 * Lets AspectJ around advice proceed into findAuthorityById_aroundBody4. It takes the service, a
 * Long and the JoinPoint from the constructor's state array and returns that call's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure5 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // A wrong type in any slot fails here with a ClassCastException.
        return DefaultAuthorizationService.findAuthorityById_aroundBody4(((DefaultAuthorizationService) state[0]), ((Long) state[1]), ((JoinPoint) state[2]));
    }
}
