package unnamed;

import android.content.Context;

/**
 * Presenter of the package details screen: loads the package for the selected city, keeps the
 * cart, books and orders.
 */
public interface PackageDetailsPresenter {
    void loadPackageDetails(CartItem selectedPackage, boolean showRecommended);

    void loadRecommendedPackage(PackageInfo packageInfo, boolean showRecommended, boolean panelPackage);

    void refreshPackage(CartItem currentPackage);

    City getSelectedCity();

    void setSelectedCity(City city);

    void changeCity(City city);

    void setEliteUser(boolean eliteUser);

    void addToCart(Context context, CartItem item);

    void bookPackage(Context context, CartItem item);

    void placeOrder(Context context, CartItem item, String codeName, int cityId, int localityId, int centerId,
                    int quantity, int key);
}
