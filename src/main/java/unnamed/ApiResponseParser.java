package unnamed;

import org.json.JSONObject;

/** Reads the share reply of a care-team doctor. */
public final class ApiResponseParser {

    private ApiResponseParser() {
    }

    /** The reply's "contents" description and subject, or null when it has none. */
    public static ShareContent getShareContent(JSONObject response) {
        JSONObject contents = response.optJSONObject("contents");
        if (contents == null) {
            return null;
        }
        return new ShareContent(contents.optString("profileSharingTemplateDescription"),
                contents.optString("profileSharingTemplateSubject"));
    }
}
