/*
 * Lets AspectJ around advice proceed into findUserByCriteria_aroundBody8. It reads the service, a
 * SearchUserCriteria and the JoinPoint from the constructor's state array and returns that call's
 * result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.service.SearchUserCriteria;

public class DefaultAuthorizationService$AjcClosure9 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 must hold a SearchUserCriteria, or the cast throws ClassCastException.
        return DefaultAuthorizationService.findUserByCriteria_aroundBody8(((DefaultAuthorizationService) state[0]), ((SearchUserCriteria) state[1]), ((JoinPoint) state[2]));
    }
}
