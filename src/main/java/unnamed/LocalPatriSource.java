/*
 * Caches raw JSON response strings in SharedPreferences and reads them back as typed response
 * objects. Each save method builds a key by joining its string arguments with a fixed suffix and
 * stores the string with apply. The get method with the same suffix rebuilds that key and parses
 * the stored JSON with the shared Gson instance. It throws NetworkException when the entry is
 * absent or fails TextUtils2.isNotEmpty. A get therefore succeeds only after the matching save has
 * stored text for the identical argument values.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.SharedPreferences;

import com.hh.integration.data.base.patri.network.response.GetExpiredReportForUserResponse;
import com.hh.integration.data.base.patri.network.response.GetIndexPageResponse;
import com.hh.integration.data.base.patri.network.response.GetSectionItemDetailsResponse;
import com.hh.integration.data.base.patri.network.response.GetSectionRecommendationsForUserResponse;
import com.hh.integration.data.base.patri.network.response.GetSectionSummaryResponse;
import com.hh.integration.data.base.patri.network.response.GetSymptomsForUserResponse;

import org.jetbrains.annotations.NotNull;

public final class LocalPatriSource {

    @NotNull
    public final String userIdKey;
    @NotNull
    public final String languageKey;

    /**
     * Message for the NetworkException thrown by every get method except getIndexPage, which
     * throws its own text.
     */
    @NotNull
    public final String errorMessage;

    /**
     * One Gson instance, created in the constructor, does the JSON parsing for all get methods.
     */
    @NotNull
    public final Gson gson;

    public LocalPatriSource(){
        gson = new Gson();
        userIdKey = "jhhUserId";
        languageKey = "language";
        errorMessage = "Error getting data";
    }

    @NotNull
    public GetExpiredReportForUserResponse getExpiredReport(@NotNull String jhhUserId, @NotNull String language, @NotNull SharedPreferences sharedPreferences) throws NetworkException {
        // Keys are plain concatenations with no separator; for example user "u1" and language "en"
        // give "u1enexpired". A missing key returns the default "", and nothing is parsed unless
        // TextUtils2.isNotEmpty accepts the stored string.
        String response = sharedPreferences.getString(jhhUserId + language + "expired", "");
        if (TextUtils2.isNotEmpty(response)){
            // Gson throws its own unchecked JsonSyntaxException when the stored text is not valid
            // JSON for the type, and nothing here turns that into a NetworkException.
            Object expired = gson.fromJson(response, GetExpiredReportForUserResponse.class);
            return (GetExpiredReportForUserResponse)expired;
        } else {
            throw new NetworkException(errorMessage);
        }
    }

    @NotNull
    public GetIndexPageResponse getIndexPage(@NotNull String jhhUserId, @NotNull String language, @NotNull SharedPreferences sharedPreferences) throws NetworkException {
        // The suffix here is capitalised, so it must match saveIndexPage exactly; a missing entry
        // throws a message different from the shared errorMessage.
        String response = sharedPreferences.getString(jhhUserId + language + "IndexPage", "");
        if (TextUtils2.isNotEmpty(response)){
            Object indexPage = gson.fromJson(response, GetIndexPageResponse.class);
            return (GetIndexPageResponse)indexPage;
        } else {
            throw new NetworkException("Error Fetching Data");
        }
    }

    @NotNull
    public GetSectionItemDetailsResponse getSectionItemDetails(@NotNull String jhhUserId, @NotNull String language, @NotNull String sectionName, @NotNull String itemId, @NotNull SharedPreferences sharedPreferences) throws NetworkException {
        // For example user "u1", language "en", section "labs" and item "7" read key
        // "u1enlabs7detail", which saveSectionItemDetails writes for the same arguments.
        String response = sharedPreferences.getString(jhhUserId + language + sectionName + itemId + "detail", "");
        if (TextUtils2.isNotEmpty(response)){
            Object itemDetails = gson.fromJson(response, GetSectionItemDetailsResponse.class);
            return (GetSectionItemDetailsResponse)itemDetails;
        } else {
            throw new NetworkException(errorMessage);
        }
    }

    @NotNull
    public GetSectionRecommendationsForUserResponse getSectionRecommendations(@NotNull String jhhUserId, @NotNull String language, @NotNull String sectionName, @NotNull String itemName, @NotNull SharedPreferences sharedPreferences) throws NetworkException {
        // Recommendations are keyed by item name, whereas item details use the item id.
        String response = sharedPreferences.getString(jhhUserId + language + sectionName + itemName + "recommendation", "");
        if (TextUtils2.isNotEmpty(response)){
            Object recommendation = gson.fromJson(response, GetSectionRecommendationsForUserResponse.class);
            return (GetSectionRecommendationsForUserResponse)recommendation;
        } else {
            throw new NetworkException(errorMessage);
        }
    }

    @NotNull
    public GetSectionSummaryResponse getSectionSummary(@NotNull String jhhUserId, @NotNull String language, @NotNull String sectionName, @NotNull SharedPreferences sharedPreferences) throws NetworkException {
        String response = sharedPreferences.getString(jhhUserId + language + sectionName + "summary", "");
        if (TextUtils2.isNotEmpty(response)){
            Object summary = gson.fromJson(response, GetSectionSummaryResponse.class);
            return (GetSectionSummaryResponse)summary;
        } else {
            throw new NetworkException(errorMessage);
        }
    }

    @NotNull
    public GetSymptomsForUserResponse getSymptoms(@NotNull String jhhUserId, @NotNull String language, @NotNull String itemId, @NotNull String itemName, @NotNull SharedPreferences sharedPreferences) throws NetworkException {
        // The symptoms key combines item id and item name with no section name.
        String response = sharedPreferences.getString(jhhUserId + language + itemId + itemName + "symptoms", "");
        if (TextUtils2.isNotEmpty(response)){
            Object summary = gson.fromJson(response, GetSymptomsForUserResponse.class);
            return (GetSymptomsForUserResponse)summary;
        } else {
            throw new NetworkException(errorMessage);
        }
    }

    /**
     * Stores the response text as given, without parsing it. apply updates the in-memory
     * preferences at once and writes to disk in the background, so a later getExpiredReport on the
     * same SharedPreferences sees the value.
     */
    public void saveExpiredReport(@NotNull String jhhUserId, @NotNull String language, @NotNull String response, @NotNull SharedPreferences sharedPreferences){
        String key = jhhUserId + language + "expired";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, response );
        editor.apply();
    }

    public void saveIndexPage(@NotNull String jhhUserId, @NotNull String language, @NotNull String response, @NotNull SharedPreferences sharedPreferences){
        String key = jhhUserId + language + "IndexPage";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, response );
        editor.apply();
    }

    /**
     * The key must stay identical to the one built in getSectionItemDetails, or the saved details
     * are never found.
     */
    public void saveSectionItemDetails(@NotNull String jhhUserId, @NotNull String language, @NotNull String sectionName, @NotNull String itemId, @NotNull String response, @NotNull SharedPreferences sharedPreferences){
        String key = jhhUserId + language + sectionName + itemId + "detail";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, response );
        editor.apply();
    }

    public void saveSectionRecommendations(@NotNull String jhhUserId, @NotNull String language, @NotNull String sectionName, @NotNull String itemName, @NotNull String response, @NotNull SharedPreferences sharedPreferences){
        String key = jhhUserId + language + sectionName + itemName + "recommendation";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, response );
        editor.apply();
    }

    /**
     * Writes the key that getSectionSummary reads; an empty response string would be stored but
     * later rejected by that getter.
     */
    public void saveSectionSummary(@NotNull String jhhUserId, @NotNull String language, @NotNull String sectionName, @NotNull String response, @NotNull SharedPreferences sharedPreferences){
        String key = jhhUserId + language + sectionName + "summary";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, response );
        editor.apply();
    }

    /**
     * The argument order itemId then itemName matches getSymptoms; swapping them gives a different
     * key.
     */
    public void saveSymptoms(@NotNull String jhhUserId, @NotNull String language, @NotNull String itemId, @NotNull String itemName, @NotNull String response, @NotNull SharedPreferences sharedPreferences){
        String key = jhhUserId + language + itemId + itemName + "symptoms";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, response );
        editor.apply();
    }
}
