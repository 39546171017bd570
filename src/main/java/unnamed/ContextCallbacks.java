/*
 * Declares context-bound operations an implementer supplies: setup and release, string lookups by
 * id or name, bulk cart item add and remove, and setting an int mode.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public interface ContextCallbacks {

    void initialize(Context context);

    void release(Context context);

    String getSecretValue(Context context, String id);
    boolean addEntries(ArrayList<CartItem> items);
    boolean removeEntries(ArrayList<CartItem> items);
    String getStringValue(Context context, String name);
    void setFlag(Context application, int mode);
}
