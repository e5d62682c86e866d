/*
 * Holds the name and join point for the static RecalculationType.valueOf, and runs its body when
 * the advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of RecalculationType.valueOf.
public class RecalculationTypeValueOfClosure extends AroundClosure {

    /**
     * No service instance is stored, since the body method is static; slot 0 is the name.
     */
    public RecalculationTypeValueOfClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        String name = (String)state[0];
        JoinPoint joinPoint = (JoinPoint)state[1];
        // The body's result is returned to the advice unchanged.
        return DefaultPersonService.RecalculationType.valueOf_aroundBody6(name, joinPoint);
    }
}
