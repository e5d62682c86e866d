/*
 * An AroundClosure whose run casts its stored state to the service, a Group and a JoinPoint, and
 * calls deleteGroup_aroundBody36 on them.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Group;

public class DefaultAuthorizationService$AjcClosure37 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultAuthorizationService.deleteGroup_aroundBody36(
                (DefaultAuthorizationService) state[0],
                (Group) state[1], (JoinPoint) state[2]);
        // deleteGroup_aroundBody36 gives back no value, so run returns null to satisfy its Object
        // return type.
        return null;
    }
}
