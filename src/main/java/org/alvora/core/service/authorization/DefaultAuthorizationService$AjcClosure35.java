/*
 * An AroundClosure whose run casts its stored state to the service, a Group and a JoinPoint, and
 * returns saveGroup_aroundBody34's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Group;

public class DefaultAuthorizationService$AjcClosure35 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The three slots must keep this order, or the casts throw ClassCastException.
        return DefaultAuthorizationService.saveGroup_aroundBody34(
                (DefaultAuthorizationService) state[0],
                (Group) state[1], (JoinPoint) state[2]);
    }
}
