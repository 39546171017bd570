/*
 * Fetches app-wide and per-language configuration as JSON by POSTing to fixed endpoints, with a
 * fresh header map built on each call. Both fetch methods pass any failure through sneakyThrow, so
 * checked exceptions from the network client reach the caller without being declared.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.hh.core.shared.localization.config.SupportedLanguageModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ConfigApiClient implements LanguageConfigSource {

  @Inject
  public ConfigApiClient() {
    super();
  }

  @Override
  @NotNull
  public JSONObject fetchLanguageConfig(@NotNull SupportedLanguageModel model) {
    try {
      Intrinsics.checkNotNullParameter(model, "model");
      String url = ApiEndpoints.languageConfigPath;
      Map<String,String> headers = new HashMap<>();
      headers.put("app_id", "YOUR_APP_ID");
      // The language header carries the model's code, so each supported language gets its own
      // config response.
      headers.put("language", model.getCode());
      return new NetworkRequestClient(new HttpRequest(url,headers)).postRequest();
    } catch (Throwable thrown) {
      // sneakyThrow never returns normally; the throw keyword here only tells the compiler that
      // the method ends.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public JSONObject fetchConfig() {
    try {
      String url = ApiEndpoints.appConfigPath;
      Map<String,String> headers = new HashMap<>();
      headers.put("app_id", "YOUR_APP_ID");
      return new NetworkRequestClient(new HttpRequest(url,headers)).postRequest();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
    // throwable propagates unchanged.
    throw (T) thrown;
  }
}
