/*
 * Contract for reading a version number and a display name from a Context.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;

public interface ConfigSource {
    int getVersion(Context context) throws JSONException;

    String getDisplayName(Context context);
}
