/*
 * Reads a Bundle entry with a type check and a default, and writes one value under the fixed key
 * "value". Doubles and longs are stored as their own types, and anything else is stored as its
 * string form.
 */
package unnamed;

import android.os.Bundle;

public final class BundleValues {
	public static Object getTypedBundleValue(Bundle bundle, String key, Class<?> clazz, Object defaultVal) {
		if (bundle.get(key) == null) {
			return defaultVal;
		} else {
			// isAssignableFrom also accepts subclasses, so an Integer stored under key passes when
			// clazz is Number.
			if (!clazz.isAssignableFrom(bundle.get(key).getClass())) {
				throw new IllegalStateException(
						String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
								key,
								clazz.getCanonicalName(),
								bundle.get(key).getClass().getCanonicalName()));
			}

			return bundle.get(key);
		}
	}

	public static void putBundleValue(Bundle bundle, Object obj) {
		if (obj instanceof Double) {
			bundle.putDouble("value", (Double) obj);
		} else if (obj instanceof Long) {
			bundle.putLong("value", (Long) obj);
		} else {
			bundle.putString("value", obj.toString());
		}

	}
}
