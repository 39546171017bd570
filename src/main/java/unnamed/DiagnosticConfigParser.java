/*
 * Parses diagnostic configuration JSON with one shared Gson instance and returns the app
 * configuration of the first contents entry. A null parse result or an empty contents list is
 * raised as a checked Exception that escapes without a throws clause.
 */
package unnamed;

import com.hh.integration.domain.utils.DiagnosticAppConfig;
import com.hh.integration.domain.utils.DiagnosticConfigData;

import org.jetbrains.annotations.NotNull;
import com.google.gson.Gson;

public final class DiagnosticConfigParser {

    @NotNull
    public static final DiagnosticConfigParser INSTANCE = new DiagnosticConfigParser();

    @NotNull
    public static final Gson jsonCodec = new Gson();

    @NotNull
    public final DiagnosticAppConfig parseAppConfig(@NotNull String configJson) {
        final Gson jsonCodec = getJsonCodec();

        final DiagnosticConfigData json= jsonCodec.fromJson(configJson, DiagnosticConfigData.class);
        // Gson yields null for empty input, so blank text and a document with no contents both end
        // in the same exception.
        if (json == null || json.getContents().isEmpty()) {
            throw sneakyThrow(new Exception("Error loading diagnostic config"));
        }
        // Only the first contents entry is read; any later entries are ignored.
        return json.getContents().get(0).getApp_config();
    }

    @NotNull
    public final Gson getJsonCodec() {
        return jsonCodec;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
