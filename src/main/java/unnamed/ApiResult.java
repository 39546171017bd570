/*
 * Holds the outcome of an API call as either a JSON body or an error; each constructor sets one
 * field and leaves the other null.
 */
package unnamed;

import org.json.JSONObject;

public class ApiResult {

    public final JSONObject json;
    public final ApiError error;

    public ApiResult(JSONObject json) {
        this.json = json;
        this.error = null;
    }

    public ApiResult(ApiError error) {
        this.json = null;
        this.error = error;
    }
}
