/*
 * Forwards to Resources.getValueForDensity, which fills outValue with the resource's value for the
 * given density.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public class ResourceUtils {

    public static void getResourceValue(Resources r, int id, int density, TypedValue outValue, boolean resolveRefs) {
        r.getValueForDensity(id, density, outValue, resolveRefs);
    }
}
