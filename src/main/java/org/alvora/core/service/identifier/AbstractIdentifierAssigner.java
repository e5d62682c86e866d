package org.alvora.core.service.identifier;

import java.util.Deque;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.alvora.aspect.LogAspect;
import org.alvora.core.domain.Identifier;
import org.alvora.core.domain.Person;

/**
 * This abstract class provides common functionality for identifier assigner implementations.  For example the ability to find the primary identifier
 * on a {@link org.alvora.core.domain.Person} if one is set.
 */
public abstract class AbstractIdentifierAssigner implements IdentifierAssigner {

    // Static join point describing findPrimaryIdentifier, used when logging its failures.
    private static JoinPoint.StaticPart findPrimaryIdentifierPart;

    static {
        // Runs at class load so findPrimaryIdentifierPart is set before any call builds a join
        // point from it.
        initJoinPoints();
    }

    /**
     * Finds the primary identifier for the given person and type.  If the type is not found or the identifier is marked deleted, then null is returned.
     * Any exception thrown is logged and rethrown.
     * @param person the person whose identifiers we are iterating through
     * @param identifierType the type of identifier we're looking for
     * @return the primary identifier of that type.
     */
    protected final Identifier findPrimaryIdentifier(final Person person,final String identifierType) {
        // Built before the try so the catch can log with this call's target and arguments.
        final JoinPoint point = Factory.makeJP(findPrimaryIdentifierPart, this, this, person, identifierType);
        try {
            // A null person throws here and is logged and rethrown; a type with no map entry
            // yields null.
            final Deque<Identifier> identifiersForThisType = person.getIdentifiersByType().get(identifierType);
            if (identifiersForThisType != null) {
                // The first primary, non-deleted identifier in deque order wins; later matches are
                // ignored.
                for (final Identifier id : identifiersForThisType) {
                    if (id.isPrimary() && !id.isDeleted()) {
                        return id;
                    }
                }
            }
            return null;
        } catch (final Throwable e) {
            LogAspect.aspectOf().logErrorFromThrownException(point, e);
            // Rethrown unchanged after logging, so callers see the same exception.
            throw e;
        }
    }

    private static void initJoinPoints() {
        final Factory factory = new Factory("AbstractIdentifierAssigner.java", AbstractIdentifierAssigner.class);
        // Parameter types and names must follow the method's own order, as the logged join point
        // reports them.
        findPrimaryIdentifierPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("14", "findPrimaryIdentifier",
                "org.alvora.core.service.identifier.AbstractIdentifierAssigner",
                "org.alvora.core.domain.Person:java.lang.String", "person:identifierType", "",
                "org.alvora.core.domain.Identifier"), 14);
    }
}
