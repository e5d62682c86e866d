/*
 * Orders User objects by ascending ID, and sends each comparison through LogAspect's traceMethod.
 * compare builds a join point from the shared static comparePart and packs itself, both users and
 * that point into a closure. The aspect runs that closure, which calls back into
 * compare_aroundBody0, where the IDs are actually compared. Any Throwable on that path goes to the
 * aspect's error logger first and is then rethrown unchanged.
 */
package org.alvora.core.service.authorization;

import java.util.Comparator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.alvora.aspect.LogAspect;
import org.alvora.core.authorization.User;

final class DefaultAuthorizationService$1 implements Comparator<User> {

    final DefaultAuthorizationService service;
    /**
     * Set once by the static initializer, so it is already filled in by the time any compare call
     * hands it to makeJP.
     */
    private static JoinPoint.StaticPart comparePart;

    static {
        initStaticParts();
    }

    DefaultAuthorizationService$1(DefaultAuthorizationService service) {
        this.service = service;
    }

    /**
     * Sorts users by ID
     */
    @Override
    public int compare(final User user1, final User user2) {
        try {
            JoinPoint point = Factory.makeJP(comparePart, this, this, user1, user2);
            try {
                LogAspect aspect = LogAspect.aspectOf();
                // The slot order here must match the casts in the closure's run; swapping two
                // slots makes run throw ClassCastException.
                Object[] state = new Object[4];
                state[0] = this;
                state[1] = user1;
                state[2] = user2;
                state[3] = point;
                // traceMethod hands back an Object, and intValue unboxes it into the int that
                // compare must return.
                return Conversions.intValue(aspect.traceMethod(new DefaultAuthorizationService$1$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648)));
            } catch (Throwable e) {
                // Logs against the same join point that was built for this call, then rethrows the
                // original Throwable.
                LogAspect.aspectOf().logErrorFromThrownException(point, e);
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow always throws, so its return value is never used. It lets a checked
            // Throwable leave compare without a throws clause.
            throw rethrow(undeclared);
        }
    }

    static final int compare_aroundBody0(DefaultAuthorizationService$1 comparator, User user1, User user2,
            JoinPoint point) {
        // Uses the IDs' own compareTo, so IDs 3 and 7 give a negative result and user 3 sorts
        // first. A null user or a null ID throws NullPointerException, which compare logs and
        // rethrows.
        return user1.getId().compareTo(user2.getId());
    }

    private static void initStaticParts() {
        // The signature built here describes compare as taking two User arguments named user1 and
        // user2 and returning int.
        Factory factory = new Factory("DefaultAuthorizationService.java", DefaultAuthorizationService$1.class);
        comparePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "compare",
                "org.alvora.core.service.authorization.DefaultAuthorizationService$1",
                "org.alvora.core.authorization.User:org.alvora.core.authorization.User", "user1:user2", "",
                "int"), 90);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
