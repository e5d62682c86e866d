/*
 * Pins the order in which the birth-date elector picks a date: the newest record's date first,
 * then the first dated record in the list, and null when no record has one.
 */
package org.alvora.core.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;
import java.util.List;

import org.alvora.core.domain.sor.SorPerson;
import org.junit.jupiter.api.Test;

class DefaultBirthDateFieldElectorTest {

    private final FieldElector<Date> elector = new DefaultBirthDateFieldElector();

    private static SorPerson bornAt(final Date dateOfBirth) {
        final SorPerson sorPerson = new SorPerson();
        sorPerson.setDateOfBirth(dateOfBirth);
        return sorPerson;
    }

    @Test
    void electsTheNewestRecordsDateFirst() {
        final SorPerson newest = bornAt(new Date(2_000L));

        // The newest record wins with 2,000 even though an older dated record is listed before it.
        assertEquals(new Date(2_000L), elector.elect(newest, List.of(bornAt(new Date(1_000L)), newest), false));
    }

    @Test
    void fallsBackToTheFirstListedRecordWithADateElseNull() {
        final List<SorPerson> listed = List.of(bornAt(new Date(1_000L)), bornAt(new Date(3_000L)));

        assertEquals(new Date(1_000L), elector.elect(null, listed, true));
        assertEquals(new Date(1_000L), elector.elect(bornAt(null), listed, false));
        // The first listed record has no date, so the next one's 3,000 is chosen.
        assertEquals(new Date(3_000L), elector.elect(bornAt(null), List.of(bornAt(null), bornAt(new Date(3_000L))), false));
        assertNull(elector.elect(null, List.of(), true));
        assertNull(elector.elect(null, List.of(bornAt(null)), true));
    }
}
