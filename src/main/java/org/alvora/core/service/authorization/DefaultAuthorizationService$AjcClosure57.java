/*
 * Lets AspectJ around advice proceed into addGroupsToUser_aroundBody56. It unpacks the service,
 * User, String array and JoinPoint saved at construction and calls that method.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.User;

public class DefaultAuthorizationService$AjcClosure57 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure57(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DefaultAuthorizationService.addGroupsToUser_aroundBody56(((DefaultAuthorizationService) state[0]), ((User) state[1]), ((String[]) state[2]), ((JoinPoint) state[3]));
        // The called method returns no value, so run hands null back to the advice to satisfy its
        // Object return type.
        return null;
    }
}
