/*
 * Each getNewDate call is routed through the logging aspect's around advice. The method builds a
 * join point from a static part that the static initializer prepares once. It packs itself, any
 * argument and the join point into a closure, and traceMethod proceeds into a static body that
 * returns new Date(). A failure is logged against the join point first and then rethrown
 * unchecked.
 */
package org.alvora.core.service;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.alvora.aspect.LogAspect;

public final class CurrentDateTimeDateGenerator implements DateGenerator {

	private static JoinPoint.StaticPart getNewDateStaticPart;
	private static JoinPoint.StaticPart getNewDateFutureStaticPart;

	static {
		// Both static parts must exist before any call, because makeJP reads them.
		initStaticParts();
	}

	/*
	 * (non-Javadoc)
	 * @see org.alvora.core.service.DateGenerator#getNewDate()
	 */
	@Override
	public Date getNewDate() {
		try {
			final JoinPoint joinPoint = Factory.makeJP(getNewDateStaticPart, this, this);
			try {
				final LogAspect aspect = LogAspect.aspectOf();
				final Object[] state = new Object[2];
				state[0] = this;
				state[1] = joinPoint;
				// 69648 are the closure flags as woven by ajc
				return (Date) aspect.traceMethod(new CurrentDateTimeDateGenerator$AjcClosure1(state)
						.linkClosureAndJoinPoint(69648));
			} catch (final Throwable e) {
				// The failure is logged with the same join point before the throwable goes on to
				// the outer handler.
				LogAspect.aspectOf().logErrorFromThrownException(joinPoint, e);
				throw e;
			}
		} catch (final Throwable thrown) {
			// rethrow never returns, and the throw only satisfies the compiler, so the original
			// throwable reaches the caller unwrapped.
			throw rethrow(thrown);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.alvora.core.service.DateGenerator#getNewDate(java.util.Date)
	 */
	@Override
	public Date getNewDate(final Date futureDate) {
		try {
			// futureDate is recorded in the join point as well as in the closure state.
			final JoinPoint joinPoint = Factory.makeJP(getNewDateFutureStaticPart, this, this, futureDate);
			try {
				final LogAspect aspect = LogAspect.aspectOf();
				final Object[] state = new Object[3];
				state[0] = this;
				state[1] = futureDate;
				state[2] = joinPoint;
				// 69648 are the closure flags as woven by ajc
				return (Date) aspect.traceMethod(new CurrentDateTimeDateGenerator$AjcClosure3(state)
						.linkClosureAndJoinPoint(69648));
			} catch (final Throwable e) {
				LogAspect.aspectOf().logErrorFromThrownException(joinPoint, e);
				throw e;
			}
		} catch (final Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The closure run methods call this, and the result is the moment of the call.
	 */
	static final Date newDateBody(final CurrentDateTimeDateGenerator generator, final JoinPoint joinPoint) {
		return new Date();
	}

	static final Date newDateWithFutureBody(final CurrentDateTimeDateGenerator generator, final Date futureDate,
			final JoinPoint joinPoint) {
		return new Date();
	}

	private static void initStaticParts() {
		final Factory factory = new Factory("CurrentDateTimeDateGenerator.java", CurrentDateTimeDateGenerator.class);
		getNewDateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getNewDate", "org.alvora.core.service.CurrentDateTimeDateGenerator",
				"", "", "", "java.util.Date"), 32);
		getNewDateFutureStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getNewDate", "org.alvora.core.service.CurrentDateTimeDateGenerator",
				"java.util.Date", "futureDate", "", "java.util.Date"), 36);
	}

	/*
	 * Rethrows any throwable unchecked.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is thrown as it is. T is inferred as unchecked
		// at the call site, which lets checked exceptions pass without being declared.
		throw (T) thrown;
	}
}
