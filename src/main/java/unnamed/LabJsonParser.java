/*
 * Static helpers that turn lab-service JSON responses into model objects: partners, conditions,
 * test categories, cities, cart packages, recommended packages, suggestions, and payment and order
 * details. Most top-level methods cast an Object to an org.json JSONObject and look under its
 * "contents" key, then pass single entries to per-item parsers such as parseLabPackage,
 * parsePartnerDetails and parseLabTestPackage. Missing optional fields fall back through
 * JsonStrings to defaults like -1, empty strings, false or 0.0. Missing wrappers give null, an
 * empty list or an empty bean, depending on the method. A single static selectedIndex is shared by
 * every caller.
 */
package unnamed;

import android.os.Message;

import com.hh.healthhub.bat.model.CartExtraDetailsBean;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for lab service responses mapping json to respective objects
 */
public class LabJsonParser {
    /**
     * Mutable state held on the class itself, so all callers share it; in this file only the
     * accessors at the bottom read or write it, with no synchronisation.
     */
    public static int selectedIndex;

    /**
     * Methods that map json response data to respective object types
     */
    public static Suggestion createSuggestedItem(String title, String type, String display_type) {
        // Builds one Suggestion from the given strings; parseSuggestedItems builds the same shape
        // inline instead of calling this.
        Suggestion item = new Suggestion();
        item.setType(type);
        item.setDisplayType(display_type);
        item.setTitle(title);
        return item;
    }

    /**
     * Reads only the id, name, logo and the two payment flags, each with its default. Unlike
     * parsePartnerDetails, it does no null check on the object; parsePartnerArray uses this
     * lighter form for list entries.
     */
    public static Partner parsePartner(JSONObject partnerDetails) throws JSONException {
        Partner partner = new Partner();

        partner.setId(JsonStrings.optInt(partnerDetails, "id", -1));
        partner.setName(JsonStrings.getNonNullString(partnerDetails, "name", ""));
        partner.setLogoUrl(JsonStrings.getNonNullString(partnerDetails, "logo_url", ""));
        partner.setPayOnline(JsonStrings.optBoolean(partnerDetails, "pay_online", false));
        partner.setPayCash(JsonStrings.optBoolean(partnerDetails, "pay_cash", false));

        return partner;
    }

    /**
     * Reads the same five fields as parsePartner, plus the about text, the button texts and the
     * accreditations. A null object gives a default Partner rather than null, so both package
     * parsers always attach a partner when the key exists.
     */
    public static Partner parsePartnerDetails(JSONObject partnerDetails) throws JSONException {
        Partner partner = new Partner();
        if (partnerDetails == null) return partner;

        partner.setId(JsonStrings.optInt(partnerDetails, "id", -1));
        partner.setName(JsonStrings.getNonNullString(partnerDetails, "name", ""));
        partner.setLogoUrl(JsonStrings.getNonNullString(partnerDetails, "logo_url", ""));
        partner.setPayOnline(JsonStrings.optBoolean(partnerDetails, "pay_online", false));
        partner.setPayCash(JsonStrings.optBoolean(partnerDetails, "pay_cash", false));

        partner.setAboutPartner(JsonStrings.getNonNullString(partnerDetails, "about_partner", ""));
        partner.setPayOnlineButtonText(JsonStrings.getNonNullString(partnerDetails, "pay_online_button_text", ""));
        partner.setPayCashButtonText(JsonStrings.getNonNullString(partnerDetails, "pay_cash_button_text", ""));

        // Each accreditation string goes through AppUtils2.normalizeSpaces before it is stored.
        // getJSONArray throws JSONException if the value is not an array, and without the key no
        // accreditation list is set.
        if (partnerDetails.has("accreditation") && partnerDetails.get("accreditation") != null) {
            List<String> accreditationList = new ArrayList<>();
            JSONArray accreditationArray = partnerDetails.getJSONArray("accreditation");
            for (int index = 0; index < accreditationArray.length(); index++) {
                String accreditation = accreditationArray.getString(index);
                accreditation = AppUtils2.normalizeSpaces(accreditation);
                accreditationList.add(accreditation);
            }
            partner.setAccreditations(accreditationList);
        }

        return partner;
    }

