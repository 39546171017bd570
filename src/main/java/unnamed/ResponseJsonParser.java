/*
 * Turns JSON server responses for orders, partners, categories, specialties and order statuses
 * into model objects. The envelope methods first check isSuccessResponse, then read the "contents"
 * member and pass it to a list parser, which loops over the array and calls a per-item parser for
 * each element. Item parsers read each key with a default, so a missing field gives an empty
 * string, -1, 0 or a fixed fallback instead of an error. Results differ when data is absent: some
 * methods return null, others an immutable empty list, so callers must check which one applies.
 */
package unnamed;

import android.text.TextUtils;

import com.hh.healthhub.report_interpretation.model.PartnerBean;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a helper class with static method to parse JSONObject and to return the corresponding SO items or to
 * throw the exception, if it occurs here.
 */
public class ResponseJsonParser {

    /**
     * A null object or a missing status both give false. The comparison ignores case, so "SUCCESS"
     * and "Success" both pass.
     */
    public static boolean isSuccessResponse(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.optString("status", "").equalsIgnoreCase("success");
    }


    /**
     * Parses the given JSON containing the order information for the second opinion and converts it into
     * a {@link List}
     *
     * @param body body containing the information about the orders
     * @return a list of orders, or {@code null} if the response is not successful
     * @throws JSONException in case of an error
     */
    public static List<OrderUpdate> getSecondOpinionOrders(JSONObject body) throws JSONException {
        // A failed envelope gives null, but a successful one without orders gives an empty list,
        // so callers can tell the two apart.
        if (!isSuccessResponse(body)) {
            return null;
        }
        // Any missing level among contents, SecondOpinion and orders leaves this null.
        List<OrderUpdate> orders = null;
        JSONObject contents = body.optJSONObject("contents");
        if (contents != null) {
            final JSONObject secondOpinion = contents.optJSONObject("SecondOpinion");
            if (secondOpinion != null) {
                JSONArray ordersArray = secondOpinion.optJSONArray("orders");
                if (ordersArray != null) {
                    orders = parseOrders(ordersArray);
                }
            }
        }
        if (orders == null) {
            // Collections.emptyList is immutable, so a caller that adds to this result gets
            // UnsupportedOperationException.
            orders = Collections.emptyList();
        }
        return orders;
    }

    public static OrderStatus parseOrderStatus(JSONObject input) throws JSONException {
        OrderStatus status = new OrderStatus();
        // Missing integer fields become -1 and missing string fields become "", so callers should
        // treat -1 as "no id".
        status.setStatusId(JsonStrings.optInt(input, "status_id", -1));
        status.setStatusDate(JsonStrings.getTrimmedString(input, "status_date", ""));
        status.setStatusHeading(JsonStrings.getTrimmedString(input, "status_heading", ""));
        status.setStatusMessage(JsonStrings.getTrimmedString(input, "status_message", ""));
        status.setOrderStateId(JsonStrings.optInt(input, "order_state_id", -1));
        status.setColorCode(JsonStrings.getTrimmedString(input, "color_code", ""));
        status.setImageName(JsonStrings.getTrimmedString(input, "image_name", ""));
        status.setImageUrl(JsonStrings.getTrimmedString(input, "image_url", ""));
        return status;
    }

    public static OrderUpdate parseSecondOpinionOrder(JSONObject input) {
        OrderUpdate order = new OrderUpdate();
        order.setId(input.optString("id"));
        order.setPartnerName(input.optString("partner_name", ""));
        order.setName(input.optString("name", ""));
        order.setStatus(input.optString("status", ""));

        // Only a non-empty created_at is parsed; otherwise createdAt keeps the OrderUpdate
        // default. The parsed date's getTime value is what gets stored.
        String createdAt = input.optString("created_at", "");
        if (!TextUtils.isEmpty(createdAt)) {
            order.setCreatedAt(HealthDateFormatter.parseIstDate(createdAt).getTime());
        }

        order.setOrderId(input.optString("order_id", ""));
        order.setPrice(input.optString("price", ""));
        order.setOrderType(input.optString("order_type", ""));
        // When service_type is absent, the order is given the EXPERT_OPINION category code.
        order.setServiceType(input.optInt("service_type", CategoryConstants.Category.EXPERT_OPINION.getCode()));
        order.setColorCode(input.optString("color_code", ""));
        // The boolean is_self is stored as 1 or 0. A missing flag counts as true, so it becomes 1.
        order.setSelf(input.optBoolean("is_self", true) ? 1 : 0);
        // When partner_id is absent, org.json's optLong returns 0.
        order.setPartnerId(input.optLong("partner_id"));

        final String references = input.optString("record_references", "");
        // Only when StringUtils.hasText accepts the value is it split; otherwise recordReferences
        // stays unset. The split does not trim, so "a, b" gives "a" and " b", and trailing empties
        // are dropped, so "a,b," gives "a" and "b".
        if (StringUtils.hasText(references)) {
            order.setRecordReferences(references.split(","));
        }

        return order;
    }

