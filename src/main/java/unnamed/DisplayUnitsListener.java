/*
 * Callback that receives the CleverTap display units as one list once they have loaded.
 */
package unnamed;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;

import java.util.ArrayList;

public interface DisplayUnitsListener {
    void onDisplayUnitsLoaded(ArrayList<CleverTapDisplayUnit> arrayList);
}
