/*
 * Lets AspectJ around advice proceed into addAuthoritiesToGroup_aroundBody58. It unpacks the
 * service, Group, String array and JoinPoint saved at construction and calls that method.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Group;

public class DefaultAuthorizationService$AjcClosure59 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure59(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DefaultAuthorizationService.addAuthoritiesToGroup_aroundBody58(((DefaultAuthorizationService) state[0]), ((Group) state[1]), ((String[]) state[2]), ((JoinPoint) state[3]));
        // Null is returned because the called method produces no value.
        return null;
    }
}
