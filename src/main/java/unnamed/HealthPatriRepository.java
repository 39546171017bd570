/*
 * Fetches health-record data from remote endpoints and turns each JSON reply into a typed response
 * object with Gson, and sends consent, sharing and event updates the same way. Each request method
 * builds a URL and a string-to-string payload, then calls requestJson either on networkSource
 * directly (care-team base URL or doctor-list URL) or on its getApiService() (integration service,
 * consent and config URLs). All methods except publishEvent throw NetworkException when the
 * serialized reply fails TextUtils2.isNotEmpty, then map it. The index-page, section, symptom and
 * expired-report fetches also hand the raw JSON text to patriCache, together with their request
 * keys and the caller's SharedPreferences. All methods share the one Gson instance and network
 * source, and keep no other state between calls.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;

import com.hh.integration.data.base.patri.network.response.GetExpiredReportForUserResponse;
import com.hh.integration.data.base.patri.network.response.GetHealthPatriConsentMessage;
import com.hh.integration.data.base.patri.network.response.GetHealthPatriConsentResponse;
import com.hh.integration.data.base.patri.network.response.GetIndexPageResponse;
import com.hh.integration.data.base.patri.network.response.GetListedConditionsResponse;
import com.hh.integration.data.base.patri.network.response.GetMyCareTeamResponse;
import com.hh.integration.data.base.patri.network.response.GetSectionItemDetailsResponse;
import com.hh.integration.data.base.patri.network.response.GetSectionRecommendationsForUserResponse;
import com.hh.integration.data.base.patri.network.response.GetSectionSummaryResponse;
import com.hh.integration.data.base.patri.network.response.GetSharedHealthPatriListResponse;
import com.hh.integration.data.base.patri.network.response.GetSymptomsForUserResponse;
import com.hh.integration.data.base.patri.network.response.HealthPatriFAQResponse;
import com.hh.integration.domain.patri.Conditions;
import com.hh.integration.domain.patri.Data;
import com.hh.integration.domain.patri.Entities;
import com.hh.integration.domain.patri.EventInfo;
import com.hh.integration.domain.patri.Event_data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HealthPatriRepository {
    /**
     * Holds an instance of the nested Companion type; nothing in this class reads it.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Public and non-final, so callers can replace the network source after construction; each
     * request reads this field at call time, so a replacement takes effect on the next call.
     */
    @NotNull
    public HealthConfig networkSource;
    /**
     * Receives the raw reply JSON from the fetches that take SharedPreferences; it is created per
     * repository and is only written to here, never read back.
     */
    @NotNull
    public final LocalPatriSource patriCache;
    /**
     * One Gson instance serves every reply parse and also the event serialization in publishEvent.
     */
    @NotNull
    public final Gson jsonMapper;

    /**
     * Only the network source is injected; the Gson mapper and the cache are created fresh for
     * each repository.
     */
    public HealthPatriRepository(@NotNull HealthConfig networkSource) {
        this.networkSource = networkSource;
        this.jsonMapper = new Gson();
        this.patriCache = new LocalPatriSource();
    }


    /**
     * Requests the shared-list endpoint under the care-team base URL with an empty payload; the
     * result is not cached.
     */
    public GetSharedHealthPatriListResponse fetchSharedHealthPatriList() throws JSONException, NetworkException {
        String url = networkSource.getCareTeamBaseUrl() +
                "/health_patri/v1/my_health_patri/shared_list";
        Map<String, String> payload = new HashMap<>();
        JSONObject json = networkSource.requestJson(url, payload);
        // The reply is rendered back to text once for this check and again for Gson; a reply that
        // fails TextUtils2.isNotEmpty becomes a NetworkException instead of being parsed.
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetSharedHealthPatriListResponse result = jsonMapper.fromJson(json.toString(),
                GetSharedHealthPatriListResponse.class);
        return result;
    }

    /**
     * The context is used only to store the color indicator, and sharedPreferences only for the
     * cache write.
     */
    public GetIndexPageResponse fetchIndexPage(Context context, String jhhId, String language,
                                               SharedPreferences sharedPreferences) throws JSONException, NetworkException {
        String url = networkSource.getApiService().getBaseUrl() + "/appintegrationservice/v1/health-patri-service/api/get_index_page";
        Map<String, String> payload = new HashMap<>();
        payload.put("jhh_id", jhhId); 
        payload.put("language", language);
        JSONObject json = networkSource.getApiService().requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetIndexPageResponse result = jsonMapper.fromJson(json.toString(),
                GetIndexPageResponse.class);
        // Runs before the cache write, so an exception from getContents() or storeColorIndicator
        // reaches the caller and leaves the cache untouched.
        networkSource.storeColorIndicator(jhhId, context, result.getContents().getColor_indicator());
        //save in cache
        patriCache.saveIndexPage(jhhId, language, json.toString(), sharedPreferences);
        return result;
    }

    /**
     * Unlike most fetches, the URL comes whole from getAllDoctorListUrl and the request goes
     * through networkSource directly with an empty payload.
     */
    public GetMyCareTeamResponse fetchMyCareTeam() throws JSONException, NetworkException {
        String url = networkSource.getAllDoctorListUrl();
        Map<String, String> payload = new HashMap<>();
        JSONObject json = networkSource.requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetMyCareTeamResponse result = jsonMapper.fromJson(json.toString(),
                GetMyCareTeamResponse.class);
        return result;
    }

    public GetSectionItemDetailsResponse fetchSectionItemDetails(String jhhId, String language,
                                                                 String sectionName, String itemID,
                                                                 SharedPreferences sharedPreferences) throws JSONException, NetworkException {
        // The path contains section_name and item_id literally; the actual values travel in the
        // payload, not in the URL.
        String url = networkSource.getApiService().getBaseUrl() + "/appintegrationservice/v1/health-patri-service/api/section_name/item_id/details";
        Map<String, String> payload = new HashMap<>();
        payload.put("jhh_id", jhhId); 
        payload.put("language", language);
        payload.put("section_name", sectionName);
        payload.put("item_id", itemID);
        JSONObject json = networkSource.getApiService().requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        // Parsing happens before caching, so a reply that Gson cannot map throws and is never
        // stored.
        GetSectionItemDetailsResponse result = jsonMapper.fromJson(json.toString(),
                GetSectionItemDetailsResponse.class);
        //save on cache
        patriCache.saveSectionItemDetails(jhhId, language, sectionName, itemID, json.toString(), sharedPreferences);
        return result;
    }

    /**
     * Same flow as fetchSectionItemDetails but keyed by item name instead of item id; the same
     * four keys are passed on to the cache.
     */
    public GetSectionRecommendationsForUserResponse fetchSectionRecommendations(String jhhId, String language,
                                                                                String sectionName, String itemName,
                                                                                SharedPreferences sharedPreferences) throws JSONException, NetworkException {
        String url = networkSource.getApiService().getBaseUrl() + "/appintegrationservice/v1/health-patri-service/api/section_name/get_recommendations";
        Map<String, String> payload = new HashMap<>();
        payload.put("jhh_id", jhhId);  
        payload.put("language", language);
        payload.put("section_name", sectionName);
        payload.put("item_name", itemName);  
        JSONObject json = networkSource.getApiService().requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetSectionRecommendationsForUserResponse result = jsonMapper.fromJson(json.toString(),
                GetSectionRecommendationsForUserResponse.class);
        //save in cache
        patriCache.saveSectionRecommendations(jhhId, language, sectionName, itemName, json.toString(), sharedPreferences);
        return result;
    }

    /**
     * Keyed only by user, language and section; the cache receives those three keys plus the raw
     * JSON.
     */
    public GetSectionSummaryResponse fetchSectionSummary(String jhhId, String language, String sectionName,
                                                         SharedPreferences sharedPreferences) throws JSONException, NetworkException {
        String url = networkSource.getApiService().getBaseUrl() + "/appintegrationservice/v1/health-patri-service/api/section_name/summary";
        Map<String, String> payload = new HashMap<>();
        payload.put("jhh_id", jhhId);  
        payload.put("language", language);
        payload.put("section_name", sectionName);
        JSONObject json = networkSource.getApiService().requestJson(url, payload);
        json.toString();
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetSectionSummaryResponse result = jsonMapper.fromJson(json.toString(),
                GetSectionSummaryResponse.class);
        //save in cache
        patriCache.saveSectionSummary(jhhId, language, sectionName, json.toString(), sharedPreferences);
        return result;
    }

    /**
     * Takes both the item id and the item name; both go into the payload and both are handed to
     * saveSymptoms.
     */
    public GetSymptomsForUserResponse fetchSymptomsForUser(String jhhId, String language,
                                                          String itemID, String itemName,
                                                              SharedPreferences sharedPreferences) throws JSONException, NetworkException {
        String url = networkSource.getApiService().getBaseUrl() + "/appintegrationservice/v1/health-patri-service/api/symptoms/summary";
        Map<String, String> payload = new HashMap<>();
        payload.put("jhh_id", jhhId);  
        payload.put("language", language);
        payload.put("item_id", itemID);
        payload.put("item_name", itemName);        
        JSONObject json = networkSource.getApiService().requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetSymptomsForUserResponse result = jsonMapper.fromJson(json.toString(),
        GetSymptomsForUserResponse.class);
        //save in cache
        patriCache.saveSymptoms(jhhId, language, itemID, itemName, json.toString(), sharedPreferences);
        return result;
    }

    /**
     * Only user and language identify this request and its cache entry.
     */
    public GetExpiredReportForUserResponse fetchExpiredReports(String jhhId, String language,
                                                               SharedPreferences sharedPreferences) throws JSONException, NetworkException {
        String url = networkSource.getApiService().getBaseUrl() + "/appintegrationservice/v1/health-patri-service/api/expired_reports";
        Map<String, String> payload = new HashMap<>();
        payload.put("jhh_id", jhhId);  
        payload.put("language", language);
        JSONObject json = networkSource.getApiService().requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetExpiredReportForUserResponse result = jsonMapper.fromJson(json.toString(),
                GetExpiredReportForUserResponse.class);
        //save in cache
        patriCache.saveExpiredReport(jhhId, language, json.toString(), sharedPreferences);
        return result;
    }

    /**
     * Same request shape as fetchExpiredReports but takes no SharedPreferences and caches nothing,
     * so every call goes to the network.
     */
    public GetListedConditionsResponse fetchListedConditions(String jhhId, String language) throws JSONException, NetworkException {
        String url = networkSource.getApiService().getBaseUrl() + "/appintegrationservice/v1/health-patri-service/api/get_all_listed_condtions";
        Map<String, String> payload = new HashMap<>();
        payload.put("jhh_id", jhhId);
        payload.put("language", language);
        JSONObject json = networkSource.getApiService().requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetListedConditionsResponse result = jsonMapper.fromJson(json.toString(),
                GetListedConditionsResponse.class);
        return result;
    }

    /**
     * Sends an empty payload to the consent-info URL and maps the reply without caching it.
     */
    public GetHealthPatriConsentResponse fetchConsentInfo() throws JSONException, NetworkException {
        String url = networkSource.getApiService().getConsentInfoUrl();
        HashMap<String, String> payload = new HashMap<>();
        JSONObject json = networkSource.getApiService().requestJson(url,payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");
        GetHealthPatriConsentResponse policyResponse = jsonMapper.fromJson(json.toString(), GetHealthPatriConsentResponse.class);
        return policyResponse;
    }

    /**
     * Each array is sent as Arrays.toString text, so a channel array {1, 2} becomes "[1, 2]" with
     * a space after each comma. The three arrays are sent as separate parameters, and nothing here
     * checks that their lengths match.
     */
    public GetHealthPatriConsentMessage updateConsent(@NotNull Integer[] consentChannel,
                                                      @NotNull Integer[] consentType, @NotNull Boolean[] consentStatus) throws JSONException, NetworkException {
        String url = networkSource.getApiService().getSetNotificationConsentUrl();
        Map<String, String> payload = new HashMap<>();
        payload.put("consent_channel", Arrays.toString(consentChannel));
        payload.put("consent_type", Arrays.toString(consentType));
        payload.put("consent_status", Arrays.toString(consentStatus));
        JSONObject json = networkSource.getApiService().requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetHealthPatriConsentMessage updateResponse = jsonMapper.fromJson(json.toString(),
                GetHealthPatriConsentMessage.class);
        return updateResponse;
    }

    /**
     * partnerId is serialized with JSONArray, so a list [3, 7] becomes "[3,7]" without spaces,
     * unlike the Arrays.toString form used by updateConsent. shared_with_type is always the
     * constant "Doctor", sharedWithId 42 is sent as "42", and shareDuration is sent unchanged as
     * valid_till.
     */
    public GetHealthPatriConsentMessage shareRecords(@NotNull List<Integer> partnerId,
                                                     int sharedWithId, @NotNull String shareDuration) throws JSONException, NetworkException {
        String url = networkSource.getCareTeamBaseUrl() + "/health_patri/v1/my_health_patri/share";
        Map<String, String> payload = new HashMap<>();
        payload.put("shared_with_type", "Doctor");
        payload.put("partner_consult_center_ids", new JSONArray(partnerId).toString());
        payload.put("shared_with_id", String.valueOf(sharedWithId));
        payload.put("valid_till", shareDuration);
        JSONObject json = networkSource.requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetHealthPatriConsentMessage updateResponse = jsonMapper.fromJson(json.toString(),
                GetHealthPatriConsentMessage.class);
        return updateResponse;
    }

    /**
     * The share ids go out as one JSONArray string, so [5, 9] is sent as "[5,9]". The reply is
     * mapped into the same message type that shareRecords returns.
     */
    public GetHealthPatriConsentMessage unshareRecords(@NotNull List<Integer> shareId) throws JSONException, NetworkException {
        String url = networkSource.getCareTeamBaseUrl() + "/health_patri/v1/my_health_patri/unshare";
        Map<String, String> payload = new HashMap<>();
        payload.put("share_ids", new JSONArray(shareId).toString());
        JSONObject json = networkSource.requestJson(url, payload);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        GetHealthPatriConsentMessage deleteResponse = jsonMapper.fromJson(json.toString(),
                GetHealthPatriConsentMessage.class);
        return deleteResponse;
    }

    /**
     * The FAQ comes from the generic config URL; the entity_type_and_name parameter selects the
     * entry, not the path.
     */
    public HealthPatriFAQResponse fetchHealthPatriFaq() throws JSONException, NetworkException {
        String url = networkSource.getApiService().getConfigUrl();
        Map<String, String> params = new HashMap<>();
        params.put("entity_type_and_name", "FAQAppConfig::HealthPatriFAQAppConfigV1");
        JSONObject json = networkSource.getApiService().requestJson(url, params);
        if (!TextUtils2.isNotEmpty(json.toString()))
            throw new NetworkException("Error getting data");

        HealthPatriFAQResponse faqResponse = jsonMapper.fromJson(json.toString(),
                HealthPatriFAQResponse.class);
        return faqResponse;
    }

    /**
     * Builds one event that covers every item in allEntities and marks which ones the caller
     * selected, then posts it. The result is always a ListedConditions over an empty list,
     * whatever the reply holds.
     */
    public ListedConditions publishEvent(@NotNull String eventName, @NotNull List<Conditions> entities,
                                         @NotNull List<Conditions> allEntities) throws JSONException, NetworkException {
        Entities entity;
        Event_data event_data;

        List<Entities> entity_list = new ArrayList<>();
        // Each item in allEntities yields exactly one Entities entry, in the same order, so
        // duplicates in allEntities produce duplicate entries. For example, allEntities [A, B, C]
        // with entities [B] gives the flags "false", "true", "false".
        for (int i = 0; i < allEntities.size(); i++) {
            Conditions temp = allEntities.get(i);

            // Membership uses List.contains and so depends on how Conditions defines equals; items
            // in entities that are absent from allEntities are not sent at all.
            if (entities.contains(allEntities.get(i))) {
                entity = new Entities(temp.getEntityType(), temp.getEntityName(), temp.getEntityId(),
                        new Data("true", "", "", "Mumbai", "NA"));
                entity_list.add(entity);
            } else {
                entity = new Entities(temp.getEntityType(), temp.getEntityName(), temp.getEntityId(),
                        new Data("false", "", "", "Mumbai", "NA"));
                entity_list.add(entity);
            }
        }

        // With no account in AppContext, both jhhId and the language parameter become null;
        // HashMap accepts null values, so the request still goes out with them.
        Account account = AppContext.account;
        String jhhId = account != null ? account.getUserId() : null;
        String sessionId = ConnectivityHelper.INSTANCE.getSessionId();

        event_data = new Event_data(entity_list);
        // The event is nested as the entity list inside Event_data inside EventInfo, and Gson
        // turns the whole tree into the single string sent as the event parameter.
        EventInfo eventInfo = new EventInfo(sessionId, "emp_xp", jhhId, "", "17.880982",
                "15.180580", eventName, event_data);
        String body = jsonMapper.toJson(eventInfo);
        body.toString();

        Map<String, String> payload = new HashMap<>();
        payload.put("event", body);
        payload.put("jhh_id", jhhId);
        payload.put("language", account != null ? account.getLanguage() : null);

        String url = networkSource.getApiService().getBaseUrl() +
                "/appintegrationservice/v1/uaas-event-publisher-platform/api/event";

        // The reply is fetched and checked but never parsed, and an empty reply raises no
        // NetworkException here, unlike in the other methods.
        JSONObject json = networkSource.getApiService().requestJson(url, payload);
        if (TextUtils2.isNotEmpty(json.toString()))
            json.toString();
        List<Conditions> list = CollectionsKt.emptyList();
        return new ListedConditions(list);
    }

    /**
     * Declares nothing beyond its public no-argument constructor.
     */
    public static final class Companion {
        public Companion() {
        }
    }


}
