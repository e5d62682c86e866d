/*
 * Lets AspectJ around advice proceed into findAuthoritiesOfGroup_aroundBody48. It takes the
 * service, a Long and the JoinPoint from the state saved at construction and returns that call's
 * result.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultAuthorizationService$AjcClosure49 extends AroundClosure {

    public DefaultAuthorizationService$AjcClosure49(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored, so only the constructor array decides what is
        // called.
        return DefaultAuthorizationService.findAuthoritiesOfGroup_aroundBody48(((DefaultAuthorizationService) state[0]), ((Long) state[1]), ((JoinPoint) state[2]));
    }
}
