/*
 * Turns JSON API responses into service-listing, filter and city models through static methods.
 * Most entry points first check isSuccessResponse and then read the contents object. On failure
 * they return null, an empty list or an empty ServiceListing, depending on the method. Listing
 * arrays go through parseServiceListings to parseServiceListing, which fills in the address, the
 * contact numbers (primary first) and the attributes. The single-city and city-list paths share
 * parseCityDetails, and only the list path skips the status check. Parameters typed Object are
 * cast to JSONObject, so a value of any other type throws ClassCastException.
 */
package unnamed;

import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListingParser {
    /**
     * Returns null for a non-success status, including null input, and for missing contents. A
     * missing count defaults to 0, but getJSONArray throws if service_listing_details is absent.
     */
    public static ServiceListingResult parseServiceListingResult(Object jsonObject) throws JSONException{
        JSONObject outerDataObject = (JSONObject) jsonObject;
        if (!isSuccessResponse(outerDataObject)) {
            return null;
        }

        JSONObject resultJson = outerDataObject.optJSONObject("contents");
        if (resultJson != null) {
            ServiceListingResult serviceListingResult = new ServiceListingResult();
            serviceListingResult.setCount(resultJson.optInt("services_listing_count", 0));
            JSONArray serviceArr = resultJson.getJSONArray("service_listing_details");
            serviceListingResult.setServiceListings(parseServiceListings(serviceArr));

            return serviceListingResult;
        }

        return null;
    }

    /**
     * Requires a success response to carry contents.filter, and each entry to carry a
     * filter_content array, because both are read with opt and then used directly.
     */
    public static List<ServiceFilter> parseFilters(Object jsonObject) throws JSONException{
        JSONObject outerDataObject = (JSONObject) jsonObject;
        if (!isSuccessResponse(outerDataObject)) {
            return Collections.emptyList();
        }
        List<ServiceFilter> mFilteredArrayList = new ArrayList<>();
        JSONObject resultJson = outerDataObject.optJSONObject("contents");
        JSONArray parentArray = resultJson.optJSONArray("filter");
        ServiceFilter filteredModelClass;
        JSONObject attributesChildObject,itemObject;
        FilterContent serviceAttribute;
        for(int j=0;j<parentArray.length();j++){
            filteredModelClass = new ServiceFilter();
            attributesChildObject = parentArray.getJSONObject(j);
            filteredModelClass.setTitle(attributesChildObject.optString("title"));
            // The group's position value is stored as its service id.
            filteredModelClass.setServiceId(attributesChildObject.optInt("position"));

            JSONArray arrayChild = attributesChildObject.optJSONArray("filter_content");
            for(int i=0;i<arrayChild.length();i++){
                serviceAttribute = new FilterContent();
                itemObject = arrayChild.getJSONObject(i);
                serviceAttribute.setFilterId( itemObject.optInt("filter_id"));
                serviceAttribute.setItemCount(itemObject.optInt("service_type_attribute_id"));
                int filterType = itemObject.optInt("filter_type");
                serviceAttribute.setSortOrder(filterType);
                serviceAttribute.setName(itemObject.optString("name"));
                // setMaxSelection is called once per item, so its last call uses the last item's
                // filter_type. For example, items of types 1 then 2 end with a call passing 2, and
                // the same values also become each item's sort order.
                filteredModelClass.setMaxSelection(filterType);
                 filteredModelClass.addFilterContent(serviceAttribute);
            }
            mFilteredArrayList.add(filteredModelClass);
        }
        return  mFilteredArrayList;
    }

    /**
     * No status check is made. Null input, missing contents or cities, or an empty array all give
     * an empty list, while a contents value that is not an object throws ClassCastException.
     */
    public static List<City3> parseCityList(Object jsonObject) throws JSONException{
        List<City3> cityList = new ArrayList<>();
        if(jsonObject!= null) {
              JSONObject object = (JSONObject) jsonObject;
            if (object.has("contents")) {
                JSONObject dataObject = (JSONObject) object.get("contents");
                if (dataObject.has("cities")) {
                    JSONArray dataArray = dataObject.getJSONArray("cities");
                    if (dataArray.length() > 0) {
                        City3 city;
                        JSONObject cityObject;
                        int i = 0;
                        while (i < dataArray.length()) {
                            cityObject = dataArray.getJSONObject(i);
                            city = parseCityDetails(cityObject);

                            if (city != null)
                                cityList.add(city);
                            i++;
                        }
                    }
                }
            }
        }

      return cityList;
    }

    /**
     * Unlike the list path, cities is read here as one object with getJSONObject, which throws if
     * it is absent or not an object. Missing contents returns null.
     */
    public static City3 parseCity(Object jsonObject) throws JSONException{

        JSONObject object = (JSONObject) jsonObject;
        if (!isSuccessResponse(object)) {
            return null;
        }

        City3 city = null;
        JSONObject dataObject = object.optJSONObject("contents");

        if(dataObject != null) {
            JSONObject cityObject = dataObject.getJSONObject("cities");
             city = parseCityDetails(cityObject);

        }

        return city;
    }

    /**
     * Always returns a new City3. A null object leaves the class defaults; otherwise missing keys
     * get the defaults passed to JsonStrings: id -1, coordinates -1.0 and empty strings.
     */
    public static City3 parseCityDetails(JSONObject cityObject) throws JSONException {

        City3 city = new City3();
        if (cityObject != null) {

            city.setId(JsonStrings.optInt(cityObject, "id",-1));
            city.setCityName(JsonStrings.getTrimmedString(cityObject, "city_name", "" ));
            city.setLatitude(JsonStrings.optDouble(cityObject, "lat", -1D));
            city.setLongitude(JsonStrings.optDouble(cityObject, "long", -1D));
            city.setState(JsonStrings.getTrimmedString(cityObject, "state", ""));
            city.setCountry(JsonStrings.getTrimmedString(cityObject, "country", ""));
        }

        return city;

    }

    /**
     * Unlike parseServiceListingResult, contents is read strictly here, so a success response
     * without contents or the array throws JSONException. An entry without an id gets
     * Integer.MIN_VALUE.
     */
    public static List<ServiceListingSummary> parseServiceListingSummaries(Object jsonObject) throws JSONException {
        JSONObject outerDataObject = (JSONObject) jsonObject;
        if (!isSuccessResponse(outerDataObject)) {
            return Collections.emptyList();
        }
        List<ServiceListingSummary> result = new ArrayList<>();

        JSONObject resultJson = outerDataObject.getJSONObject("contents");
        JSONArray serviceArr = resultJson.getJSONArray("service_listing_details");

        JSONObject serviceObj;
        ServiceListingSummary serviceListingSummary;
        for(int i = 0; i < serviceArr.length(); i++) {
            serviceObj = serviceArr.getJSONObject(i);
            serviceListingSummary = new ServiceListingSummary();
            serviceListingSummary.setId(serviceObj.optInt("id", Integer.MIN_VALUE));
            serviceListingSummary.setName(serviceObj.optString("name", ""));
            result.add(serviceListingSummary);
        }
        return result;
    }

    /**
     * A non-success response gives an empty ServiceListing rather than null. On success,
     * parseServiceListing requires contents.service_listing_details to be present as an object.
     */
    public static ServiceListing parseServiceListingDetails(JSONObject outerDataObject) throws JSONException {
        if (!isSuccessResponse(outerDataObject)) {
            return new ServiceListing();
        }

        JSONObject resultJson = outerDataObject.optJSONObject("contents");
        resultJson = resultJson.optJSONObject("service_listing_details");

        return parseServiceListing(resultJson);
    }

    public static boolean isSuccessResponse(JSONObject dataObject) {
        // Null objects and a missing status count as failure, while "SUCCESS" or "Success" pass.
        return dataObject != null && dataObject.optString("status", "").equalsIgnoreCase("success");
    }

    /**
     * A null array gives an immutable empty list; otherwise a new list in array order, where an
     * element that is not an object throws.
     */
    public static List<ServiceListing> parseServiceListings(JSONArray array) throws JSONException {
        if (null != array) {
            List<ServiceListing> serviceListings = new ArrayList<>();
            int count = array.length();
            for (int i = 0; i < count; i++) {
                ServiceListing serviceListing = parseServiceListing(array.getJSONObject(i));
                serviceListings.add(serviceListing);
            }

            return serviceListings;
        }
        return Collections.emptyList();
    }

    /**
     * A missing id becomes 0, and missing latitude or longitude become NaN, the default of
     * optDouble. The address fields come from this same top-level object, not from a nested one.
     */
    public static ServiceListing parseServiceListing(JSONObject jsonObject) throws JSONException {
        ServiceListing serviceListing = new ServiceListing();

        serviceListing.setId(jsonObject.optInt("id"));
        serviceListing.setName(jsonObject.optString("name", ""));
        serviceListing.setEmailSubject(jsonObject.optString("email_template_subject_line", ""));

        serviceListing.setDistance(jsonObject.optString("from_distance", ""));

        serviceListing.setLatitude(jsonObject.optDouble("latitude"));
        serviceListing.setLongitude(jsonObject.optDouble("longitude"));

        Address2 address = parseAddress(jsonObject);
        serviceListing.setAddress(address);

        serviceListing.setWebUrl(jsonObject.optString("web_url", ""));
        serviceListing.setSharingTemplate( jsonObject.optString("sharing_template", ""));
        serviceListing.setThumbnailMapImage( jsonObject.optString("thumbnail_map_image", ""));
        serviceListing.setEmailAddress( jsonObject.optString("email_address", ""));


        List<NamedToggle> contactNumbers = parseContactNumbers(jsonObject.optJSONArray("contact_numbers"));
        serviceListing.setContactNumbers(contactNumbers);

        JSONObject attributesJson = jsonObject.optJSONObject("attributes");
        applyAttributes(serviceListing, attributesJson);

        return serviceListing;
    }

    public static Address2 parseAddress(JSONObject jsonObject) {
        Address2 address = new Address2();
        address.setAddress( jsonObject.optString("address", ""));
        address.setLocality( jsonObject.optString("locality", ""));
        address.setCityName( jsonObject.optString("city_name", ""));
        address.setCityId( jsonObject.optInt("city_id", -1));

        return address;
    }

    /**
     * Never returns null: a null array gives an empty, mutable list.
     */
    public static List<NamedToggle> parseContactNumbers(JSONArray array) {
        List<NamedToggle> phoneNumbers = new ArrayList<>();
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject contactNumber = array.optJSONObject(i);
                NamedToggle namedToggle = new NamedToggle();
                namedToggle.setName(contactNumber.optString("number"));
                namedToggle.setEnabled( contactNumber.optBoolean("primary", false));
                phoneNumbers.add(namedToggle);
            }
        }

        // Primary numbers first
        Collections.sort(phoneNumbers, (first, second) -> comparePrimaryFirst(first, second));
        return phoneNumbers;
    }

    /**
     * Puts enabled (primary) entries first and returns 0 within each group. Because
     * Collections.sort is stable, JSON order is kept inside each group; for example, A, B*, C, D*
     * becomes B*, D*, A, C.
     */
    public static int comparePrimaryFirst(NamedToggle first, NamedToggle second) {
        if (first.isEnabled() != second.isEnabled()) {
            return first.isEnabled() ? -1 : 1;
        } else {
            return 0;
        }
    }

    /**
     * A null attributes object leaves all three fields untouched. Only the exact strings 24x7 or
     * 24*7 mark a listing always open, so "24X7" or padded values do not.
     */
    public static void applyAttributes(ServiceListing serviceListing, JSONObject attributesJson) throws JSONException {
        if (null != attributesJson) {
            serviceListing.setAlwaysOpen(attributesJson.optString("service_time", "").equals("24x7")
                    || attributesJson.optString("service_time", "").equals("24*7"));
            serviceListing.setOrganizationType(JsonStrings.getTrimmedString( attributesJson, "organization_type", ""));
            serviceListing.setAvailableComponent(attributesJson.optString("available_component", ""));
        }
    }



}