    /**
     * Only id and confirmation_url are read. Every other OrderUpdate field keeps its constructor
     * default.
     */
    public static OrderUpdate parseConfirmationUrl(JSONObject input) throws JSONException {
        OrderUpdate order = new OrderUpdate();
        order.setId(input.optString("id", ""));
        order.setConfirmationUrl(input.optString("confirmation_url", ""));
        return order;
    }

    /**
     * Returns null unless the envelope is successful and contents is a JSON object.
     */
    public static OrderUpdate parseConfirmation(JSONObject response) throws JSONException {
        if (isSuccessResponse(response)) {
            final JSONObject contents = response.optJSONObject("contents");
            if (contents != null) {
                return parseConfirmationUrl(contents);
            }
        }
        return null;
    }

    public static List<OrderUpdate> parseOrders(JSONArray input) throws JSONException {
        List<OrderUpdate> orders = new ArrayList<>();
        int len = input.length();
        for (int i = 0; i < len; i++) {
            // getJSONObject throws JSONException for an element that is not an object, which
            // aborts the whole list. parseCategories instead skips such elements.
            orders.add(parseSecondOpinionOrder(input.getJSONObject(i)));
        }

        return orders;
    }

    /**
     * The partner's fields go to PartnerBean under the names its screens read them by: the
     * description as type, the package price as title, the turn-around time as city, the terms as
     * phone, the specialty label as code and the about text as address.
     */
    public static PartnerBean parsePartner(JSONObject input) throws JSONException {
        PartnerBean partnerBean = new PartnerBean();
        // A missing partner id becomes -1.
        partnerBean.setPartnerId(input.optInt("id", -1));
        partnerBean.setPartnerName(input.optString("name", ""));
        partnerBean.setPartnerImage(input.optString("logo_url", ""));
        partnerBean.setPartnerType(input.optString("description", ""));
        partnerBean.setPartnerTitle(input.optString("package_price", ""));
        partnerBean.setPartnerPhone(input.optString("terms_and_conditions", ""));
        partnerBean.setPartnerCity(input.optString("partner_tat", ""));
        partnerBean.setPartnerSpecialty(input.optString("specialties", ""));
        partnerBean.setPartnerCode(input.optString("specialty_label", ""));
        partnerBean.setPartnerAddress(input.optString("about", ""));
        return partnerBean;
    }

    /**
     * Returns null both for a failed envelope and for a successful one without a contents object.
     */
    public static PartnerBean parsePartnerFromResponse(JSONObject input) throws JSONException {
        if (ResponseJsonParser.isSuccessResponse(input)) {
            JSONObject obj = input.optJSONObject("contents");
            if (obj == null) {
                return null;
            }
            return parsePartner(obj);
        }
        return null;
    }

    public static List<PartnerBean> parsePartners(JSONArray input) throws JSONException {
        if (input != null) {
            List<PartnerBean> partners = new ArrayList<>();
            int len = input.length();
            for (int i = 0; i < len; i++) {
                PartnerBean partnerBean = parsePartner(input.getJSONObject(i));
                partners.add(partnerBean);
            }
            return partners;
        } else {
            // A null array gives an immutable empty list, not null.
            return Collections.emptyList();
        }
    }

    public static SecondOpinionPartners parsePartnerList(JSONObject input) throws JSONException {
        if (isSuccessResponse(input)) {
            JSONObject contents = input.optJSONObject("contents");
            if (contents != null) {
                SecondOpinionPartners partners = new SecondOpinionPartners();
                // A JSON number 3 is read as the text "3" and parsed to 3, and a missing key gives
                // 0. Text that isn't an integer, such as "3.0", makes parseInt throw
                // NumberFormatException, which is not caught here.
                partners.setPartnersCount(Integer.parseInt(contents.optString("partners_count", "0")));
                // The fallback title is a single space, not an empty string.
                partners.setSoTitle(contents.optString("so_title", " "));
                // getJSONArray throws JSONException when partners is missing or not an array, so
                // parsePartners never gets null from this call.
                partners.setPartners(parsePartners(contents.getJSONArray("partners")));
                return partners;
            }
        }
        return null;
    }

