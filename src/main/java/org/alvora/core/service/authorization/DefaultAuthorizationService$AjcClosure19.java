/*
 * An AroundClosure whose run takes the service and a JoinPoint from its stored state and returns
 * findAllGroups_aroundBody18's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure19 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Two slots are read in this fixed order; the args given to run are not consulted.
        return DefaultAuthorizationService.findAllGroups_aroundBody18(
                (DefaultAuthorizationService) state[0],
                (JoinPoint) state[1]);
    }
}
