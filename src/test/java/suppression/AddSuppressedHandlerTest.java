/*
 * Checks that AddSuppressedHandler.handle(cause, exception) attaches the exception to the cause's
 * suppressed list. It also checks that a null for either argument is rejected with a
 * NullPointerException whose message names that argument.
 */
package suppression;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AddSuppressedHandlerTest {

    /**
     * JUnit 4 builds a fresh test-class instance for each test method, so no handler state carries
     * between tests.
     */
    private final AddSuppressedHandler handler = new AddSuppressedHandler();

    @Test
    public void addsTheExceptionToTheCausesSuppressedList() {
        Exception cause = new Exception("cause");
        Exception exception = new Exception("exception");

        handler.handle(cause, exception);

        assertArrayEquals(new Throwable[]{exception}, cause.getSuppressed());
    }

    @Test
    public void nullArgumentsFailByNameBeforeAnythingIsAdded() {
        Exception cause = new Exception("cause");

        NullPointerException noException = assertThrows(NullPointerException.class, () -> handler.handle(cause, null));
        assertTrue(noException.getMessage().contains("exception"));
        // An empty suppressed array shows the null check ran before anything was added to the
        // cause.
        assertEquals(0, cause.getSuppressed().length);

        NullPointerException noCause = assertThrows(NullPointerException.class, () -> handler.handle(null, new Exception()));
        assertTrue(noCause.getMessage().contains("cause"));
    }
}
