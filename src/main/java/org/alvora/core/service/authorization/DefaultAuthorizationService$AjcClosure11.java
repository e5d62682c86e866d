/*
 * An AroundClosure whose run casts its stored state to the service, a String and a JoinPoint, and
 * returns findGroupByName_aroundBody10's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure11 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state must hold these three objects in this order; the args given to run are not
        // read.
        return DefaultAuthorizationService.findGroupByName_aroundBody10(
                (DefaultAuthorizationService) state[0],
                (String) state[1], (JoinPoint) state[2]);
    }
}
