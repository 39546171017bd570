/*
 * Turns the dashboard's JSON replies into plain models. parseLayout keeps a few header fields plus
 * the complete reply text, and parseData builds one OtherDataModel per entry of the reply's result
 * array. Both methods are static and pass a JSONException up to the caller when a required key is
 * missing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the dashboard's layout and data replies into their models. */
public final class DynamicJsonParser {

    private DynamicJsonParser() {
    }

    public static DynamicLayoutModel parseLayout(JSONObject json) throws JSONException {
        DynamicLayoutModel model = new DynamicLayoutModel();
        // componentVersion is required, so getString throws when it is absent; the optString
        // fields below fall back to an empty string instead.
        model.componentVersion = json.getString("componentVersion");
        model.lastUpdateDate = json.optString("last_update_date");
        model.moduleName = json.optString("module_name");
        // Holds the complete reply, including the keys already copied into the fields above.
        model.layoutJson = json.toString();
        return model;
    }

    public static List<OtherDataModel> parseData(JSONObject json) throws JSONException {
        // A missing or non-array result throws; an empty array gives an empty list.
        JSONArray result = json.getJSONArray("result");
        List<OtherDataModel> models = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.getJSONObject(i);
            OtherDataModel model = new OtherDataModel();
            // Each item must have an id, or the whole parse throws and no list is returned.
            model.id = item.getString("id");
            model.componentType = item.optString("component_type");
            model.componentName = item.optString("component_name");
            model.checksum = item.optString("checksum");
            model.header = item.optString("header");
            // data stays null when the key is absent or its value is not an array; otherwise the
            // array is written back out as compact JSON text.
            model.data = item.optJSONArray("data") == null ? null : item.getJSONArray("data").toString();
            models.add(model);
        }
        return models;
    }
}