    /**
     * Parse category response.
     *
     * @param category category
     * @return category item
     * @throws org.json.JSONException
     */
    public static SuggestionItem parseCategory(JSONObject category) throws JSONException {
        SuggestionItem suggestionItem = new SuggestionItem();
        // Here optInt defaults to 0 rather than -1 when id is missing.
        suggestionItem.setId(category.optInt("id"));
        suggestionItem.setName(category.optString("name", ""));
        suggestionItem.setType(category.optString("type", ""));
        return suggestionItem;
    }

    /**
     * Parse category response.
     *
     * @param source source
     * @return categories from source
     * @throws JSONException
     */
    public static List<SuggestionItem> parseCategories(JSONArray source) throws JSONException {
        if (source != null) {
            List<SuggestionItem> categories = new ArrayList<>();
            int len = source.length();
            for (int i = 0; i < len; i++) {
                // Entries that are not objects are skipped, so the list can be shorter than the
                // source array.
                JSONObject object = source.optJSONObject(i);
                if (object != null) {
                    categories.add(parseCategory(object));
                }
            }
            return categories;
        } else {
            return Collections.emptyList();
        }
    }

    public static List<SuggestionItem> parseCategoriesResponse(JSONObject input) throws JSONException {
        // Returns null both on failure and when contents is not an array.
        List<SuggestionItem> categories = null;
        if (isSuccessResponse(input)) {
            JSONArray contents = input.optJSONArray("contents");
            if (contents != null) {
                categories = parseCategories(contents);
            }
        }
        return categories;
    }

    /**
     * Follows contents, then SecondOpinion, then order, and returns null if any level is missing
     * or the envelope failed.
     */
    public static OrderUpdate parseOrderResponse(JSONObject input) throws JSONException {
        OrderUpdate order = null;
        if (isSuccessResponse(input)) {
            JSONObject contents = input.optJSONObject("contents");
            if (contents != null) {
                JSONObject secondOpinion = contents.optJSONObject("SecondOpinion");
                if (secondOpinion != null) {
                    final JSONObject orderJsonObject = secondOpinion.optJSONObject("order");
                    if (orderJsonObject != null) {
                        order = parseSecondOpinionOrder(orderJsonObject);
                    }
                }
            }
        }
        return order;
    }

    public static SpecialityBean parseSpecialty(JSONObject object) throws JSONException {
        SpecialityBean bean = new SpecialityBean();
        bean.setSpecialityId(object.optInt("id"));
        bean.setSpecialityName(object.optString("specialty_name", ""));
        // The JSON "type" value is stored as the specialty description.
        bean.setSpecialityDescription(object.optString("type", ""));
        return bean;
    }

    public static List<SpecialityBean> parseSpecialties(JSONArray source) throws JSONException {
        if (source != null) {
            final List<SpecialityBean> specialities = new ArrayList<>();
            final int len = source.length();
            for (int i = 0; i < len; i++) {
                // A non-object element throws JSONException and aborts the list, as in
                // parseOrders.
                SpecialityBean specialty = parseSpecialty(source.getJSONObject(i));
                specialities.add(specialty);
            }
            return specialities;
        } else {
            return Collections.emptyList();
        }

    }

    public static List<SpecialityBean> parseSpecialtiesResponse(JSONObject input) throws JSONException {
        List<SpecialityBean> specialities = null;
        if (isSuccessResponse(input)) {
            JSONArray contents = input.optJSONArray("contents");
            if (contents != null) {
                specialities = parseSpecialties(contents);
            }
        }
        return specialities;
    }

    public static List<OrderStatus> parseStatuses(JSONArray source) throws JSONException {
        if (source != null) {
            final List<OrderStatus> statuses = new ArrayList<>();
            final int len = source.length();
            for (int i = 0; i < len; i++) {
                OrderStatus status = parseOrderStatus(source.getJSONObject(i));
                statuses.add(status);
            }
            return statuses;
        } else {
            // Unlike parsePartners, parseCategories and parseSpecialties, a null array gives null
            // here, not an empty list.
            return null;
        }

    }

    public static List<OrderStatus> parseStatusResponse(JSONObject input) throws JSONException {
        List<OrderStatus> statuses = null;
        if (isSuccessResponse(input)) {
            JSONArray contents = input.optJSONArray("contents");

            // contents is passed without a null check, so a missing or non-array contents reaches
            // parseStatuses as null and comes back null.
            statuses = parseStatuses(contents);
        }

        return statuses;
    }


}
