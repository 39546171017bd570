package unnamed;

import android.content.Context;

import com.hh.healthhub.bat.model.CartExtraDetailsBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "for me" offer booking page: the packages and their amounts (the cart's handling charge is
 * the home collection), the signed-in user's details, and the chosen address, which must lie in
 * the packages' city. getPriceMap gives the booking's request parameters.
 */
public class OfferDetailsPresenterImpl implements OfferDetailsPresenter {

    private final OfferDetailsView view;
    private List<CartItem> packages;
    private String cityName;
    private String addressId;

    public OfferDetailsPresenterImpl(OfferDetailsView view) {
        this.view = view;
    }

    @Override
    public void setSelectedPackages(List<CartItem> packages) {
        this.packages = packages;
    }

    @Override
    public List<CartItem> getSelectedPackages() {
        return packages;
    }

    /** Starts with the user's default address, when the packages' city serves it. */
    @Override
    public void load(Context context, String cityName) {
        this.cityName = cityName;
        int defaultId = ProfileDto.getDefaultAddressId(context);
        if (defaultId != 0) {
            String id = String.valueOf(defaultId);
            addAddress(id, findAddress(context, id), cityName, findMobile(context, id), context);
        }
    }

    @Override
    public boolean hasCollectionCharges() {
        return handlingCharge() != null && handlingCharge().getAmount() != 0;
    }

    @Override
    public double calculateSubtotal(List<CartItem> packages) {
        return subtotal(packages);
    }

    @Override
    public double getHomeCollectionFee() {
        return handlingCharge() != null ? handlingCharge().getAmount() : 0;
    }

    @Override
    public String getCollectionFeeTitle() {
        return handlingCharge() != null ? handlingCharge().getLabel() : "";
    }

    @Override
    public double getCollectionFeePrice() {
        return handlingCharge() != null ? handlingCharge().getPrice() : 0;
    }

    @Override
    public String getDateOfBirth() {
        return UserSession.dob;
    }

    @Override
    public String getEmail() {
        return UserSession.email;
    }

    @Override
    public String getGender() {
        return UserSession.gender;
    }

    @Override
    public String getCountryCode() {
        return UserSession.countryCode;
    }

    @Override
    public String getMobileNumber() {
        return UserSession.mobileNo;
    }

    /** A picked address is taken only when it lies in the packages' city; else the host is told. */
    @Override
    public void addAddress(String addressId, String address, String cityName, String contactNumber, Context context) {
        if (!StringUtils.hasText(address)) {
            return;
        }
        if (isServed(context, addressId, cityName)) {
            this.addressId = addressId;
            view.setAddress3(address);
        } else {
            view.onAddressSelected(addressId, address);
        }
    }

    /** Re-reads the chosen address after the address book changed; a deleted one must be picked again. */
    @Override
    public void updateAddress(String addressId, String address, String cityName, String contactNumber, Context context) {
        if (StringUtils.hasText(address)) {
            this.addressId = addressId;
            view.setAddress3(address);
        } else {
            this.addressId = null;
            view.showAddressError(LocalizedStrings.getInstance().getString("VALID_ADDRESS_MSG"));
        }
    }

    @Override
    public Map getPriceMap() {
        Map<String, String> params = bookingParams(packages, addressId, view.getSampleCollectionDate2(), view.getEmail(),
                getHomeCollectionFee());
        params.put("name", UserSession.name);
        params.put("dob", UserSession.dob);
        params.put("gender", UserSession.gender);
        params.put("is_self", "true");
        return params;
    }

    /** The chosen address's id (the address book opens on it). */
    @Override
    public String getProviderName() {
        return addressId;
    }

    static CartExtraDetailsBean handlingCharge() {
        return Cart.getInstance().getHandlingChargeInfo();
    }

    static double subtotal(List<?> packages) {
        double total = 0;
        if (packages != null) {
            for (Object item : packages) {
                total += ((CartItem) item).g();
            }
        }
        return total;
    }

    static boolean isServed(Context context, String addressId, String cityName) {
        String city = ProfileDto.findCity(context, addressId);
        return !StringUtils.hasText(cityName) || cityName.equalsIgnoreCase(city);
    }

    static Map<String, String> bookingParams(List packages, String addressId, String date, String email, double fee) {
        Map<String, String> params = new HashMap<>();
        if (packages != null && !packages.isEmpty()) {
            params.put("package_id", String.valueOf(((CartItem) packages.get(0)).getPackageId()));
        }
        params.put("address_id", addressId);
        params.put("date_of_sample_collection", date);
        params.put("email_id", email);
        params.put("amount", String.valueOf(subtotal(packages) + fee));
        return params;
    }

    /** The saved address with that id, as the address views show it; null when there is none. */
    static String findAddress(Context context, String addressId) {
        JSONObject address = savedAddress(context, addressId);
        return address != null ? AppUtils2.buildAddressHtml(context, address) : null;
    }

    /** The contact number saved with that address. */
    static String findMobile(Context context, String addressId) {
        JSONObject address = savedAddress(context, addressId);
        return address != null ? address.optString("mobile", null) : null;
    }

    private static JSONObject savedAddress(Context context, String addressId) {
        ProfileDto profile = new ProfileDto();
        profile.load(context);
        for (JSONObject address : profile.getAddresses()) {
            if (address.optString("id", "").equals(addressId)) {
                return address;
            }
        }
        return null;
    }
}
