package org.alvora.core.service;

import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.alvora.aspect.LogAspect;
import org.alvora.core.domain.sor.SorPerson;

/**
 * Elects a birth date, preferring the newest person's own date; every call is traced and errors
 * logged through LogAspect.
 */
public final class DefaultBirthDateFieldElector implements FieldElector<Date> {

    private static JoinPoint.StaticPart electPart;

    static {
        // The static join point part must exist before the first elect call builds a join point
        // from it.
        initStaticParts();
    }

    /**
     * Elects a birth date from the given list of prospects
     * @param newestPerson the newest.
     * @param sorPersons the list of persons to elect from. Can be an empty list if there are no prospects.
     * @param deleted if 1 or more records are marked as deleted.
     * @return the elected field. May be <code>null</code> if there are no qualified prospects
     */
    @Override
    public Date elect(SorPerson newestPerson, List<SorPerson> sorPersons, boolean deleted) {
        try {
            Object[] args = new Object[3];
            args[0] = newestPerson;
            args[1] = sorPersons;
            // Join point arguments are Objects, so the flag is boxed here and unboxed again inside
            // the closure.
            args[2] = Conversions.booleanObject(deleted);
            JoinPoint thisJoinPoint = Factory.makeJP(electPart, this, this, args);
            try {
                LogAspect aspect = LogAspect.aspectOf();
                Object[] closureState = new Object[5];
                closureState[0] = this;
                closureState[1] = newestPerson;
                closureState[2] = sorPersons;
                closureState[3] = Conversions.booleanObject(deleted);
                closureState[4] = thisJoinPoint;
                // the logging aspect traces the call and runs the actual body through the closure
                return (Date) aspect.traceMethod(new DefaultBirthDateFieldElector$AjcClosure1(closureState)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                // Failures are logged once against this call's join point and then rethrown
                // unchanged.
                LogAspect.aspectOf().logErrorFromThrownException(thisJoinPoint, e);
                throw e;
            }
        } catch (Throwable undeclared) {
            // Lets any throwable from the advice escape as is, even checked ones, although elect
            // declares none.
            throw rethrow(undeclared);
        }
    }

    static final Date elect_aroundBody0(DefaultBirthDateFieldElector elector, SorPerson newestPerson, List<SorPerson> sorPersons, boolean deleted, JoinPoint thisJoinPoint) {
        // The newest person's date wins only when that person and the date are both present.
        if (newestPerson!=null&&newestPerson.getDateOfBirth()!=null) {
            return newestPerson.getDateOfBirth();
        } else if (sorPersons.isEmpty()) {
            return null;
        } else {
            // Falls back to the first listed person that has a date, else null; sorPersons must not
            // be null here.
            for (SorPerson sorPerson : sorPersons) {
                if (sorPerson.getDateOfBirth() != null) {
                    return sorPerson.getDateOfBirth();
                }
            }
            return null;
        }
    }

    private static  void initStaticParts() {
        Factory factory = new Factory("DefaultBirthDateFieldElector.java", DefaultBirthDateFieldElector.class);
        electPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "elect", "org.alvora.core.service.DefaultBirthDateFieldElector", "org.alvora.core.domain.sor.SorPerson:java.util.List:boolean", "newestPerson:sorPersons:deleted", "", "java.util.Date"), 36);
    }

    // rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves unwrapped; the return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
