/*
 * Implemented by OfferPresenterImpl, which reads every amount from the cart's handling charge and
 * fills getPriceMap from its form, with is_self "false".
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** The "for others" booking page's data: the chosen packages, their amounts and the address. */
public interface OfferPresenter {
    void setPackages(List packages);

    List getSelectedPackages();

    void loadData(Context context, String cityName);

    boolean isHomeCollection();

    double calculateSubtotal(List packages);

    double getHomeCollectionFee();

    String getHomeCollectionTitle();

    double getHomeCollectionAmount();

    /**
     * Call loadData or addAddress before getPriceMap; until an address is accepted, address_id
     * goes out as null.
     */
    void addAddress(String addressId, String address, String cityName, String contactNumber, Context context);

    void updateAddress(String addressId, String address, String cityName, String contactNumber, Context context);

    Map getPriceMap();

    String getProviderName();
}
