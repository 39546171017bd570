/*
 * The screen contract the package details presenter calls back into. It covers loading, progress,
 * errors, cart count and cart opening, and the EC149 confirmation.
 */
package unnamed;

import android.content.Context;

import com.hh.healthhub.bat.ui.fragment.PackageDetailsFragment;

import java.util.List;

/**
 * The package details screen as its presenter sees it. It also hosts the details fragment; a
 * recommended package picked there is opened as any PackageInfo.
 */
public interface PackageDetailsView extends PackageDetailsFragment.PackageDetailsListener {
    Context getContext();

    void showProgressDialog();

    void hideProgressDialog();

    void showError(String message);

    void showErrorAndFinish(String message);

    void showInfoDialog(String message);

    void showPermissionDialog(String message);

    void showMismatchDialog();

    void showNoInternet();

    void onPackageLoaded(CartItem item);

    void onBookPackage(CartItem item);

    /**
     * The arguments come back in the order placeOrder takes them, so a confirmed selection can be
     * passed straight on to it.
     */
    void submitPackageSelection(String message, CartItem packageItem, List<Integer> labIds, String codeName,
                                int cityId, int localityId, int centerId, int key);

    void hideAddToCart();

    void enableAddToCart();

    void updateCartCount(int count);

    void hideFragmentContainer();

    void showContainer();

    void hidePackageDetails();

    void onFinishRequested();

    void retryAddToCart();

    void addToCart(CartItem item);

    void onAddToCart(CartItem item);

    void openCart();

    void onFilterChanged();

    void onRecommendationsLoaded();

    void onRecommendedPackageSelected(PackageInfo packageInfo);

    @Override
    default void onRecommendedPackageSelected(PackageInfo2 item) {
        // The cast succeeds only when the item is a PackageInfo at run time; any other
        // PackageInfo2 throws ClassCastException.
        onRecommendedPackageSelected((PackageInfo) item);
    }
}
