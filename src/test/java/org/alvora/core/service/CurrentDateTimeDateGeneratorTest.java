/*
 * Checks that the date generator gives back the clock's current time whether or not it is handed a
 * reference date, by bracketing both calls between two readings of System.currentTimeMillis.
 */
package org.alvora.core.service;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class CurrentDateTimeDateGeneratorTest {

    @Test
    void bothFormsReturnTheCurrentTime() {
        final DateGenerator generator = new CurrentDateTimeDateGenerator();
        final long before = System.currentTimeMillis();
        final Date now = generator.getNewDate();
        // The reference is one day (86,400,000 ms) ahead, yet the result must still fall inside
        // the bracket.
        final Date forFuture = generator.getNewDate(new Date(before + 86_400_000L));
        final long after = System.currentTimeMillis();

        for (final Date date : new Date[] {now, forFuture}) {
            assertFalse(date.getTime() < before);
            assertTrue(date.getTime() <= after);
        }
    }
}
