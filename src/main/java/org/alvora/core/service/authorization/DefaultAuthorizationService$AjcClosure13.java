/*
 * An AroundClosure whose run casts its constructor state to the service, a String and a JoinPoint,
 * and returns findAuthorityByName_aroundBody12's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure13 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The casts follow a fixed slot order, and the array passed to run plays no part.
        return DefaultAuthorizationService.findAuthorityByName_aroundBody12(
                (DefaultAuthorizationService) state[0],
                (String) state[1], (JoinPoint) state[2]);
    }
}
