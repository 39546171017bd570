/*
 * Stores and reads the PIN timer settings under the SettingsKey.PIN_SETTINGS key. upload clears
 * any previously stored entry through AccountRepository, then saves the new JSON through the local
 * store if no entry is found. fetchData loads the stored entry and attaches its parsed timer
 * items. schedule hands a timer value to the timer controller on a new background thread and
 * reports back through a SyncCallback.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;

public class PinTimerSettings<T> implements DataSyncer {
    /**
     * Holds six built-in choices whose timer values are in milliseconds. For example, 600000 ms is
     * 600 s, the 10 minutes in its title, and -1 belongs to the login-only choice.
     */
    public final String timerOptionsJson = "{\n" +
            "  \"data\" : [\n" +
            "    {\n" +
            "      \"title\" : \"Only on Login\",\n" +
            "      \"timer\" : -1\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\" : \"If away for 10 mins\",\n" +
            "      \"timer\" : 600000\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\" : \"If away for 15 mins\",\n" +
            "      \"timer\" : 900000\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\" : \"If away for 30 mins\",\n" +
            "      \"timer\" : 1800000\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\" : \"If away for 1 hour\",\n" +
            "      \"timer\" : 3600000\n" +
            "    },\n" +
            "    {\n" +
            "      \"title\" : \"If away for 5 hours\",\n" +
            "      \"timer\" : 18000000\n" +
            "    }\n" +
            "  ]\n" +
            "}";
    public final LocalStore localStore;
    public final TimerController timerController;

    public PinTimerSettings() {
        localStore = new PinStore();
        timerController = new JsonRequestHandler();
    }

    /**
     * Does nothing when timerController is null. ApiErrors.ApiException messages go to
     * onSyncStarted and any other exception to onSyncFailed, both only when callback is non-null.
     */
    private void applyTimer(long minutes, SyncCallback callback) {
        if (timerController != null) {
            try {
                timerController.fetchResponse(minutes);
                callback.onSyncProgress(minutes);
            } catch (Exception ex) {
                if (ex instanceof ApiErrors.ApiException) {
                    String errorMessage = ex.getMessage();
                    if (callback != null) {
                        callback.onSyncStarted(errorMessage);
                    }
                } else {
                    if (callback != null) {
                        callback.onSyncFailed(ex.getMessage(), ex);
                    }
                }
            }
        }
    }

    @Override
    public void schedule(long minutes, SyncCallback callback) {
        // Each call starts a new thread, so callback methods run off the caller's thread and
        // separate calls run in no fixed order relative to each other.
        new Thread(() -> applyTimer(minutes, callback)).start();
    }

    @Override
    public void upload(String timerJson) throws JSONException {
        // This is the key name, not a stored value; hasPin later loads by it.
        String pinLocalTimer = SettingsKey.PIN_SETTINGS.getValue();
        FetchResult pinLocalTimerStored = fetchData();
        if (pinLocalTimerStored != null) {
            // Any existing entry is removed before hasPin runs, and storePin writes timerJson only
            // if hasPin then finds no text under the key.
            AccountRepository.getCurrentInstance().removePreference(SettingsKey.PIN_SETTINGS.getValue());
        }
        if (!hasPin(pinLocalTimer)) {
            storePin(timerJson);
        }
    }

    @Override
    public FetchResult fetchData() throws JSONException {
        FetchResult response = localStore.load(SettingsKey.PIN_SETTINGS.getValue());
        // A missing entry returns null without any parsing; otherwise the parsed items are set on
        // the same result object.
        if (response != null) {
            List<PinTimerItem> items = parseTimerItems(response.getJson());
            response.setTimerItems(items);
        }
        return response;
    }

    public final FetchResult createPinSettings(String pinSettings) {
        FetchResult response = null;
        if (!StringUtils.isEmptyOrNull(pinSettings)) {
            // The version is the decimal String.hashCode of the JSON, so equal JSON always gives
            // the same version, and that version may be negative.
            int version = pinSettings.hashCode();
            response = JsonUtils.create(SettingsKey.PIN_SETTINGS.getValue(), pinSettings, "" + version);
        }
        return response;
    }

    public boolean hasPin(String key) {
        if (localStore != null) {
            FetchResult localTimerSettings = localStore.load(key);
            // True only when an entry exists and its JSON has text; a null localStore gives false.
            if (localTimerSettings != null && StringUtils.hasText(localTimerSettings.getJson())) {
                return true;
            }
        }
        return false;
    }

    public void storePin(String pinSettings) {
        FetchResult response = createPinSettings(pinSettings);
        localStore.save(response);
    }

    public List<PinTimerItem> parseTimerItems(String json) throws JSONException {
        return JsonUtils.parseTimerItems(json);
    }
}
