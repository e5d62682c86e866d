/*
 * Lets AspectJ around advice proceed into findUserByName_aroundBody6. It reads the service, a
 * String and the JoinPoint from the state saved at construction and returns that call's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure7 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is ignored; only the constructor array is used.
        return DefaultAuthorizationService.findUserByName_aroundBody6(((DefaultAuthorizationService) state[0]), ((String) state[1]), ((JoinPoint) state[2]));
    }
}