    /**
     * The JSON keys do not match the setters one to one: id becomes the code, description the
     * label, created_at the subtitle and updated_at the note.
     */
    public static Payload parseConditionItem(JSONObject conditionItem) throws JSONException {
        Payload newItem = new Payload();
        newItem.setCode(JsonStrings.optInt(conditionItem, "id", -1));
        newItem.setTitle(JsonStrings.getNonNullString(conditionItem, "title", ""));
        newItem.setLabel(JsonStrings.getNonNullString(conditionItem, "description", ""));
        newItem.setSubtitle(JsonStrings.getNonNullString(conditionItem, "created_at", ""));
        newItem.setNote(JsonStrings.getNonNullString(conditionItem, "updated_at", ""));
        return newItem;
    }

    /**
     * A null item gives null, which parseTestCategories drops; a non-null item that is not a
     * JSONObject fails the cast with ClassCastException.
     */
    public static ConditionItem parseTestCategory(Object categoryItem) throws JSONException {
        ConditionItem conditionItem = null;
        if (categoryItem != null) {
            JSONObject categoryObject = (JSONObject) categoryItem;
            conditionItem = new ConditionItem();
            conditionItem.setId(JsonStrings.optInt(categoryObject, "id", -1));
            conditionItem.setTitle(JsonStrings.getNonNullString(categoryObject, "title", ""));
            conditionItem.setDescription(JsonStrings.getNonNullString(categoryObject, "description", ""));
        }
        return conditionItem;
    }

    /**
     * Follows the same null-in, null-out rule as parseTestCategory; parseCity relies on it when
     * there is no contents object.
     */
    public static City parseCityItem(Object cityItem) throws JSONException {
        City newItem = null;

        if (cityItem != null) {
            JSONObject cityObject = (JSONObject) cityItem;
            newItem = new City();
            newItem.setId(JsonStrings.optInt(cityObject, "id", -1));
            newItem.setCityName(JsonStrings.getNonNullString(cityObject, "city_name", ""));
        }

        return newItem;
    }

    /**
     * Package fields come from parseLabPackage, and the cart object then overrides only the keys
     * it has. Example: a package whose location city_name is "A", inside a cart object whose
     * city_name is "B", ends with "B". The cart's id is stored as the cart id, separate from the
     * package id.
     */
    public static CartItem buildCartPackage(JSONObject cartObject, JSONObject packageObject) throws JSONException {
        CartItem cartPackage = null;

        if (packageObject != null)
            cartPackage = parseLabPackage(packageObject);

        // A null package object or a null parse result gives null. A null cart object still
        // returns the bare package with no cart fields.
        if (cartObject == null || cartPackage == null) {
            return cartPackage;
        }
        if (cartObject.has("id")) {
            cartPackage.setCartId(JsonStrings.optInt(cartObject, "id", -1));
        }

        if (cartObject.has("city_name")) {
            cartPackage.setCityName(JsonStrings.getNonNullString(cartObject, "city_name", ""));
        }

        return cartPackage;
    }

    public static CartItem parseCartPackage(JSONObject cartItem) throws JSONException {
        // A cart entry with no packages key, or with an empty packages object, gives null, which
        // parseCartPackages skips. getJSONObject throws JSONException if packages is not an
        // object.
        if (cartItem == null || !cartItem.has("packages")) return null;
        JSONObject packageObject = cartItem.getJSONObject("packages");
        if (packageObject.length() == 0) return null;

        return buildCartPackage(cartItem, packageObject);
    }

    /**
     * Methods that parse array of json objects to respective object lists
     */
    public static List<Partner> parsePartnerArray(JSONArray partnersList) throws JSONException {
        // A null array gives an empty list. Every element must be a JSON object, or getJSONObject
        // throws JSONException and no partial list is returned.
        List<Partner> partners = new ArrayList<>();

        if (partnersList == null) return partners;

        for (int index = 0; index < partnersList.length(); index++) {
            partners.add(parsePartner(partnersList.getJSONObject(index)));
        }

        return partners;
    }

    public static List<Payload> parseConditionList(JSONArray conditionList) throws JSONException {
        // Same contract as parsePartnerArray, with each element mapped by parseConditionItem.
        List<Payload> conditions = new ArrayList<>();

        if (conditionList == null) return conditions;

        for (int index = 0; index < conditionList.length(); index++) {
            conditions.add(parseConditionItem(conditionList.getJSONObject(index)));
        }

        return conditions;
    }

