/*
 * Holds a generator and a join point in its state array, and when the around advice proceeds it
 * runs the no-argument date body with them.
 */
package org.alvora.core.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CurrentDateTimeDateGenerator$AjcClosure1 extends AroundClosure
{

   public CurrentDateTimeDateGenerator$AjcClosure1(Object[] state){
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The slot order must match what getNewDate() stores, or these casts fail.
      CurrentDateTimeDateGenerator generator = (CurrentDateTimeDateGenerator)state[0];
      JoinPoint joinPoint = (JoinPoint)state[1];

      return CurrentDateTimeDateGenerator.newDateBody(generator, joinPoint);
   }

}
