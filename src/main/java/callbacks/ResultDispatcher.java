/*
 * Routes the outcome of a call to one of two callbacks fixed at construction: a result with no
 * error reaches onSuccess, and every other combination reaches onError.
 */
package callbacks;

import errors.ApiError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import results.ApiResult;

/** Passes either a result or an error to the matching callback. */
public final class ResultDispatcher {
    public final Function1<ApiResult, Unit> onSuccess;
    public final Function1<ApiError, Unit> onError;

    public ResultDispatcher(Function1<ApiResult, Unit> onSuccess, Function1<ApiError, Unit> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /** Invokes the success callback only for a result without an error; otherwise the error callback, with a generic error when none is given. */
    public final void dispatch(ApiResult result, ApiError error) {
        if (result != null && error == null) {
            onSuccess.invoke(result);
            return;
        }
        if (error != null) {
            onError.invoke(error);
            return;
        }
        // Reached only when both arguments are null, so onError is still called exactly once, with
        // a generic error.
        onError.invoke(new ApiError("Unknown error"));
    }
}
