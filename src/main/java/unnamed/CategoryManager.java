package unnamed;

import com.hh.healthhub.HealthHubApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The record categories of the app config ("app_config.mappings"), kept in memory once loaded.
 * They are loaded from the category config response the app stored under
 * "report_category_config", parsed by AppMappingParser. The screens reach the same registry as
 * {@link #registry}, {@link #Companion} and through {@link DownloadRegistry}.
 */
public final class CategoryManager {

    public static final Registry registry = new Registry();
    public static final Registry Companion = registry;

    private CategoryManager() {
    }

    public static final class Registry {
        private final List<AppMapping> categories = new ArrayList<>();

        private Registry() {
        }

        /** Parses the stored category config; an absent or unreadable config leaves the list empty. */
        public synchronized void loadCategories() {
            categories.clear();
            try {
                String config = AppPrefs.getEncryptedString(HealthHubApplication.getAppContext(), "report_category_config");
                if (config != null && !config.isEmpty()) {
                    categories.addAll(AppMappingParser.Companion.parseMappings(new JSONObject(config)));
                }
            } catch (Exception e) {
                Logger3.logException(e);
            }
        }

        public synchronized List<AppMapping> getCategories() {
            return new ArrayList<>(categories);
        }

        public List<AppMapping> getCachedCategories() {
            return getCategories();
        }

        public List<AppMapping> getCategoryList() {
            return getCategories();
        }

        /** The index of the category of that id in the loaded list, or -1. */
        public synchronized int getPosition(int categoryId) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCategoryId() == categoryId) {
                    return i;
                }
            }
            return -1;
        }

        /** The category of that id, or null when none is loaded. */
        public synchronized AppMapping getCategory(int categoryId) {
            for (AppMapping category : categories) {
                if (category.getCategoryId() == categoryId) {
                    return category;
                }
            }
            return null;
        }
    }

    public static final class DownloadRegistry {
        private DownloadRegistry() {
        }

        public static List<AppMapping> getCategories() {
            return registry.getCategories();
        }

        /** The category of that id; an unknown id gets a blank mapping carrying the id. */
        public static AppMapping fromId(int categoryId) {
            AppMapping category = registry.getCategory(categoryId);
            if (category == null) {
                category = new AppMapping();
                category.setCategoryId(categoryId);
            }
            return category;
        }

        /** The id of the category whose localized title is that text, or -1. */
        public static int getCategoryId(String displayName) {
            for (AppMapping category : registry.getCategories()) {
                if (LocalizedStrings.getInstance().getString(category.getTitleKey()).equals(displayName)) {
                    return category.getCategoryId();
                }
            }
            return -1;
        }

        /** The icon file of the category whose localized title is that text ("" when none). */
        public static String getDocumentIcon(String displayName) {
            for (AppMapping category : registry.getCategories()) {
                if (LocalizedStrings.getInstance().getString(category.getTitleKey()).equals(displayName)) {
                    return category.getIconName() + ".png";
                }
            }
            return "";
        }
    }
}
