/*
 * An AroundClosure whose run casts its stored state to the service, an Authority and a JoinPoint,
 * and calls deleteAuthority_aroundBody42 on them.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Authority;

public class DefaultAuthorizationService$AjcClosure43 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultAuthorizationService.deleteAuthority_aroundBody42(
                (DefaultAuthorizationService) state[0],
                (Authority) state[1], (JoinPoint) state[2]);
        // deleteAuthority_aroundBody42 gives back no value, so run returns null to satisfy its
        // Object return type.
        return null;
    }
}
