/*
 * An IOException that carries an optional status code and detail text; one constructor takes both
 * directly, while the other clears the code through a flags argument and always leaves detail
 * null.
 */
package app.failure;

import java.io.IOException;

public final class StatusIOException extends IOException {

    public final Integer statusCode;
    public final String detail;

    public StatusIOException(String message, Integer statusCode, int flags) {
        super(message);
        Integer resolvedStatusCode = statusCode;
        // Bit 2 of the flags means no status code was supplied
        if ((flags & 2) != 0) {
            // For example, flags 3 contains 2 and the code becomes null, while flags 1 keeps the
            // given code.
            resolvedStatusCode = null;
        }
        this.statusCode = resolvedStatusCode;
        this.detail = null;
    }

    public StatusIOException(String message, Integer statusCode, String detail) {
        super(message);
        this.statusCode = statusCode;
        this.detail = detail;
    }
}
