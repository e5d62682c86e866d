/*
 * Orders Authority objects by ascending ID, and routes each comparison through LogAspect's
 * traceMethod. compare creates a join point from the static comparePart and packs itself, both
 * authorities and that point into a closure. The aspect runs the closure, and the closure calls
 * compare_aroundBody0 to compare the IDs. A Throwable from that chain is logged by the aspect with
 * the join point and then rethrown unchanged.
 */
package org.alvora.core.service.authorization;

import java.util.Comparator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.alvora.aspect.LogAspect;
import org.alvora.core.authorization.Authority;

final class DefaultAuthorizationService$3 implements Comparator<Authority> {

    final DefaultAuthorizationService service;
    /**
     * Built once by the static initializer, so it is ready before the first compare call passes it
     * to makeJP.
     */
    private static JoinPoint.StaticPart comparePart;

    static {
        initStaticParts();
    }

    DefaultAuthorizationService$3(DefaultAuthorizationService service) {
        this.service = service;
    }

    /**
     * Sorts authorities by ID
     */
    @Override
    public int compare(final Authority authority1, final Authority authority2) {
        try {
            JoinPoint point = Factory.makeJP(comparePart, this, this, authority1, authority2);
            try {
                LogAspect aspect = LogAspect.aspectOf();
                // The closure's run casts these slots by position, so this order must not change,
                // or run throws ClassCastException.
                Object[] state = new Object[4];
                state[0] = this;
                state[1] = authority1;
                state[2] = authority2;
                state[3] = point;
                // traceMethod returns an Object, which intValue unboxes into the int that compare
                // must return.
                return Conversions.intValue(aspect.traceMethod(new DefaultAuthorizationService$3$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648)));
            } catch (Throwable e) {
                // The failure is logged against the join point of this call and then thrown again
                // unchanged.
                LogAspect.aspectOf().logErrorFromThrownException(point, e);
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow always throws, so its return value is never used. It lets a checked
            // Throwable leave compare without a throws clause.
            throw rethrow(undeclared);
        }
    }

    static final int compare_aroundBody0(DefaultAuthorizationService$3 comparator, Authority authority1,
            Authority authority2, JoinPoint point) {
        // Compares the IDs with their own compareTo, so equal IDs give 0 and the sort keeps those
        // two authorities tied. A null authority or a null ID throws NullPointerException, which
        // compare logs and rethrows.
        return authority1.getId().compareTo(authority2.getId());
    }

    private static void initStaticParts() {
        // The signature describes compare as taking two Authority arguments named authority1 and
        // authority2 and returning int.
        Factory factory = new Factory("DefaultAuthorizationService.java", DefaultAuthorizationService$3.class);
        comparePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "compare",
                "org.alvora.core.service.authorization.DefaultAuthorizationService$3",
                "org.alvora.core.authorization.Authority:org.alvora.core.authorization.Authority",
                "authority1:authority2", "", "int"), 121);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
