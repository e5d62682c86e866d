package org.alvora.aspect;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The logging aspect that the woven services call: traces each call's entry and exit at FINE and
 * logs thrown exceptions at SEVERE. A plain class, since the code that calls it is woven already.
 */
public final class LogAspect {

    private static final Logger LOGGER = Logger.getLogger(LogAspect.class.getName());

    private static final LogAspect INSTANCE = new LogAspect();

    /** Returns the one instance of the aspect. */
    public static LogAspect aspectOf() {
        return INSTANCE;
    }

    /** Logs the call's signature and arguments, runs its body and logs what it returned. */
    public Object traceMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        LOGGER.log(Level.FINE, "Entering {0} with {1}",
                new Object[] {joinPoint.getSignature(), Arrays.toString(joinPoint.getArgs())});
        final Object result = joinPoint.proceed();
        LOGGER.log(Level.FINE, "Leaving {0} with {1}", new Object[] {joinPoint.getSignature(), result});
        return result;
    }

    /** Logs the call's signature, its arguments and the throwable that it threw. */
    public void logErrorFromThrownException(final JoinPoint joinPoint, final Throwable thrown) {
        LOGGER.log(Level.SEVERE, "Error in " + joinPoint.getSignature() + " with "
                + Arrays.toString(joinPoint.getArgs()), thrown);
    }
}
