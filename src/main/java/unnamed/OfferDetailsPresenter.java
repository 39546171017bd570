/*
 * Only declares methods. calculateSubtotal takes the package list as an argument rather than
 * reading getSelectedPackages, so a caller can price any list. addAddress and updateAddress take
 * the same fields.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** The "for me" booking page's data: the chosen packages, their amounts, the user and the address. */
public interface OfferDetailsPresenter {
    void setSelectedPackages(List<CartItem> packages);

    List<CartItem> getSelectedPackages();

    void load(Context context, String cityName);

    boolean hasCollectionCharges();

    double calculateSubtotal(List<CartItem> packages);

    double getHomeCollectionFee();

    String getCollectionFeeTitle();

    double getCollectionFeePrice();

    String getDateOfBirth();

    String getEmail();

    String getGender();

    String getCountryCode();

    String getMobileNumber();

    void addAddress(String addressId, String address, String cityName, String contactNumber, Context context);

    void updateAddress(String addressId, String address, String cityName, String contactNumber, Context context);

    /**
     * Returns a raw Map, so its key and value types are set only by the implementation.
     */
    Map getPriceMap();

    String getProviderName();
}