    public static List<City> parseCityList(Object response) throws JSONException {
        List<City> categories = new ArrayList<>();

        // Returns an empty list when the response is null or lacks contents. contents must be a
        // JSON array, or the cast throws ClassCastException.
        if (response == null || !((JSONObject) response).has("contents")) return categories;

        JSONArray categoryArray = (JSONArray) ((JSONObject) response).get("contents");
        int categoriesSize = categoryArray.length();

        if (categoriesSize > 0) {
            for (int i = 0; i < categoriesSize; i++) {
                City categoryItem = parseCityItem(categoryArray.getJSONObject(i));

                if(categoryItem != null)
                categories.add(categoryItem);
            }
        }
        return categories;
    }

    public static List<ConditionItem> parseTestCategories(Object response) throws JSONException {
        List<ConditionItem> categories = new ArrayList<>();

        // Same checks as parseCityList, with entries mapped through parseTestCategory.
        if (response == null || !((JSONObject) response).has("contents")) return categories;

        JSONArray categoryArray = (JSONArray) ((JSONObject) response).get("contents");
        int categoriesSize = categoryArray.length();

        if (categoriesSize > 0) {
            for (int i = 0; i < categoriesSize; i++) {
                ConditionItem categoryItem = parseTestCategory(categoryArray.getJSONObject(i));
                if (categoryItem != null)
                    categories.add(categoryItem);
            }
        }
        return categories;
    }

    /**
     * Methods that parse json response and return list items
     */
    public static List<ErrorInfo2> toProviderItems(Object response) throws JSONException {
        // Reuses ErrorInfo2 as a generic row: the partner id goes to errorCode, the name to
        // message, and the sort key marks every row as a provider.
        List<ErrorInfo2> sample = new ArrayList<>();

        List<Partner> partnerList = parsePartnerList(response);

        for (Partner info : partnerList) {
            ErrorInfo2 item = new ErrorInfo2();
            item.setErrorCode(info.getId());
            item.setMessage(info.getName());
            item.setSortKey(ProviderType.PROVIDER.getTypeIndex());
            sample.add(item);
        }

        return sample;
    }

    public static List<ErrorInfo2> toConditionItems(Object response) throws JSONException {
        // The condition code goes to errorCode and the title to message, with the conditions type
        // index as sort key. A response without contents gives an empty list here.
        List<ErrorInfo2> sample = new ArrayList<>();

        List<Payload> conditionItems = parseConditionsContents(response);
        if (conditionItems == null) return sample;

        for (Payload info : conditionItems) {
            ErrorInfo2 item = new ErrorInfo2();
            item.setErrorCode(info.getCode());
            item.setMessage(info.getTitle());
            item.setSortKey(CatalogItemType.CONDITIONS.getTypeIndex());
            sample.add(item);
        }

        return sample;
    }

    /**
     * Methods that parse json response into respective object models
     */
    public static List<Partner> parsePartnerList(Object response) throws JSONException {
        // Returns null rather than an empty list when contents is absent. The response is cast and
        // dereferenced with no null check.
        if (((JSONObject) response).has("contents")) {
            JSONObject data = (JSONObject) response;
            return parsePartnerArray(data.getJSONArray("contents"));
        }

        return null;
    }

    public static List<Payload> parseConditionsContents(Object response) throws JSONException {

        // Same contract as parsePartnerList, with entries mapped through parseConditionList.
        if (((JSONObject) response).has("contents")) {
            JSONObject data = (JSONObject) response;
            return parseConditionList(data.getJSONArray("contents"));
        }

        return null;
    }

    /**
     * Returns an empty string when the response is null or has no error_code key.
     */
    public static String parseErrorCode(Object response) throws JSONException {
        String errorCode = "";

        if (response == null) return errorCode;

        JSONObject object = (JSONObject) response;
        if (object != null && object.has(("error_code"))) {
            errorCode = object.getString("error_code");
        }

        return errorCode;
    }

    /**
     * Returns null when the response is null or lacks contents. A contents value that is not a
     * JSON object fails the cast with ClassCastException.
     */
    public static JSONObject getContentsObject(Object response) throws JSONException {
        if (response == null)
            return null;
        JSONObject containerObject = (JSONObject) response;
        if (containerObject.has("contents") == false || containerObject.get("contents") == null)
            return null;
        else
            return (JSONObject) containerObject.get("contents");
    }

