/*
 * Reads a JSON object stored in Preferences under the given key and turns it with Gson into a
 * String-to-String HashMap for MapParser callers.
 */
package org.galsavik.sdk.chat.util;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.libraries.Logger;
import org.galsavik.sdk.libraries.Preferences;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;

public final class DraftMessagesMapParser implements MapParser<String, String> {
   @NotNull
   private final Preferences preferences;

   public DraftMessagesMapParser(@NotNull Preferences preferences) {
      super();
      this.preferences = preferences;
   }

   @Override
   @NotNull
   public HashMap<String, String> parse(@NotNull String data) {
      HashMap<String, String> messagesMap = new HashMap();

      try {
         // The default passed is the text of an empty JSONObject, "{}", which Gson turns into an
         // empty map.
         String jsonString = this.preferences.getString(data, (new JSONObject()).toString());
         // The anonymous TypeToken subclass captures the generic type, so Gson builds String keys
         // and values instead of a raw map.
         Type type = (new TypeToken<HashMap<String, String>>() {}).getType();
         messagesMap = (HashMap)(new Gson()).fromJson(jsonString, type);
      } catch (JsonSyntaxException e) {
         Logger.error("DraftsMessagesMapParser", e.getLocalizedMessage(), e);
      }

      return messagesMap;
   }
}
