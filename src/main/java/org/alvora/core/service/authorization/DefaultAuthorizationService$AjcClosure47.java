/*
 * Lets AspectJ around advice proceed into
 * DefaultAuthorizationService.addAuthorityToGroup_aroundBody46. It unpacks the service, Group,
 * Authority and JoinPoint saved at construction and returns that call's result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.authorization.Authority;
import org.alvora.core.authorization.Group;

public class DefaultAuthorizationService$AjcClosure47 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is not read, and the casts rely on the constructor array holding the
        // values in exactly this slot order.
        return DefaultAuthorizationService.addAuthorityToGroup_aroundBody46(((DefaultAuthorizationService) state[0]), ((Group) state[1]), ((Authority) state[2]), ((JoinPoint) state[3]));
    }
}
