package org.alvora.core.service.identifier;

import java.util.concurrent.atomic.AtomicLong;

import org.alvora.core.domain.Identifier;
import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.SorPerson;

/**
 * Gives a person without a primary IID a new primary IID whose value comes from a counter.
 */
public final class IidIdentifierAssigner extends AbstractIdentifierAssigner {

    private static final String IID = "IID";

    private final AtomicLong counter = new AtomicLong();

    @Override
    public void addIdentifierTo(final SorPerson sorPerson, final Person person) {
        if (findPrimaryIdentifier(person, IID) == null) {
            final Identifier identifier = new Identifier();
            identifier.setType(IID);
            identifier.setValue(String.valueOf(counter.incrementAndGet()));
            identifier.setPrimary(true);
            person.addIdentifier(identifier);
        }
    }
}
