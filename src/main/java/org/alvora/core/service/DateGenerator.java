package org.alvora.core.service;

import java.util.Date;

/**
 * Hands out the dates that the services stamp on records.
 */
public interface DateGenerator {

    /** Returns the current date. */
    Date getNewDate();

    /** Returns a new date for the given future date. */
    Date getNewDate(Date futureDate);
}