    /**
     * A missing contents object flows through as null, so the result is null rather than an
     * exception.
     */
    public static City parseCity(Object response) throws JSONException {
        JSONObject containerObject = getContentsObject(response);
        City city = parseCityItem(containerObject);
        return city;
    }

    public static Message toStatusMessage(JSONObject object){
        // Status is matched case-insensitively, and a missing status counts as failure. Example:
        // "SUCCESS" sets what to HTTP_OK (200), and any other value sets HTTP_NOT_FOUND (404). obj
        // always holds the message text or an empty string.
        boolean isValid = object.optString("status", "").equalsIgnoreCase("success");
        Message msg = Message.obtain();

        if(isValid)
            msg.what = HttpURLConnection.HTTP_OK;
        else
            msg.what = HttpURLConnection.HTTP_NOT_FOUND;

        msg.obj = object.optString("message", "");

        return msg;
    }

    public static HashMap<String, String> parsePaymentParams(Object response) throws JSONException {
        // Returns null when there is no response or no contents; otherwise returns a map with at
        // most two entries.
        HashMap<String, String> params = null;
        JSONObject parent = null;

        if (response == null) return params;
        parent = (JSONObject) response;
        if (parent == null || !parent.has(("contents"))) return params;

        params = new HashMap<>();

        String orderId = "";
        String jioMoneyUrl = "";

        JSONObject containerObject = parent.getJSONObject("contents");

        if (containerObject.has("orders")) {
            JSONObject objOrder = (JSONObject) containerObject.get("orders");
            if (objOrder.has("order_id")) {
                orderId = objOrder.getString("order_id");
            }
        }

        if (containerObject.has("jio_money_url")) {
            jioMoneyUrl = containerObject.getString("jio_money_url");
        }

        // Each entry is added only when StringUtils.hasText accepts its value, so the map can come
        // back empty, though never null once contents exists.
        if (StringUtils.hasText(jioMoneyUrl)) {
            params.put("JIO_MONEY_URL", jioMoneyUrl);
        }

        if (StringUtils.hasText(orderId))
            params.put("ORDER_ID", orderId);

        return params;
    }

    /**
     * Returns an empty string when the response, contents or the URL key is missing. contents must
     * be a JSON object, or getJSONObject throws JSONException.
     */
    public static String parseJioMoneyUrl(Object response) throws JSONException {
        String jioMoneyUrl = "";
        JSONObject parent = null;

        if (response == null) return jioMoneyUrl;
        parent = (JSONObject) response;
        if (parent == null || !parent.has(("contents"))) return jioMoneyUrl;
        JSONObject containerObject = parent.getJSONObject("contents");

        if (containerObject.has("jio_money_url")) {
            return containerObject.getString("jio_money_url");
        }

        return jioMoneyUrl;
    }

    /**
     * Same lookup as parseJioMoneyUrl, for the confirmation_url key.
     */
    public static String parseConfirmationUrl(Object response) throws JSONException {
        String confirmationUrl = "";
        JSONObject parent = null;

        if (response == null) return confirmationUrl;
        parent = (JSONObject) response;
        if (parent == null || !parent.has(("contents"))) return confirmationUrl;
        JSONObject containerObject = parent.getJSONObject("contents");

        if (containerObject.has("confirmation_url")) {
            return containerObject.getString("confirmation_url");
        }

        return confirmationUrl;
    }

    public static List<CartItem> parseCartPackages(Object response) throws JSONException {
        // Each cart_details entry goes through parseCartPackage, so entries without a non-empty
        // packages object are left out. A missing response, contents or cart_details gives an
        // empty list.
        List<CartItem> cartPackages = new ArrayList<>();

        if (response == null) return cartPackages;

        JSONObject parent = (JSONObject) response;
        if (parent.has("contents") == false) return cartPackages;

        JSONObject containerObject = parent.getJSONObject("contents");
        if (containerObject.has("cart_details")) {
            JSONArray cartPackageArray = (JSONArray) containerObject.get("cart_details");

            for (int i = 0; i < cartPackageArray.length(); i++) {
                JSONObject cartPackageJson = cartPackageArray.getJSONObject(i);
                if (cartPackageJson != null) {
                    CartItem item = LabJsonParser.parseCartPackage(cartPackageJson);
                    if (item != null)
                        cartPackages.add(item);
                }
            }
        }

        return cartPackages;
    }

