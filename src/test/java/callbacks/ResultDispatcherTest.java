/*
 * Drives ResultDispatcher with a result and error pair in its three shapes and records which of
 * the two callbacks each call reaches.
 */
package callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import errors.ApiError;
import kotlin.Unit;
import results.ApiResult;

public class ResultDispatcherTest {

    /** each call reaches exactly one callback, once. */
    @Test
    public void dispatchRoutesToOneCallback() {
        List<Object> successes = new ArrayList<>();
        List<ApiError> errors = new ArrayList<>();
        // The lambdas return Unit.INSTANCE because Kotlin function types that return Unit still
        // need that value when they are implemented from Java.
        ResultDispatcher dispatcher = new ResultDispatcher(
                result -> { successes.add(result); return Unit.INSTANCE; },
                error -> { errors.add(error); return Unit.INSTANCE; });
        ApiResult result = new ApiResult();
        ApiError error = new ApiError("boom");

        // A result with no error reaches the success callback; this is the only success recorded.
        dispatcher.dispatch(result, null);
        // With both a result and an error, the error callback wins, so the result is not delivered
        // a second time.
        dispatcher.dispatch(result, error);
        dispatcher.dispatch(null, null);

        assertEquals(1, successes.size());
        assertSame(result, successes.get(0));
        assertEquals(2, errors.size());
        assertSame(error, errors.get(0));
        assertEquals("Unknown error", errors.get(1).message);
    }
}
