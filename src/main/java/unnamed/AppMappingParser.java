/*
 * Turns a JSON response into one flat list of AppMapping objects. parseMappings reads the response
 * only when its status is "success" and it has "contents". For each contents entry it takes the
 * app_config.mappings array and hands each mapping object to parseMapping. parseMapping copies
 * each key present in the mapping onto a new AppMapping through its setters, and leaves setters
 * uncalled for absent keys. The methods live on the nested Companion, reached through the static
 * Companion field.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppMappingParser {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ArrayList<AppMapping> parseMappings(@NotNull JSONObject jsonObject) throws JSONException {
            // This list is returned empty when "status" is missing, when it is not "success", or
            // when "contents" is absent.
            ArrayList<AppMapping> arrayList = new ArrayList<>();
            if (jsonObject.has("status")) {
                String jsonValidateString = JsonStrings.getTrimmedString(jsonObject, "status", "");
                if (StringUtils.hasText(jsonValidateString) && jsonValidateString.equals("success") && jsonObject.has("contents")) {
                    JSONArray contents = jsonObject.getJSONArray("contents");
                    int length = contents.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject and getJSONArray throw JSONException when app_config or
                        // mappings is missing or has the wrong type, so no partial list is
                        // returned.
                        JSONArray mappings = contents.getJSONObject(i).getJSONObject("app_config").getJSONArray("mappings");
                        int mappingCount = mappings.length();
                        for (int m = 0; m < mappingCount; m++) {
                            JSONObject jObject = mappings.getJSONObject(m);
                            // Mappings from every contents entry are appended in order, so entries
                            // with 2 and 3 mappings yield a 5-element list.
                            arrayList.add(parseMapping(jObject));
                        }
                    }
                }
            }
            return arrayList;
        }

        public final AppMapping parseMapping(JSONObject mappingJson) throws JSONException {
            AppMapping appMapping = new AppMapping();
            // Without the key, setCategoryId is never called, so the AppMapping keeps its own
            // default rather than -1.
            if (mappingJson.has("category_id")) {
                String categoryId = JsonStrings.getTrimmedString(mappingJson, "category_id", "");
                // An empty category id is stored as -1
                if (categoryId.length() > 0) {
                    // parseInt throws NumberFormatException for non-numeric text such as "12a",
                    // and that exception propagates out of both methods.
                    appMapping.setCategoryId(Integer.parseInt(categoryId));
                } else {
                    appMapping.setCategoryId(-1);
                }
            }
            if (mappingJson.has("title")) {
                appMapping.setTitle(JsonStrings.getTrimmedString(mappingJson, "title", ""));
            }
            if (mappingJson.has("tag_title")) {
                appMapping.setTagTitle(JsonStrings.getTrimmedString(mappingJson, "tag_title", ""));
            }
            if (mappingJson.has("s_title")) {
                appMapping.setSTitle(JsonStrings.getTrimmedString(mappingJson, "s_title", ""));
            }
            if (mappingJson.has("tag_s_title")) {
                appMapping.setTagSTitle(JsonStrings.getTrimmedString(mappingJson, "tag_s_title", ""));
            }
            if (mappingJson.has("image_name")) {
                appMapping.setImageName(JsonStrings.getTrimmedString(mappingJson, "image_name", ""));
            }
            if (mappingJson.has("imageUrl")) {
                appMapping.setImageUrl(JsonStrings.getTrimmedString(mappingJson, "imageUrl", ""));
            }
            if (mappingJson.has("description")) {
                appMapping.setDescription(JsonStrings.getTrimmedString(mappingJson, "description", ""));
            }
            if (mappingJson.has("emptyStateTitle")) {
                appMapping.setEmptyStateTitle(JsonStrings.getTrimmedString(mappingJson, "emptyStateTitle", ""));
            }
            if (mappingJson.has("emptyStateSubTitle")) {
                appMapping.setEmptyStateSubTitle(JsonStrings.getTrimmedString(mappingJson, "emptyStateSubTitle", ""));
            }
            return appMapping;
        }
    }
}
