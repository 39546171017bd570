package unnamed;

import com.hh.core.shared.localization.config.SupportedLanguageModel;

import org.json.JSONObject;

/**
 * Fetches the language config (supported languages and app settings) and the strings of one
 * language from the backend.
 */
public interface LanguageConfigSource {
    JSONObject fetchConfig();

    JSONObject fetchLanguageConfig(SupportedLanguageModel model);
}
