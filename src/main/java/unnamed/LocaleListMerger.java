package unnamed;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Merges locale lists. A linked hash set drops null and duplicate locales
 * while keeping the order in which they first appear.
 */
public final class LocaleListMerger {

    /**
     * Returns the locales of {@code one} followed by those of {@code other}, without duplicates;
     * a locale keeps the position of its first occurrence.
     */
    public static LocaleListCompat combine(LocaleListCompat one, LocaleListCompat other) {
        Set<Locale> inputLocales = new LinkedHashSet<>();
        for (int i = 0; i < one.size() + other.size(); i++) {
            final Locale l = i < one.size()
                    ? one.get(i)
                    : other.get(i - one.size());
            if (l != null) {
                inputLocales.add(l);
            }
        }
        return LocaleListCompat.create(inputLocales.toArray(
                new Locale[inputLocales.size()]));
    }

    /**
     * Returns {@code result} merged with {@code preferred}, or an empty list when
     * {@code result} is null or empty.
     */
    public static LocaleListCompat combineIfNotEmpty(LocaleListCompat result,
            LocaleListCompat preferred) {
        return result == null || result.isEmpty()
                ? LocaleListCompat.getEmptyLocaleList()
                : combine(result, preferred);
    }

}
