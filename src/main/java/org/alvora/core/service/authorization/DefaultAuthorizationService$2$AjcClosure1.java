/*
 * Wraps one group comparison for around advice: run takes the state array stored by the
 * constructor and calls DefaultAuthorizationService$2.compare_aroundBody0 with the comparator,
 * both groups and the join point.
 */
package org.alvora.core.service.authorization;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.alvora.core.authorization.Group;

public class DefaultAuthorizationService$2$AjcClosure1 extends AroundClosure {

    public DefaultAuthorizationService$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Boxes the int because run returns Object; each cast relies on compare's slot order.
        return Conversions.intObject(DefaultAuthorizationService$2.compare_aroundBody0(
                (DefaultAuthorizationService$2) state[0],
                (Group) state[1], (Group) state[2], (JoinPoint) state[3]));
    }
}
