/*
 * Checks that the IID assigner gives a person an "IID" identifier when built from an empty
 * system-of-record record. One test starts from no identifiers, and the other compares a live
 * primary IID with a deleted one.
 */
package org.alvora.core.service.identifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Deque;

import org.alvora.core.domain.Identifier;
import org.alvora.core.domain.Person;
import org.alvora.core.domain.sor.SorPerson;
import org.junit.jupiter.api.Test;

class IidIdentifierAssignerTest {

    /**
     * JUnit 5 makes a new test instance per method, so each test gets a fresh assigner.
     */
    private final IdentifierAssigner assigner = new IidIdentifierAssigner();

    /**
     * Seeds a person with a primary IID whose value and deleted flag the test chooses.
     */
    private static Identifier iid(final String value, final boolean deleted) {
        final Identifier identifier = new Identifier();
        identifier.setType("IID");
        identifier.setValue(value);
        identifier.setPrimary(true);
        identifier.setDeleted(deleted);
        return identifier;
    }

    @Test
    void newPersonGetsAPrimaryIid() {
        final Person person = new Person();
        assigner.addIdentifierTo(new SorPerson(), person);

        final Deque<Identifier> iids = person.getIdentifiersByType().get("IID");
        assertEquals(1, iids.size());
        assertTrue(iids.getFirst().isPrimary());
    }

    @Test
    void keepsALivePrimaryIidAndReplacesOnlyADeletedOne() {
        final Person holder = new Person();
        final Identifier kept = iid("7", false);
        holder.addIdentifier(kept);
        assigner.addIdentifierTo(new SorPerson(), holder);
        assertEquals(1, holder.getIdentifiersByType().get("IID").size());
        // assertSame shows the existing object itself is kept, not an equal copy.
        assertSame(kept, holder.getIdentifiersByType().get("IID").getFirst());

        final Person deletedHolder = new Person();
        deletedHolder.addIdentifier(iid("7", true));
        assigner.addIdentifierTo(new SorPerson(), deletedHolder);
        final Deque<Identifier> iids = deletedHolder.getIdentifiersByType().get("IID");
        // The deleted IID stays first and the new one is appended, so getLast holds the new value,
        // which must differ from "7".
        assertEquals(2, iids.size());
        assertNotEquals("7", iids.getLast().getValue());
    }
}