    /**
     * There is no null check on the response. Null is returned when contents or orders is missing,
     * and also when parseOrderDetails fails.
     */
    public static OrderConfirmation parseOrderFromContents(Object response) throws JSONException {
        JSONObject parent = (JSONObject) response;
        if (parent.has("contents")) {
            JSONObject containerObject = (JSONObject) parent.get("contents");
            if (containerObject.has("orders")) {
                JSONObject objOrder = (JSONObject) containerObject.get("orders");
                return parseOrderDetails(objOrder);
            }
        }

        return null;
    }

    public static OrderConfirmation parseOrderDetails(JSONObject objOrder) {
        // Turns the order back into text and lets the current AccountRepository instance build the
        // result from it. Any exception, including one from getCurrentInstance, is logged and
        // becomes null, so a caller cannot tell a failure from a missing order.
        try {
            String json = objOrder.toString();
            return AccountRepository.getCurrentInstance().getReadingResult(json);
        } catch (Exception ex) {
            Logger3.logError(ex.getMessage());
            return null;
        }
    }

    public static int parsePackagesCount(Object response) throws JSONException {
        // -1 means contents or packages_count is missing. getInt throws JSONException if the value
        // cannot be read as an int.
        int totalCount = -1;

        JSONObject parent = (JSONObject) response;
        if (parent.has("contents")) {
            JSONObject containerObject = (JSONObject) parent.get("contents");
            if (containerObject.has("packages_count")) {
                totalCount = containerObject.getInt("packages_count");
            }
        }

        return totalCount;
    }

    public static CartExtraDetailsBean parseCartExtraDetails(Object response) throws JSONException {
        JSONObject jsonObject = (JSONObject) response;
        // Always returns a bean, which stays empty when there is no contents object. The keys map
        // loosely: payable_charge to amount, sample_date_collection_allowed to timestamp,
        // special_discount_key to label, special_discount_value to price and next_enabled_date to
        // code.
        CartExtraDetailsBean cartExtraDetailsBean = new CartExtraDetailsBean();

        if(jsonObject == null || !jsonObject.has("contents"))
            return cartExtraDetailsBean;

        JSONObject containerObject = jsonObject.getJSONObject("contents");

        cartExtraDetailsBean.setAmount(JsonStrings.optDouble(containerObject, "payable_charge", 0.0D));

        cartExtraDetailsBean.setTimestamp(JsonStrings.optLong(containerObject, "sample_date_collection_allowed", 0L));

        cartExtraDetailsBean.setLabel(JsonStrings.getNonNullString(containerObject, "special_discount_key", ""));

        cartExtraDetailsBean.setPrice(JsonStrings.optDouble(containerObject, "special_discount_value", 0.0D));

        cartExtraDetailsBean.setCode(JsonStrings.getNonNullString(containerObject, "next_enabled_date", ""));

        return cartExtraDetailsBean;
    }

    public static String parseStatusResult(Object response) throws JSONException {
        // getString throws JSONException when status is missing. Otherwise any case of "success"
        // becomes "success", and every other value, such as "Failed", becomes "error".
        String status = (((JSONObject) response).getString("status"));
        if (status.equalsIgnoreCase("success")) {
            return "success";
        } else
            return "error";
    }

    public static List<Suggestion> parseSuggestedItems(Object response) throws JSONException {
        List<Suggestion> suggestedItems = new ArrayList<>();

        // Flattens grouped suggestions: each title in a group's suggested_content gets that
        // group's type and display_type. Example: two groups with three and one titles give four
        // suggestions, in group order. type, display_type, suggested_content and each title are
        // required, so a missing one throws JSONException and the whole list is lost.
        if (response != null) {
            JSONObject data = (JSONObject) response;

            if (data.has("contents") && data.get("contents") != null) {
                JSONArray contents = (JSONArray) data.get("contents");

                for (int index = 0; index < contents.length(); index++) {
                    JSONObject suggestionObject = (JSONObject) contents.get(index);

                    String type = suggestionObject.getString("type");
                    String display_type = suggestionObject.getString("display_type");

                    JSONArray suggestions = suggestionObject.getJSONArray("suggested_content");

                    for (int item = 0; item < suggestions.length(); item++) {
                        JSONObject suggestionItem = (JSONObject) suggestions.get(item);
                        String title = suggestionItem.getString("title");

                        Suggestion newItem = new Suggestion();

                        newItem.setType(type);
                        newItem.setDisplayType(display_type);
                        newItem.setTitle(title);

                        suggestedItems.add(newItem);
                    }
                }
            }
        }

        return suggestedItems;
    }

