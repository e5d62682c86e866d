/*
 * Holds a generator, the passed date and a join point, and when the advice proceeds it hands them
 * to the one-argument date body.
 */
package org.alvora.core.service;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CurrentDateTimeDateGenerator$AjcClosure3 extends AroundClosure
{

   public CurrentDateTimeDateGenerator$AjcClosure3(Object[] state){
      super(state);
   }

   public Object run(Object[] args){
      Object[] state = super.state;
      CurrentDateTimeDateGenerator generator = (CurrentDateTimeDateGenerator)state[0];
      // Slot 1 holds the caller's argument, so any change to the layout in getNewDate(Date) breaks
      // these casts.
      Date futureDate = (Date)state[1];
      JoinPoint joinPoint = (JoinPoint)state[2];

      return CurrentDateTimeDateGenerator.newDateWithFutureBody(generator, futureDate, joinPoint);


   }

}
