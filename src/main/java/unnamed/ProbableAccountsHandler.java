package unnamed;

import android.content.Intent;

import com.hh.healthhub.HealthHubApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsers of the account replies: the shared folders (parseRecord), the cities of a city search
 * (parseCities) and the probable accounts of a sync reply (handleAccounts), which are stored and
 * announced with the "probable_account" broadcast the wallet screens refresh on.
 */
public final class ProbableAccountsHandler {

    private ProbableAccountsHandler() {
    }

    /** A shared folder: its server id ("id") and name ("name"). */
    public static VersionedRecord parseRecord(JSONObject json) {
        VersionedRecord folder = new VersionedRecord();
        if (json.has("id")) {
            folder.setLevel(json.optInt("id"));
        }
        if (json.has("name")) {
            folder.setName(json.optString("name"));
        }
        return folder;
    }

    public static List<City> parseCities(Object response) throws JSONException {
        return LabJsonParser.parseCityList(response);
    }

    public static void handleAccounts(JSONObject probableAccounts) {
        AppPrefs.saveEncrypted(HealthHubApplication.getAppContext(), "probable_accounts", probableAccounts.toString());
        Intent intent = new Intent("probable_account");
        intent.putExtra("probable_account", "probable_account");
        HealthHubApplication.getAppContext().sendBroadcast(intent);
    }
}
