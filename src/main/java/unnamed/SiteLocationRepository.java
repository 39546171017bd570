/*
 * Fetches the site list through an authenticated POST request wrapped in an RxJava Observable.
 * Each subscription runs the request and parses the JSON reply. A "success" status with a contents
 * array becomes a list of SiteLocationModel. Any other reply becomes an IllegalStateException on
 * the error channel.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import com.hh.healthhub.covid.model.sitelocation.SiteLocationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SiteLocationRepository implements Repository {

    @Override
    public Observable<List<SiteLocationModel>> loadSites() {
        // Observable.create runs the request once per subscriber, on the subscribing thread unless
        // a scheduler is applied.
        return Observable.create(SiteLocationRepository::subscribeSites);
    }

    /**
     * Only ApiException, NetworkException and an unsuccessful or incomplete response reach onError.
     * Any other exception propagates to the
     * caller.
     */
    public static void subscribeSites(ObservableEmitter<List<SiteLocationModel>> emitter) throws Exception {
        try {
            String path = ApiEndpoints.covidSiteListPath;
            HashMap<String, String> headers = new HashMap<>();
            UserSession.addAuthDetails(headers);
            AuthRequest request = new AuthRequest(path, headers);
            NetworkRequestClient networkRequestClient = new NetworkRequestClient(request);
            JSONObject response = networkRequestClient.postRequest();
            List<SiteLocationModel> sites = parseResponse(response);
            // Null means a non-success status or a missing contents array; an empty array still
            // yields an empty list that is emitted normally.
            if (sites == null) {
                emitter.onError(new IllegalStateException("Site list response was not successful"));
                return;
            }
            emitter.onNext(sites);
            emitter.onComplete();
        } catch (ApiException | NetworkException e) {
            emitter.onError(e);
        }
    }

    /**
     * Entries that are not JSON objects are skipped; a missing name becomes "" and a missing
     * active flag becomes false.
     */
    public static List<SiteLocationModel> parseSites(JSONArray sitesJSONArray) {
        List<SiteLocationModel> sites;
        if (sitesJSONArray != null) {
            sites = new ArrayList<>();
            int countryLength = sitesJSONArray.length();
            for (int i = 0; i < countryLength; ++i) {
                JSONObject siteJSON = sitesJSONArray.optJSONObject(i);
                if (siteJSON != null) {
                    SiteLocationModel site = new SiteLocationModel();
                    site.setId(siteJSON.optString("site_id"));
                    site.setName(siteJSON.optString("name", ""));
                    site.setActive(siteJSON.optBoolean("active", false));
                    sites.add(site);
                }
            }
        } else {
            // A null array gives an immutable empty list.
            sites = Collections.emptyList();
        }
        return sites;
    }

    public static List<SiteLocationModel> parseResponse(JSONObject response) {
        boolean success = isSuccess(response);
        if (!success) {
            return null;
        }
        JSONArray contents = response.optJSONArray("contents");
        if (contents != null) {
            return parseSites(contents);
        }
        return null;
    }

    public static boolean isSuccess(JSONObject response) {
        boolean success = false;
        if (response != null) {
            String status = response.optString("status", "");
            // The comparison ignores case, so "SUCCESS" passes; a missing status reads as "" and
            // fails.
            success = status.equalsIgnoreCase("success");
        }
        return success;
    }
}
