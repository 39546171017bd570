/*
 * Both loads run on a single background thread, so a config load and a language save queued
 * together run in order, and results reach observers through postValue. Each load first checks the
 * connection and posts NO_INTERNET instead of starting. status carries the sequence: SHOW_LOADING,
 * then POPULATED or an error for the config, or HIDE_LOADING or LANGUAGE_ERROR for a language.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hh.core.shared.localization.config.SupportedLanguageModel;
import com.hh.healthhub.HealthHubApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Loads the language config and the strings of the chosen language off the main thread. The
 * config is stored as "lngConfig" before it is published, so LocalizedStrings can read it when
 * the screen reacts; the strings are published for the screen to store. A config whose version
 * field is missing is reported as VERSION_ERROR.
 */
public class LanguageSelectionViewModel extends ViewModel {
    public final MutableLiveData<LanguageStatus> status = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> config = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> strings = new MutableLiveData<>();
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();

    private final LanguageConfigSource source;
    /**
     * One thread keeps the fetches sequential; it is shut down in onCleared.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LanguageSelectionViewModel(LanguageConfigSource source) {
        this.source = source;
    }

    public MutableLiveData<LanguageStatus> getStatus() {
        return status;
    }

    public MutableLiveData<JSONObject> getConfig() {
        return config;
    }

    public MutableLiveData<JSONObject> getStrings() {
        return strings;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    /**
     * Checks connectivity on the calling thread and posts NO_INTERNET when offline, so callers
     * only need to return.
     */
    private boolean isOnline() {
        if (!AppUtils2.isNetworkConnected(HealthHubApplication.getInstance())) {
            status.postValue(LanguageStatus.NO_INTERNET);
            return false;
        }
        return true;
    }

    public void loadConfig() {
        if (!isOnline()) {
            return;
        }
        // Posted before the task is queued, so loading shows even while an earlier fetch is still
        // running.
        status.postValue(LanguageStatus.SHOW_LOADING);
        executor.execute(() -> {
            JSONObject result;
            try {
                result = source.fetchConfig();
            } catch (Throwable e) { // NetworkException is a Throwable
                Logger3.logException(e);
                status.postValue(LanguageStatus.CONFIG_ERROR);
                return;
            }
            // A null result and a result without a "version" key both give VERSION_ERROR; for
            // example {"languages": []} is rejected.
            if (result == null || !result.has("version")) {
                status.postValue(LanguageStatus.VERSION_ERROR);
                return;
            }
            // The whole object is saved as one string under a single key.
            AppPrefs.putLanguageString(HealthHubApplication.getInstance(), "lngConfig", result.toString());
            status.postValue(LanguageStatus.POPULATED);
            config.postValue(result);
        });
    }

    public void refresh() {
        loadConfig();
    }

    public void saveLanguage(SupportedLanguageModel language) {
        if (!isOnline()) {
            return;
        }
        status.postValue(LanguageStatus.SHOW_LOADING);
        executor.execute(() -> {
            try {
                JSONObject result = source.fetchLanguageConfig(language);
                // HIDE_LOADING is posted even when the source returns null, and strings then
                // carries null.
                status.postValue(LanguageStatus.HIDE_LOADING);
                strings.postValue(result);
            } catch (Throwable e) { // NetworkException is a Throwable
                Logger3.logException(e);
                status.postValue(LanguageStatus.LANGUAGE_ERROR);
            }
        });
    }

    @Override
    protected void onCleared() {
        // shutdown lets a fetch that is already queued finish, and the executor refuses any task
        // submitted after this.
        executor.shutdown();
    }
}