    /**
     * Keeps the full package JSON as raw text first, then fills the location, price, services and
     * partner blocks only when their keys exist. A missing block leaves its setters uncalled.
     */
    public static PackageInfo2 parseLabTestPackage(JSONObject labTestObject) throws JSONException {
        PackageInfo2 packageItem = new PackageInfo2();

        packageItem.setRawJson(labTestObject.toString());

        packageItem.setId(JsonStrings.optInt(labTestObject, "id", -1));
        packageItem.setTitle(JsonStrings.getNonNullString(labTestObject, "title", ""));

        if (labTestObject.has(("prerequisite"))) {
            packageItem.setPrerequisite(JsonStrings.getNonNullString(labTestObject, "prerequisite", ""));
        }

        packageItem.setLabTestCount(JsonStrings.optInt(labTestObject, "lab_test_count", -1));
        packageItem.setCopyType(JsonStrings.optBoolean(labTestObject, "copy_type", false));

        packageItem.setIndicator1(JsonStrings.getNonNullString(labTestObject, "indicators_1", ""));
        packageItem.setIndicator2(JsonStrings.getNonNullString(labTestObject, "indicators_2", ""));
        packageItem.setIndicator3(JsonStrings.getNonNullString(labTestObject, "indicators_3", ""));

        if (labTestObject.has(("location"))) {
            JSONObject locationObject = labTestObject.getJSONObject("location");

            if (locationObject.has("location_details")) {
                packageItem.setLocationDetails(JsonStrings.getNonNullString(locationObject, "location_details", ""));
            }
            if (locationObject.has("center_address")) {
                packageItem.setCenterAddress(JsonStrings.getNonNullString(locationObject, "center_address", ""));
            }
            packageItem.setCityName(JsonStrings.getNonNullString(locationObject, "city_name", ""));
            packageItem.setCityId(JsonStrings.optInt(locationObject, "city_id", -1));
            packageItem.setLocalityId(JsonStrings.optInt(locationObject, "locality_id", -1));
            packageItem.setCenterId(JsonStrings.optInt(locationObject, "center_id", -1));
        }

        if (labTestObject.has(("price_details"))) {
            JSONObject priceDetails = labTestObject.getJSONObject("price_details");
            packageItem.setActualPrice(JsonStrings.optDouble(priceDetails, "actual_price", 0.0d));
            packageItem.setDiscountedPrice(JsonStrings.optDouble(priceDetails, "discounted_price", 0.0d));
            // discount_percentage defaults to -1, so only positive values are shown. Example: 12.5
            // becomes "12.5%" and 20 becomes "20.0%" through double-to-string concatenation, while
            // 0, a negative value or a missing key gives an empty string.
            double discount_percentage = JsonStrings.optDouble(priceDetails, "discount_percentage", -1.0d);
            if(discount_percentage > 0)
                packageItem.setDiscountPercentage(discount_percentage + "%");
            else
                packageItem.setDiscountPercentage("");
        }

        if (labTestObject.has(("services"))) {
            JSONObject services = labTestObject.getJSONObject("services");
            packageItem.setHomeCollectionAvailable(JsonStrings.optBoolean(services, "is_home_collection_avaiable", false));
            packageItem.setHc(JsonStrings.optDouble(services, "hc", 0.0d));
            packageItem.setReportAvailability(JsonStrings.getNonNullString(services, "report_availability", ""));
        }

        // Partner details go through the full parser, so accreditations and button texts are
        // included.
        if (labTestObject.has(("partners"))) {
            JSONObject partnerDetails = labTestObject.getJSONObject("partners");
            Partner partner = parsePartnerDetails(partnerDetails);
            packageItem.setPartner(partner);
        }

        return packageItem;
    }

