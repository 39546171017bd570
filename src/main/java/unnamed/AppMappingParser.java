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

        /**
         * Returns an empty list unless "status" reads exactly "success" and "contents" is present.
         * Otherwise the mappings of every content entry are flattened into one list, in order.
         */
        @NotNull
        public final ArrayList<AppMapping> parseMappings(@NotNull JSONObject jsonObject) throws JSONException {
            ArrayList<AppMapping> arrayList = new ArrayList<>();
            if (jsonObject.has("status")) {
                String jsonValidateString = JsonStrings.getTrimmedString(jsonObject, "status", "");
                if (StringUtils.hasText(jsonValidateString) && jsonValidateString.equals("success") && jsonObject.has("contents")) {
                    JSONArray jSONArray = jsonObject.getJSONArray("contents");
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        // Each entry must carry app_config.mappings. A missing key throws
                        // JSONException, which aborts the whole parse, so no partial list is
                        // returned.
                        JSONArray jSONArray2 = jSONArray.getJSONObject(i).getJSONObject("app_config").getJSONArray("mappings");
                        int length2 = jSONArray2.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            JSONObject jObject = jSONArray2.getJSONObject(i2);
                            arrayList.add(parseMapping(jObject));
                        }
                    }
                }
            }
            return arrayList;
        }

        /**
         * Only keys present in the object are set. Absent keys leave the AppMapping defaults
         * untouched, and present string values fall back to "" via getTrimmedString.
         */
        public final AppMapping parseMapping(JSONObject jSONObject) throws JSONException {
            AppMapping appMapping = new AppMapping();
            String str = "";
            if (jSONObject.has("category_id")) {
                String categoryId = JsonStrings.getTrimmedString(jSONObject, "category_id", "");
                // An empty category id is stored as -1
                if (categoryId.length() > 0) {
                    // A non-numeric id such as "12a" throws NumberFormatException. It is not
                    // caught here and is not a JSONException.
                    appMapping.setCategoryId(Integer.parseInt(categoryId));
                } else {
                    appMapping.setCategoryId(-1);
                }
            }
            if (jSONObject.has("title")) {
                String jsonValidateString = JsonStrings.getTrimmedString(jSONObject, "title", str);
                appMapping.setTitle(jsonValidateString);
            }
            if (jSONObject.has("tag_title")) {
                String jsonValidateString2 = JsonStrings.getTrimmedString(jSONObject, "tag_title", str);
                appMapping.setTagTitle(jsonValidateString2);
            }
            if (jSONObject.has("s_title")) {
                String jsonValidateString3 = JsonStrings.getTrimmedString(jSONObject, "s_title", str);
                appMapping.setSTitle(jsonValidateString3);
            }
            if (jSONObject.has("tag_s_title")) {
                String jsonValidateString4 = JsonStrings.getTrimmedString(jSONObject, "tag_s_title", str);
                appMapping.setTagSTitle(jsonValidateString4);
            }
            if (jSONObject.has("image_name")) {
                String jsonValidateString5 = JsonStrings.getTrimmedString(jSONObject, "image_name", str);
                appMapping.setImageName(jsonValidateString5);
            }
            if (jSONObject.has("imageUrl")) {
                String jsonValidateString6 = JsonStrings.getTrimmedString(jSONObject, "imageUrl", str);
                appMapping.setImageUrl(jsonValidateString6);
            }
            if (jSONObject.has("description")) {
                String jsonValidateString7 = JsonStrings.getTrimmedString(jSONObject, "description", str);
                appMapping.setDescription(jsonValidateString7);
            }
            if (jSONObject.has("emptyStateTitle")) {
                String jsonValidateString8 = JsonStrings.getTrimmedString(jSONObject, "emptyStateTitle", str);
                appMapping.setEmptyStateTitle(jsonValidateString8);
            }
            if (jSONObject.has("emptyStateSubTitle")) {
                String jsonValidateString9 = JsonStrings.getTrimmedString(jSONObject, "emptyStateSubTitle", str);
                appMapping.setEmptyStateSubTitle(jsonValidateString9);
            }
            return appMapping;
        }
    }
}
