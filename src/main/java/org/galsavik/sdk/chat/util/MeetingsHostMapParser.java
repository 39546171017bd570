/*
 * Reads a JSON object stored in Preferences under the key passed as data and deserialises it with
 * Gson into a map from strings to string lists. A missing key falls back to an empty JSON object
 * and so gives an empty map. Malformed JSON is logged, and the empty map created up front is
 * returned.
 */
package org.galsavik.sdk.chat.util;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.libraries.Logger;
import org.galsavik.sdk.libraries.Preferences;
import org.json.JSONObject;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public final class MeetingsHostMapParser implements MapParser<String, List<? extends String>> {
   @NotNull
   private final Preferences preferences;

   public MeetingsHostMapParser(@NotNull Preferences preferences) {
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      this.preferences = preferences;
   }

   @Override
   @NotNull
   public HashMap parse(@NotNull String data) {
      Intrinsics.checkNotNullParameter(data, "data");
      HashMap map = new HashMap();

      try {
         String json = this.preferences.getString(data, (new JSONObject()).toString());

         // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds
         // lists of strings rather than untyped objects.
         Type type = (new TypeToken<HashMap<String, List<? extends String>>>() {
         }).getType();
         Gson gson = new Gson();
         map = (HashMap)gson.fromJson(json, type);
      } catch (JsonParseException exception) {
         Logger.error("MeetingsMapParser", exception.getLocalizedMessage(), (Throwable)exception);
      }
      return map;
   }
}