    /**
     * Accepts either a whole response that wraps the package as contents.packages, or a bare
     * package object. Null input, or contents without packages, gives null; otherwise a CartItem
     * is always built, with defaults for any missing field.
     */
    public static CartItem parseLabPackage(Object response) throws JSONException {
        CartItem item = null;

        if (response != null) {
            JSONObject containerObject = (JSONObject) response;
            // A bare package object has no contents key and is read as it is; parseLabPackages and
            // buildCartPackage pass objects in this form.
            if (containerObject.has("contents")) {
                containerObject = (JSONObject) containerObject.get("contents");
                if (!containerObject.has("packages")) return item;

                containerObject = (JSONObject) containerObject.get("packages");
            }

            item = new CartItem();
            item.setId(JsonStrings.optInt(containerObject, "id", -1));
            item.setTitle(JsonStrings.getNonNullString(containerObject, "title", ""));
            item.setLabTestCount(JsonStrings.optInt(containerObject, "lab_test_count", -1));
            item.setPackageDescription(JsonStrings.getNonNullString(containerObject, "package_description", ""));

            item.setCopyType(JsonStrings.optBoolean(containerObject, "copy_type", false));

            item.setIndicator1(JsonStrings.getNonNullString(containerObject, "indicators_1", ""));
            item.setIndicator2(JsonStrings.getNonNullString(containerObject, "indicators_2", ""));
            item.setIndicator3(JsonStrings.getNonNullString(containerObject, "indicators_3", ""));

            // The raw JSON is taken after unwrapping, so it holds the package object, not the
            // surrounding response.
            item.setRawJson(containerObject.toString());

            if (containerObject.has(("price_details"))) {
                JSONObject priceDetails = containerObject.getJSONObject("price_details");
                item.setActualPrice(JsonStrings.optDouble(priceDetails, "actual_price", 0.0d));
                item.setDiscountedPrice(JsonStrings.optDouble(priceDetails, "discounted_price", 0.0d));
                double discount_percentage = JsonStrings.optDouble(priceDetails, "discount_percentage", -1.0d);
                if(discount_percentage > 0)
                    item.setDiscountPercentage(discount_percentage + "%");
                else
                    item.setDiscountPercentage("");
            }

            if (containerObject.has(("location"))) {
                JSONObject locationObject = containerObject.getJSONObject("location");

                if (locationObject.has("location_details")) {
                    item.setLocationDetails(JsonStrings.getNonNullString(locationObject, "location_details", ""));
                }
                if (locationObject.has("center_address")) {
                    item.setCenterAddress(JsonStrings.getNonNullString(locationObject, "center_address", ""));
                }
                item.setCityName(JsonStrings.getNonNullString(locationObject, "city_name", ""));
                item.setCityId(JsonStrings.optInt(locationObject, "city_id", -1));
                item.setLocalityId(JsonStrings.optInt(locationObject, "locality_id", -1));
                item.setCenterId(JsonStrings.optInt(locationObject, "center_id", -1));
            }

            if (containerObject.has(("partners"))) {
                JSONObject partnerDetails = containerObject.getJSONObject("partners");

                Partner partner = parsePartnerDetails(partnerDetails);
                item.setPartner(partner);
            }

            // When present, total_lab_test_count overwrites the lab_test_count read above.
            // panel_details and independent_lab_test are then required, and each panel needs a
            // lab_test_name array, or getJSONArray throws JSONException. Example: a panel
            // {"panel_name":"Lipid","lab_test_count":2,"lab_test_name":["HDL","LDL"]} becomes a
            // TaggedItem named Lipid with count 2 and those two tags.
            if (containerObject.has(("package_test_panel_profile_details"))) {
                JSONObject labProfileObject = containerObject.getJSONObject("package_test_panel_profile_details");
                item.setLabTestCount(JsonStrings.optInt(labProfileObject, "total_lab_test_count", -1));

                List<TaggedItem> panelDetailsList = new ArrayList<>();
                JSONArray panelDetails = labProfileObject.getJSONArray("panel_details");
                for (int i = 0; i < panelDetails.length(); i++) {
                    TaggedItem panelDetailsObject = new TaggedItem();
                    panelDetailsObject.setName(JsonStrings.getNonNullString(panelDetails.getJSONObject(i), "panel_name", ""));
                    panelDetailsObject.setCount(JsonStrings.optInt(panelDetails.getJSONObject(i), "lab_test_count", -1));

                    JSONArray labList = panelDetails.getJSONObject(i).getJSONArray("lab_test_name");

                    List<String> labTestList = new ArrayList<>();
                    for (int index = 0; index < labList.length(); index++) {
                        labTestList.add(labList.getString(index));
                    }
                    panelDetailsObject.setTags(labTestList);
                    panelDetailsList.add(panelDetailsObject);
                }

                item.setPanelDetails(panelDetailsList);

                List<String> independentLabTestList = new ArrayList<>();
                JSONArray independentLabList = labProfileObject.getJSONArray("independent_lab_test");
                for (int index = 0; index < independentLabList.length(); index++) {
                    independentLabTestList.add(independentLabList.getString(index));
                }

                item.setIndependentLabTests(independentLabTestList);
            }

            if (containerObject.has(("prerequisite"))) {
                String prerequisite = JsonStrings.getNonNullString(containerObject, "prerequisite", "");
                item.setPrerequisite(prerequisite);
            }

            item.setPackageExpired(JsonStrings.optBoolean(containerObject, "is_package_expried", false));
            item.setDataChanged(JsonStrings.optBoolean(containerObject, "is_data_change", false));
            item.setDataChangeErrorMessage(JsonStrings.getNonNullString(containerObject, "is_data_change_error_message", ""));

            if (containerObject.has(("services"))) {
                JSONObject services = containerObject.getJSONObject("services");
                item.setHomeCollectionAvailable(JsonStrings.optBoolean(services, "is_home_collection_avaiable", false));
                item.setHc(JsonStrings.optDouble(services, "hc", 0.0d));
                item.setReportAvailability(JsonStrings.getNonNullString(services, "report_availability", ""));
            }

            if (containerObject.has(("recommended_package"))) {
                JSONObject recommendedPackageObject = containerObject.getJSONObject("recommended_package");

                // more_recommended_package defaults to -1, so the flag is true only for a positive
                // count. The list is set even when it is empty, and each entry is read with
                // parseLabTestPackage, not parseLabPackage.
                item.setHasMoreRecommendedPackages(JsonStrings.optInt(recommendedPackageObject, "more_recommended_package", -1) > 0);

                List<PackageInfo2> recommendedPackages = new ArrayList<>();
                if (recommendedPackageObject.has("packages")) {
                    JSONArray packagesList = recommendedPackageObject.getJSONArray("packages");
                    for (int index = 0; index < packagesList.length(); index++) {
                        PackageInfo2 packageItem = parseLabTestPackage(packagesList.getJSONObject(index));
                        recommendedPackages.add(packageItem);
                    }
                }
                item.setRecommendedPackages(recommendedPackages);
            } else {
                // Without a recommended_package block, only the flag is cleared and the
                // recommended list is left unset.
                item.setHasMoreRecommendedPackages(false);
            }
        }

        return item;
    }

