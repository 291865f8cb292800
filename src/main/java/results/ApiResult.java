/*
 * A successful API result, handed to ResultDispatcher's success callback.
 */
package results;

public class ApiResult {
}
