/*
 * An AroundClosure whose run casts its two state slots to the service and a JoinPoint, and returns
 * findAllAuthoritiesSortedById_aroundBody24's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure25 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Input comes only from the constructor's state array; the args given to run are ignored.
        return DefaultAuthorizationService.findAllAuthoritiesSortedById_aroundBody24(
                (DefaultAuthorizationService) state[0],
                (JoinPoint) state[1]);
    }
}