    public static List<CartItem> parseLabPackages(Object response) throws JSONException {
        // Each element of contents.packages is a bare package object for parseLabPackage. A
        // missing response, contents or packages gives an empty list, and contents must be a JSON
        // object or the cast throws.
        List<CartItem> packages = new ArrayList<>();

        if (response != null) {
            JSONObject containerObject = (JSONObject) response;
            if (containerObject.has("contents")) {
                containerObject = (JSONObject) containerObject.get("contents");
                if (containerObject.has("packages")) {
                    JSONArray packagesArray = containerObject.getJSONArray("packages");
                    for (int i = 0; i < packagesArray.length(); i++) {
                        CartItem item = parseLabPackage(packagesArray.getJSONObject(i));
                        if (item != null) {
                            packages.add(item);
                        }
                    }
                }
            }
        }

        return packages;
    }

    public static String parseCartMessage(Object response) throws JSONException {
        String message = "";

        if (response != null) {
            // Re-parses the response's string form, so a JSON string works as well as a
            // JSONObject. Text that is not a JSON object throws JSONException.
            JSONObject object = new JSONObject(response.toString());
            if (object.has("contents")) {
                message = JsonStrings.getNonNullString(object.getJSONObject("contents"), "package_already_found_inside_cart_list_message", "");
            }
        }

        return message;
    }

    /**
     * These are the accessors for the shared static selectedIndex; a value set here is seen by
     * every caller until it is changed.
     */
    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
