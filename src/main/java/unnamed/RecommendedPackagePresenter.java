package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives the recommended lab-test packages list: what it was opened for (package, centre, city,
 * locality, search suggestion, conditions, filters), the pages of packages, the cart and booking.
 */
public interface RecommendedPackagePresenter {

    void setPackageId(int packageId);

    void setCenterId(int centerId);

    void setCityId(int cityId);

    void setLocalityId(int localityId);

    void setLabId(int labId);

    void setPackageJson(String packageJson);

    void setSelectedCity(City city);

    City getSelectedCity();

    void setSelectedConditions(ArrayList selectedConditions);

    void setSelectedFilters(Map selectedFilters);

    void setSuggestionType(String type);

    void setSuggestionId(int id);

    void setSuggestionName(String name);

    void loadPackages();

    /** Loads the next page when the list is scrolled near its end. */
    void loadNextPage(int lastVisibleItem, int totalItemCount, int visibleItemCount);

    void addToCart(Context context, List<CartItem> packages);

    void deletePackage(Context context, CartItem item);

    void bookPackage(Context context, CartItem item);

    void confirmBooking(Context context, CartItem item, String localityName, int cityId, int localityId, int salesArea,
                        int quantity, boolean uniqueCartSelect);

    boolean isValidInput(String docType);

    void openCart();

    void refreshCart();
}
