/*
 * Turns JSON responses for service listings, cities and filters into model objects. Most
 * response-level parsers first check that status is "success" in any case, then read from the
 * contents object. parseServiceListing fills one item from its top-level fields and hands address,
 * placeholders, contact numbers, photos and attributes to the helpers here. Missing fields usually
 * fall back to an empty string, -1 or 0, but methods that use get* calls throw JSONException when
 * a key is absent.
 */
package unnamed;

import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListingParser2  {

	// util
	public static ArrayList<String> getStringList(JSONObject contents, String key) throws JSONException {
		// Returns null, not an empty list, when the key is missing or its value is not an array. A
		// present but empty array gives an empty list.
		ArrayList<String> result = null;
		JSONArray backingJSONArray = contents.optJSONArray(key);
		if (backingJSONArray != null) {
			result = new ArrayList<String>();
			for (int i = 0; i < backingJSONArray.length(); i++) {
				result.add(backingJSONArray.getString(i));
			}
		}
		return result;
	}
	
	public static int comparePrimary(PhoneNumber lhs, PhoneNumber rhs) {
		// Puts primary numbers before non-primary ones and treats two numbers of the same kind as
		// equal, so the stable sort keeps their original order.
		if (lhs.isPrimary() != rhs.isPrimary()) {
			return lhs.isPrimary() ? -1 : 1;
		}
		return 0;
	}
	
	public static ServiceLocation parseAddress(JSONObject item) {
		ServiceLocation address = new ServiceLocation();
		address.setAddress(item.optString("address", ""));
		address.setLocality(item.optString("locality", ""));
		address.setCityName(item.optString("city_name", ""));
		// A missing city id becomes -1, and the missing text fields become empty strings.
		address.setCityId(item.optInt("city_id", -1));

		return address;
	}

	public static void applyAttributes(final ServiceListItem item, JSONObject attributesObject) throws JSONException {
		if (attributesObject == null) {
			return;
		}

		// Open around the clock only when service_time is exactly "24x7" or "24*7". Any other
		// value, or none at all, gives false.
		item.setAlwaysOpen(
				(attributesObject.optString("service_time", "").equals("24x7"))
						|| (attributesObject.optString("service_time", "").equals("24*7"))
		);

		// Gives -1 when the attributes object has no open_now key, even if the top-level item had
		// one.
		item.setOpenNow(attributesObject.optInt("open_now", -1));
		item.setWeekdayDetails(getStringList(attributesObject, "weekday_details"));
	}

	public static ServiceListItem parseServiceListing(JSONObject itemObject) throws JSONException {
		ServiceListItem item = new ServiceListItem();

		// FIELDS

		item.setId(itemObject.optString("id"));
		item.setName(itemObject.optString("name", ""));
		item.setOpenNow(itemObject.optInt("open_now", -1));
		
		item.setEmailTemplateSubjectLine(itemObject.optString("email_template_subject_line", ""));
		item.setFromDistance(itemObject.optString("from_distance", ""));
		// optDouble with no fallback gives NaN for a missing or non-numeric coordinate.
		item.setLatitude(itemObject.optDouble("latitude"));
		item.setLongitude(itemObject.optDouble("longitude"));
		item.setPlaceId(itemObject.optString("place_id", ""));
		item.setTitleBackgroundImage(itemObject.optString("title_background_image", ""));
		item.setLocation(parseAddress(itemObject));
		item.setWebUrl(itemObject.optString("web_url", ""));
		item.setSharingTemplate(itemObject.optString("sharing_template", ""));
		item.setThumbnailMapImage(itemObject.optString("thumbnail_map_image", ""));
		item.setEmailAddress(itemObject.optString("email_address", ""));

		item.setPlaceHolders(parsePlaceHolders(itemObject));

		item.setContactNumbers(parseContactNumbers(itemObject));

		item.setPhotoUrls(parsePhotoUrls(itemObject));

		// set attributes such as opening times
		applyAttributes(item, itemObject.optJSONObject("attributes"));

		return item;
	}
	
	public static ServiceListItem parseServiceListingResponse(JSONObject service_listing_page) throws JSONException {
		if (!isSuccess(service_listing_page)) {
			// A failed response gives an empty item rather than null.
			return new ServiceListItem();
		}

		JSONObject contentItem = service_listing_page.optJSONObject("contents");

		// the details come either as an array or as a single object
		JSONArray listingArr = contentItem.optJSONArray("service_listing_details");
		// When the details are an array, only its first element is parsed. For example, an array
		// of two listings gives the item for the first one.
		JSONObject listingObj = listingArr != null ? listingArr.optJSONObject(0) :  contentItem.optJSONObject("service_listing_details");
		return parseServiceListing(listingObj);
	}

	

	public static List<ServiceListItem> parseServiceListings(JSONArray backingJSONArray) throws JSONException {
		if (backingJSONArray == null) {
			// A null array gives an immutable empty list. getJSONObject throws if an element is
			// not an object.
			return Collections.emptyList();
		}

		List<ServiceListItem> result = new ArrayList<ServiceListItem>();

		int len = backingJSONArray.length();
		for (int i = 0; i < len; i++) {
			JSONObject itemObject = backingJSONArray.getJSONObject(i);
			result.add(parseServiceListing(itemObject));
		}
		return result;
	}
	
	public static City2 parseCityResponse(Object response) throws JSONException {
		// The cast requires response to be a JSONObject or null. A null response, a failed status
		// or missing contents all give null.
		JSONObject service_listing_page = (JSONObject)response;
		
		if (!isSuccess(service_listing_page)) {
			return null;
		}

		JSONObject contentItem = service_listing_page.optJSONObject("contents");

		if (contentItem != null) {
			// Here cities must be a single object, read with getJSONObject, so a missing or
			// non-object value throws. parseCities reads the same key as an array.
			JSONObject citiesObject = contentItem.getJSONObject("cities");
			return parseCity(citiesObject);
		}

		return null;
	}
	
	
	public static List<PhoneNumber> parseContactNumbers(JSONObject serviceListObj) {
		List<PhoneNumber> contactNumbers = new ArrayList<PhoneNumber>();

		JSONArray contactNumberArray = serviceListObj.optJSONArray("contact_numbers");
		
		if (contactNumberArray != null) {
		// Each array entry becomes a PhoneNumber. A missing number gives an empty string and a
		// missing primary flag gives false.
		for (int i = 0; i < contactNumberArray.length(); ++i) {
			JSONObject num = contactNumberArray.optJSONObject(i);
			PhoneNumber number = new PhoneNumber();
			number.setNumber(num.optString("number"));
			number.setPrimary(num.optBoolean("primary", false));
			contactNumbers.add(number);
		}
		} else {
			// a single contact number may come as an object instead of an array
			JSONObject num = serviceListObj.optJSONObject("contact_numbers");
			if (num != null) {
				// The null fallback makes a missing key skip the entry, and numbers that fail the
				// StringUtils.isEmptyOrNull check are skipped as well.
				String number = num.optString("number", null);
				if (number != null && !StringUtils.isEmptyOrNull(number)) {
					PhoneNumber contactNumber = new PhoneNumber();
					contactNumber.setNumber(number);
					contactNumber.setPrimary(num.optBoolean("primary", false));
					contactNumbers.add(contactNumber);
				}
			}
		}
		// sort primary numbers to front of the list
		Collections.sort(contactNumbers, (u1, u2) -> comparePrimary(u1,u2));
		return contactNumbers;
	}
	
	public static List<ServiceFilter> parseFilters(Object response) throws JSONException {
		JSONObject service_filters = (JSONObject)response;
		
		if (!isSuccess(service_filters)) {
			return Collections.emptyList();
		}

		List<ServiceFilter> filters = new ArrayList<>();
		JSONArray filterArr = service_filters.optJSONObject("contents").optJSONArray("filter");
		// Every filter and each of its filter_content entries are read in order. optInt gives 0
		// for any missing key.
		for (int i = 0 ; i < filterArr.length(); ++i) {
			ServiceFilter serviceFilter = new ServiceFilter();
			JSONObject filterObj = filterArr.getJSONObject(i);
			serviceFilter.setTitle(filterObj.optString("title"));
			// Key mapping: position feeds the type id, service_type_attribute_id feeds the sort
			// order, and filter_type feeds the position.
			final int typeId = filterObj.optInt("position");
			serviceFilter.setTypeId(typeId);
			// A filter is multi-selectable unless is_single_selection is true, so a missing flag
			// means multi-selectable.
			serviceFilter.setMultiSelectable(!filterObj.optBoolean("is_single_selection"));
			JSONArray attributesArr = filterObj.optJSONArray("filter_content");
			for (int index = 0 ; index < attributesArr.length(); ++index) {
				FilterContent filterContent = new FilterContent();
				JSONObject attrObj = attributesArr.getJSONObject(index);
				filterContent.setOptionId(attrObj.optInt("filter_id"));
				filterContent.setSortOrder(attrObj.optInt("service_type_attribute_id"));
				final int position = attrObj.optInt("filter_type");
				filterContent.setPosition(position);
				filterContent.setLabel(attrObj.optString("name"));
				// Display order is rewritten for each entry, so it ends as the last entry's
				// filter_type. For example, entries with 3 then 5 leave 5, and an empty
				// filter_content never sets it.
				serviceFilter.setDisplayOrder(position);
				serviceFilter.addContent(filterContent);
			}
			filters.add(serviceFilter);
		}

		return filters;
	}
	
	public static TitledItems parseServiceListingPage(Object response) throws JSONException {
		
		JSONObject service_listing_page = (JSONObject)response;
		
		if (!isSuccess(service_listing_page)) {
			return null;
		}

		JSONObject contentItem = service_listing_page.optJSONObject("contents");

		if (contentItem != null) {
			TitledItems items = new TitledItems();
			// Both next_page_token_details and service_listing_details are required here, and get*
			// throws JSONException if either is missing. The next page token is stored as the
			// title.
			JSONObject nextPageObj= contentItem.getJSONObject("next_page_token_details");
			items.setTitle(nextPageObj.getString("next_page_token"));
			JSONArray serviceListingDetailsArr = contentItem.getJSONArray("service_listing_details");
			items.setItems(parseServiceListings(serviceListingDetailsArr));
			return items;
		}

		return null;
	}


	public static List<String> parsePhotoUrls(JSONObject serviceListObj) {
		List<String> photos = new ArrayList<String>();
		JSONArray photoUrls = serviceListObj.optJSONArray("photo_url");
		if(photoUrls==null){
			// Returns an empty list, never null, when photo_url is missing. optString turns each
			// entry into text.
			return photos;
		}
		for (int i = 0 ; i < photoUrls.length(); ++i) {
				photos.add(photoUrls.optString(i));
		}
		return photos;
	}

	public static List<PlaceHolder> parsePlaceHolders(JSONObject serviceListObj) {
		List<PlaceHolder> placeholders = new ArrayList<>();
		// place_holder_details is read as a single object, so the list holds at most one
		// placeholder.
		JSONObject holders = serviceListObj.optJSONObject("place_holder_details");
		if(holders != null) {
			PlaceHolder holder = new PlaceHolder();
			holder.setImage(holders.optString("image", ""));
			holder.setDescription(holders.optString("description", ""));
			holder.setTitle(holders.optString("title", ""));
			placeholders.add(holder);
		}
		return placeholders;
	}


	public static boolean isSuccess(JSONObject response) {
		// A null response or a missing status counts as failure. The comparison ignores case, so
		// "SUCCESS" also passes.
		return response != null && response.optString("status", "").equalsIgnoreCase("success");
	}
	
	public static List<City2> parseCities( Object response) throws JSONException{
		List<City2> cities = new ArrayList<City2>();
		if (response != null) {
			JSONObject mResponse = (JSONObject) response;

			// Missing contents or cities, or an empty array, give an empty list rather than null.
			// The cast throws ClassCastException if contents is not an object.
			if (mResponse.has("contents")) {
				JSONObject resp = (JSONObject) mResponse.get("contents");
				if (resp.has("cities")) {
					JSONArray citiesArr = resp.getJSONArray("cities");
					if (citiesArr != null && citiesArr.length() > 0) {
						for (int i = 0; i < citiesArr.length(); i++) {
							City2 city = parseCity(citiesArr.getJSONObject(i));
							if (city != null) {
								cities.add(city);
							}
						}
					}
				}
			}
		}
		return cities;
	}
	
	public static City2 parseCity(final JSONObject response) throws JSONException{
		City2 city = new City2();
		// A null object still gives a City2 with its default field values. Otherwise fields are
		// read through the JsonStrings helpers with fallbacks of -1, -1.0 and empty strings.
		if (response != null) {
			city.setId(JsonStrings.optInt(response, "id", -1));
			city.setCityName(JsonStrings.getTrimmedString(response, "city_name", ""));
			city.setLat(JsonStrings.optDouble(response, "lat", -1.0));
			city.setLong(JsonStrings.optDouble(response, "long", -1.0));
			city.setState(JsonStrings.getTrimmedString(response, "state", ""));
			city.setCountry(JsonStrings.getTrimmedString(response, "country", ""));
		}
		return city;
	}

}
