/*
 * Lets AspectJ around advice proceed into the Group overload findAuthoritiesOfGroup_aroundBody50.
 * It unpacks the service, Group and JoinPoint saved at construction and returns that call's
 * result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Group;

public class DefaultAuthorizationService$AjcClosure51 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 must hold a Group; the Long variant is reached through closure 49 instead.
        return DefaultAuthorizationService.findAuthoritiesOfGroup_aroundBody50(((DefaultAuthorizationService) state[0]), ((Group) state[1]), ((JoinPoint) state[2]));
    }
}
