/*
 * Checks that calls into the services leave records on the logger named after LogAspect. Each call
 * should leave a FINE pair marking entry and exit, with the method's signature as the first
 * parameter. A thrown exception should leave one SEVERE record holding it, and still reach the
 * caller. A capturing handler is attached before each test and detached after, so each test sees
 * only its own records.
 */
package org.alvora.aspect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.alvora.core.service.CurrentDateTimeDateGenerator;
import org.alvora.core.service.DefaultAuxiliaryProgramService;
import org.alvora.core.service.DefaultBirthDateFieldElector;
import org.alvora.core.service.DefaultPersonService;
import org.alvora.core.service.authorization.DefaultAuthorizationService;
import org.aspectj.lang.Signature;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LogAspectTest {

    /**
     * Logger.getLogger returns the one shared logger for this name, so the handler and level set
     * on it would outlive the test unless undone in stopListening.
     */
    private final Logger logger = Logger.getLogger(LogAspect.class.getName());
    private final List<LogRecord> records = new ArrayList<>();
    private final Handler handler = new Handler() {
        @Override
        public void publish(final LogRecord record) {
            records.add(record);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @BeforeEach
    void listen() {
        // The level inherited from the root logger is INFO by default, which would drop the FINE
        // entry and exit records.
        logger.setLevel(Level.FINE);
        logger.addHandler(handler);
    }

    @AfterEach
    void stopListening() {
        logger.removeHandler(handler);
        // A null level makes the logger inherit its parent's level again.
        logger.setLevel(null);
    }

    @Test
    void tracedCallLogsEntryAndExit() {
        new CurrentDateTimeDateGenerator().getNewDate();

        // Exactly two records: one on entry to getNewDate and one on leaving it.
        assertEquals(2, records.size());
        assertTrue(records.stream().allMatch(record -> record.getLevel() == Level.FINE));
        assertTrue(records.get(0).getMessage().startsWith("Entering"));
        assertTrue(String.valueOf(records.get(0).getParameters()[0]).contains("getNewDate"));
        assertTrue(records.get(1).getMessage().startsWith("Leaving"));
    }

    @Test
    void everyServiceTracesItsCalls() {
        final DefaultPersonService personService = new DefaultPersonService(new DefaultBirthDateFieldElector(),
                new CurrentDateTimeDateGenerator(), List.of());
        personService.findPersonById(1L);
        new DefaultAuxiliaryProgramService(personService).findAllAuxiliaryPrograms();
        new DefaultAuthorizationService().findAllUsers();

        // Each call yields two records, so every method name appears twice, in call order.
        assertEquals(List.of("findPersonById", "findPersonById", "findAllAuxiliaryPrograms",
                "findAllAuxiliaryPrograms", "findAllUsers", "findAllUsers"),
                records.stream().map(record -> ((Signature) record.getParameters()[0]).getName()).toList());
    }

    @Test
    void thrownExceptionIsLoggedOnceAndReachesTheCaller() {
        final NullPointerException thrown = assertThrows(NullPointerException.class,
                () -> new DefaultBirthDateFieldElector().elect(null, null, false));

        // Filters out the FINE records so only the exception record is counted.
        final List<LogRecord> severe = records.stream().filter(record -> record.getLevel() == Level.SEVERE).toList();
        assertEquals(1, severe.size());
        // assertSame checks that the logged throwable is the very object the caller received, not
        // a copy or a wrapper.
        assertSame(thrown, severe.get(0).getThrown());
        assertTrue(severe.get(0).getMessage().contains("elect"));
    }
}
