/*
 * An API failure with a message, handed to ResultDispatcher's error callback.
 */
package errors;

public final class ApiError {
    public final String message;

    public ApiError(String message) {
        this.message = message;
    }
}
