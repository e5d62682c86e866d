/*
 * Lets AspectJ around advice proceed into deleteAuthority_aroundBody64. It passes the service, a
 * Long and the JoinPoint from the constructor's state array to that method.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure65 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DefaultAuthorizationService.deleteAuthority_aroundBody64(((DefaultAuthorizationService) state[0]), ((Long) state[1]), ((JoinPoint) state[2]));
        // Null stands in for the missing result, since run must return an Object.
        return null;
    }
}
