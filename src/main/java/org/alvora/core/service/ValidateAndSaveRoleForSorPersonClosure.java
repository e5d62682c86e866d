/*
 * Holds the service, SorPerson, SorRole and join point for validateAndSaveRoleForSorPerson. When
 * the advice proceeds, it calls the body method and returns its result unchanged.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.alvora.core.domain.sor.SorPerson;
import org.alvora.core.domain.sor.SorRole;

// Around-advice closure that runs the woven body of validateAndSaveRoleForSorPerson.
public class ValidateAndSaveRoleForSorPersonClosure extends AroundClosure {

	/**
	 * Expects four slots: service, SorPerson, SorRole and join point.
	 */
	public ValidateAndSaveRoleForSorPersonClosure(Object[] state) {
	super(state);
	}

	/**
	 * args is not read; each slot is cast to its parameter type before the call.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		DefaultPersonService service = (DefaultPersonService)state[0];
		SorPerson sorPerson = (SorPerson)state[1];
		SorRole sorRole = (SorRole)state[2];
		JoinPoint joinPoint = (JoinPoint)state[3];
		return DefaultPersonService.validateAndSaveRoleForSorPerson_aroundBody98(service, sorPerson, sorRole, joinPoint);
	}
}
