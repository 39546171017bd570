/*
 * Loads a JSON object from Preferences under the key passed as data and parses it with Gson into a
 * map from strings to Booleans. An absent key falls back to an empty JSON object, which gives an
 * empty map. A JsonParseException is logged, and the empty map created up front is returned.
 */
package org.galsavik.sdk.chat.util;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.libraries.Logger;
import org.galsavik.sdk.libraries.Preferences;
import org.json.JSONObject;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public final class OfficialMeetingMapParser implements MapParser<String, Boolean> {
   @NotNull
   private final Preferences preferences;

   public OfficialMeetingMapParser(@NotNull Preferences preferences) {
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      this.preferences = preferences;
   }

   @Override
   @NotNull
   public HashMap<String, Boolean> parse(@NotNull String data) {
      Intrinsics.checkNotNullParameter(data, "data");
      HashMap map = new HashMap();

      try {
         String json = this.preferences.getString(data, (new JSONObject()).toString());

         // The anonymous TypeToken subclass carries the HashMap<String, Boolean> type to Gson at
         // runtime.
         Type type = (new TypeToken<HashMap<String, Boolean>>() {
         }).getType();
         Gson gson = new Gson();
         map = (HashMap)gson.fromJson(json, type);
      } catch (JsonParseException exception) {
         Logger.error("OfficialMeetingMapParser", exception.getLocalizedMessage(), (Throwable)exception);
      }
      return map;
   }
}
