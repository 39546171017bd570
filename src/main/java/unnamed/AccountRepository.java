package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's data facade, one instance per process: getInstance(context) creates it on first use
 * (HealthHubApplication does so at start-up), getCurrentInstance() returns it afterwards (null
 * before). It holds the share rows of the PDF upload queue (PdfUploadStatus) by id and the country
 * table, and reads and writes the stored medical history (medical_info).
 */
public final class AccountRepository {

    private static AccountRepository instance;

    public final Context context;
    private final Map<Long, PdfUploadStatus> shares = new LinkedHashMap<>();

    private AccountRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AccountRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AccountRepository(context);
        }
        return instance;
    }

    public static AccountRepository getCurrentInstance() {
        return instance;
    }

    // --- shares (the PDF upload queue)

    public synchronized void saveShare(PdfUploadStatus share) {
        shares.put(share.getId(), share);
    }

    public synchronized PdfUploadStatus getShare(long id) {
        return shares.get(id);
    }

    /** Shares whose status id equals statusId, in the order they were saved. */
    public synchronized List<PdfUploadStatus> getSharesByStatus(int statusId) {
        List<PdfUploadStatus> result = new ArrayList<>();
        for (PdfUploadStatus share : shares.values()) {
            if (share.getStatusId() != null && share.getStatusId() == statusId) {
                result.add(share);
            }
        }
        return result;
    }

    public synchronized void updateShareState(long id, int progress) {
        PdfUploadStatus share = shares.get(id);
        if (share != null) {
            share.setProgress(progress);
        }
    }

    public synchronized void clearShare(long id) {
        shares.remove(id);
    }

    public synchronized void clearShares() {
        shares.clear();
    }

    // --- countries (the COUNTRY_DATA rows CountrySeeder stores, in the order saved)

    private final List<Attribute> countries = new ArrayList<>();

    public synchronized void saveAttributes(List<Attribute> attributes) {
        countries.addAll(attributes);
    }

    public synchronized int countAttributes() {
        return countries.size();
    }

    /** The country with the ISO code in the given list type (Attribute.TYPE_*), or null. */
    public synchronized AttributeView getAttribute(String countryIso, int priorityListType) {
        for (Attribute country : countries) {
            if (country.priorityListType == priorityListType && country.countryIso != null
                    && country.countryIso.equalsIgnoreCase(countryIso)) {
                return new AttributeView(country);
            }
        }
        return null;
    }

    // --- medical history: the profile's medical_info, a JSON object holding each AllergyCategory's
    // entries "~"-joined under the category's key (UserSession stores it from the profile reply,
    // AllergySelectionDialog after a successful save)

    public synchronized void setPreference(Context context, String medicalInfo) {
        AppPrefs.saveEncrypted(context, "medical_info", medicalInfo);
    }

    /** The stored medical_info ("" when none was stored). */
    public synchronized String getDeviceId(Context context) {
        String medicalInfo = AppPrefs.getEncryptedString(context, "medical_info");
        return medicalInfo == null ? "" : medicalInfo;
    }

    /** The stored entries of the category with the given code (AllergyCategory.getCode). */
    public synchronized List<String> getDeviceIds(Context context, int categoryCode) {
        List<String> entries = new ArrayList<>();
        AllergyCategory category = categoryOf(categoryCode);
        String medicalInfo = getDeviceId(context);
        if (category == null || StringUtils.isEmptyOrNull(medicalInfo)) {
            return entries;
        }
        try {
            String joined = new JSONObject(medicalInfo).optString(category.getKey(), "");
            for (String entry : joined.split("~")) {
                if (!entry.trim().isEmpty()) {
                    entries.add(entry);
                }
            }
        } catch (JSONException e) {
            Logger3.error(e);
        }
        return entries;
    }

    /**
     * The stored medical_info with the category's entries replaced by the given ones: the text to
     * send and, once the server took it, to store.
     */
    public synchronized String getDeviceNames(Context context, int categoryCode, List<String> entries) {
        JSONObject medicalInfo;
        try {
            String stored = getDeviceId(context);
            medicalInfo = StringUtils.isEmptyOrNull(stored) ? new JSONObject() : new JSONObject(stored);
        } catch (JSONException e) {
            medicalInfo = new JSONObject();
        }
        AllergyCategory category = categoryOf(categoryCode);
        if (category != null) {
            try {
                medicalInfo.put(category.getKey(), TextUtils.join("~", entries));
            } catch (JSONException e) {
                Logger3.error(e);
            }
        }
        return medicalInfo.toString();
    }

    private static AllergyCategory categoryOf(int categoryCode) {
        for (AllergyCategory category : AllergyCategory.values()) {
            if (category.getCode() == categoryCode) {
                return category;
            }
        }
        return null;
    }

    // --- notifications (the in-app list). NotificationHelper.trackNotification adds the tracked
    // ones, category and subcategory -1, id (priority) = the alarm's request code, message = the
    // local medicine reminder as JSON.

    private final List<Notification2> notifications = new ArrayList<>();

    public synchronized List<Notification2> getNotifications() {
        return new ArrayList<>(notifications);
    }

    public synchronized boolean hasNotification(int priority) {
        for (Notification2 notification : notifications) {
            if (notification.getPriority() == priority) {
                return true;
            }
        }
        return false;
    }

    public synchronized void handleNotification(Notification2 notification) {
        notifications.add(notification);
    }

    /** The tracked notifications as rows of id and JSON, in the order they were added. */
    public synchronized List<NotificationEntity> getLocalNotifications() {
        List<NotificationEntity> result = new ArrayList<>();
        for (Notification2 notification : notifications) {
            if (isTracked(notification)) {
                result.add(new NotificationEntity(notification.getPriority(), notification.getMessage()));
            }
        }
        return result;
    }

    public synchronized void clearTrackedNotification() {
        notifications.removeIf(AccountRepository::isTracked);
    }

    private static boolean isTracked(Notification2 notification) {
        return notification.getCategory() == -1 && notification.getSubCategory() == -1;
    }
}
