package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of the expression-of-interest request: on "success" the message carries the auth
 * token for the web form and the source user id names the user there; otherwise the message is
 * for the user.
 */
public class UrlResult {
    @SerializedName("status")
    private String status = "";
    @SerializedName("message")
    private String message = "";
    @SerializedName("source_user_id")
    private String sourceUserId = "";

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }
}
