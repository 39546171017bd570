package unnamed;

import android.content.SharedPreferences;

/**
 * Keeps the raw JSON of the health patri responses in the given preferences, so the screens can
 * show them offline. Each entry is keyed by its kind, the user's JHH id, the language and the
 * section/item it belongs to; a later save of the same key replaces the text.
 */
public final class ResponseCache {

    public void saveIndexPage(String jhhId, String language, String json, SharedPreferences preferences) {
        save(preferences, json, "index_page", jhhId, language);
    }

    public void saveSectionItemDetails(String jhhId, String language, String sectionName, String itemId,
                                       String json, SharedPreferences preferences) {
        save(preferences, json, "section_item_details", jhhId, language, sectionName, itemId);
    }

    public void saveSectionRecommendations(String jhhId, String language, String sectionName, String itemName,
                                           String json, SharedPreferences preferences) {
        save(preferences, json, "section_recommendations", jhhId, language, sectionName, itemName);
    }

    public void saveSectionSummary(String jhhId, String language, String sectionName, String json,
                                   SharedPreferences preferences) {
        save(preferences, json, "section_summary", jhhId, language, sectionName);
    }

    public void saveSymptoms(String jhhId, String language, String itemId, String itemName, String json,
                             SharedPreferences preferences) {
        save(preferences, json, "symptoms", jhhId, language, itemId, itemName);
    }

    public void saveExpiredReport(String jhhId, String language, String json, SharedPreferences preferences) {
        save(preferences, json, "expired_report", jhhId, language);
    }

    private static void save(SharedPreferences preferences, String json, String... keyParts) {
        if (preferences == null) {
            return;
        }
        preferences.edit().putString(String.join("_", keyParts), json).apply();
    }
}
