package unnamed;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the JSON bodies of the chart records requests: the ids of the readings to delete, and the
 * readings to upload or save (each AttachmentItem with its fields as they are).
 */
public final class ChartJsonSerializer {

    private ChartJsonSerializer() {
    }

    /** The ids as a JSON array, in the given order. */
    public static String serializeIds(int[] ids) {
        JSONArray array = new JSONArray();
        for (int id : ids) {
            array.put(id);
        }
        return array.toString();
    }

    /** The readings as a JSON array of objects; null gives "null". */
    public static String serializeRecords(List<AttachmentItem> records) {
        return new Gson().toJson(records);
    }

    /** Same body as serializeRecords, under the name the entry screens use. */
    public static String toJson(List<AttachmentItem> records) {
        return serializeRecords(records);
    }

    /** One reading from its JSON form (the form serializeRecords writes). */
    public static AttachmentItem parseRecord(JSONObject json) {
        return new Gson().fromJson(json.toString(), AttachmentItem.class);
    }
}
