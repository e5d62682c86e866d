/*
 * An AroundClosure whose run reads the service and a JoinPoint from its stored state and returns
 * findAllAuthorities_aroundBody22's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure23 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only these two slots are read, in this order; the args given to run are never used.
        return DefaultAuthorizationService.findAllAuthorities_aroundBody22(
                (DefaultAuthorizationService) state[0],
                (JoinPoint) state[1]);
    }
}
