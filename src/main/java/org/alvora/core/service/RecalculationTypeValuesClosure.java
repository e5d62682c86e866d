/*
 * Holds only the join point for the static RecalculationType.values, and runs its body when the
 * advice proceeds.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of RecalculationType.values.
public class RecalculationTypeValuesClosure extends AroundClosure {

    /**
     * The array needs just one slot, because values takes no arguments and has no instance.
     */
    public RecalculationTypeValuesClosure(Object[] state) {
    super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        JoinPoint joinPoint = (JoinPoint)state[0];
        // The body's return value goes back to the advice as is.
        return DefaultPersonService.RecalculationType.values_aroundBody2(joinPoint);
    }
}
