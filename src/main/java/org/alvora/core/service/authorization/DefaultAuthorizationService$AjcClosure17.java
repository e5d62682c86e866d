/*
 * An AroundClosure whose run casts its two state slots to the service and a JoinPoint, and returns
 * findAllUsersSortedById_aroundBody16's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure17 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only the state from the constructor matters here; the array passed to run is ignored.
        return DefaultAuthorizationService.findAllUsersSortedById_aroundBody16(
                (DefaultAuthorizationService) state[0],
                (JoinPoint) state[1]);
    }
}
