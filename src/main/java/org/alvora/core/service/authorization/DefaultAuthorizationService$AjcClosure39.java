/*
 * An AroundClosure whose run casts four state slots to the service, a Group, an Authority and a
 * JoinPoint, and calls deleteAuthorityOfGroup_aroundBody38 with them.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Authority;
import org.alvora.core.authorization.Group;

public class DefaultAuthorizationService$AjcClosure39 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DefaultAuthorizationService.deleteAuthorityOfGroup_aroundBody38(
                (DefaultAuthorizationService) state[0],
                (Group) state[1],
                (Authority) state[2], (JoinPoint) state[3]);
        // The called method yields no value, so run returns null because it must return an Object.
        return null;
    }
}
