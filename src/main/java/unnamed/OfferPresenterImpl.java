package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The "for others" offer booking page: the packages and their amounts, and the address, which must
 * lie in the packages' city. Its form (AuthSession) gives the person's name, birth date, gender,
 * sample date and email for the booking's request parameters (getPriceMap).
 */
public class OfferPresenterImpl implements OfferPresenter {

    private final AuthSession form;
    private List packages;
    private String addressId;

    public OfferPresenterImpl(AuthSession form) {
        this.form = form;
    }

    @Override
    public void setPackages(List packages) {
        this.packages = packages;
    }

    @Override
    public List getSelectedPackages() {
        return packages;
    }

    /** Starts with the user's default address, when the packages' city serves it. */
    @Override
    public void loadData(Context context, String cityName) {
        int defaultId = ProfileDto.getDefaultAddressId(context);
        if (defaultId != 0) {
            String id = String.valueOf(defaultId);
            addAddress(id, OfferDetailsPresenterImpl.findAddress(context, id), cityName, null, context);
        }
    }

    @Override
    public boolean isHomeCollection() {
        return OfferDetailsPresenterImpl.handlingCharge() != null && OfferDetailsPresenterImpl.handlingCharge().getAmount() != 0;
    }

    @Override
    public double calculateSubtotal(List packages) {
        return OfferDetailsPresenterImpl.subtotal(packages);
    }

    @Override
    public double getHomeCollectionFee() {
        return isHomeCollection() ? OfferDetailsPresenterImpl.handlingCharge().getAmount() : 0;
    }

    @Override
    public String getHomeCollectionTitle() {
        return OfferDetailsPresenterImpl.handlingCharge() != null ? OfferDetailsPresenterImpl.handlingCharge().getLabel() : "";
    }

    @Override
    public double getHomeCollectionAmount() {
        return OfferDetailsPresenterImpl.handlingCharge() != null ? OfferDetailsPresenterImpl.handlingCharge().getPrice() : 0;
    }

    /** An address outside the packages' city is not taken; the form shows why. */
    @Override
    public void addAddress(String addressId, String address, String cityName, String contactNumber, Context context) {
        if (!StringUtils.hasText(address)) {
            return;
        }
        if (OfferDetailsPresenterImpl.isServed(context, addressId, cityName)) {
            this.addressId = addressId;
            form.setUserId(address);
        } else {
            form.setAuthToken(LocalizedStrings.getInstance().getString("MESSAGE_NOT_SERVE_SELECTED_ADDRESS"));
        }
    }

    @Override
    public void updateAddress(String addressId, String address, String cityName, String contactNumber, Context context) {
        if (StringUtils.hasText(address)) {
            this.addressId = addressId;
            form.setUserId(address);
        } else {
            this.addressId = null;
            form.setAuthToken(LocalizedStrings.getInstance().getString("VALID_ADDRESS_MSG"));
        }
    }

    @Override
    public Map getPriceMap() {
        Map<String, String> params = OfferDetailsPresenterImpl.bookingParams(packages, addressId, form.getAuthToken(),
                form.getEmail(), getHomeCollectionFee());
        params.put("name", form.getUserId());
        params.put("dob", form.getUserName());
        params.put("gender", String.valueOf(form.getExpiresIn()));
        params.put("is_self", "false");
        return params;
    }

    @Override
    public String getProviderName() {
        return addressId;
    }
}
