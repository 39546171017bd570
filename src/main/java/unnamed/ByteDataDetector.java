/*
 * Reports whether a value, or anything nested inside it, is a byte array. containsBytes returns
 * true for a byte[] itself and recurses depth-first through JSONArray elements and JSONObject
 * values, stopping at the first byte array it finds. Null and every other type count as false, and
 * hasBytes simply delegates to containsBytes.
 */
package unnamed;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByteDataDetector {
    public static final Logger LOG = Logger.getLogger(ByteDataDetector.class.getName());

    public static boolean containsBytes(Object obj) {
        if (obj == null) {
            return false;
        }
        else if (obj instanceof byte[]) {
            return true;
        }
        else if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray) obj;
            int size = array.length();
            for (int i = 0; i < size; i++) {
                Object entry = null;
                try {
                    // isNull is true for a missing slot and for the JSON null marker; both become
                    // null here, so the recursive call answers false for them.
                    entry = array.isNull(i) ? null : array.get(i);
                } catch (JSONException e) {
                    // A failed read ends the whole search with false instead of skipping the
                    // entry, even if later entries hold byte arrays.
                    LOG.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    return false;
                }
                if (containsBytes(entry)) {
                    return true;
                }
            }
        }
        else if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) obj;
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = null;
                try {
                    // This branch has no isNull check; a JSON null marker is not a byte array, so
                    // the recursive call falls through to false.
                    value = jsonObject.get(key);
                } catch (JSONException e) {
                    LOG.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
                if (containsBytes(value)) {
                    return true;
                }
            }
        }

        return false;
    }


    public static boolean hasBytes(Object obj) {
        return containsBytes(obj);
    }
}
