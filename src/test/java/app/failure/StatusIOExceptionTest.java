/*
 * Checks the fields that StatusIOException's two constructors fill: a status code with a flags
 * argument, or a status code with a detail string, which the exception keeps alongside its
 * message.
 */
package app.failure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StatusIOExceptionTest {

    /** bit 2 of the flags clears the code; the detail constructor keeps both. */
    @Test
    public void flagsClearTheStatusCodeOnBitTwo() {
        // 3 is binary 11, so the flag of value 2 is set and the 404 is dropped; 1 is binary 01, so
        // the code is kept and detail stays null.
        assertNull(new StatusIOException("m", 404, 3).statusCode);
        StatusIOException kept = new StatusIOException("m", 404, 1);
        assertEquals(Integer.valueOf(404), kept.statusCode);
        assertNull(kept.detail);

        StatusIOException full = new StatusIOException("m", 500, "detail");
        assertEquals(Integer.valueOf(500), full.statusCode);
        assertEquals("detail", full.detail);
        assertEquals("m", full.getMessage());
    }
}
