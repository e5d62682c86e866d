/*
 * An AroundClosure whose run casts its stored state to the service, an Authority and a JoinPoint,
 * and returns saveAuthority_aroundBody40's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Authority;

public class DefaultAuthorizationService$AjcClosure41 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The three slots must keep this order, or the casts throw ClassCastException.
        return DefaultAuthorizationService.saveAuthority_aroundBody40(
                (DefaultAuthorizationService) state[0],
                (Authority) state[1], (JoinPoint) state[2]);
    }
}
