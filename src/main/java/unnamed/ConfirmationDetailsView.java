package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The book-a-test confirmation screen as its presenter drives it: progress, the network banner,
 * the confirmation container, the address picker, the two ways to pay, and the error reports.
 * The steps' callbacks (personal details, sample collection, payment buttons) come through
 * ConfirmationListener.
 */
public interface ConfirmationDetailsView {

    void showProgress();

    void hideProgress();

    boolean isNetworkAvailable();

    void hideNetworkUnavailable();

    void onNetworkUnavailable();

    void onServerError();

    void onError(String message);

    String getConnectivityErrorText();

    void showConfirmationContainer();

    void hideConfirmationContainer();

    void launchAddressPicker(Intent intent);

    /** The packages being booked. */
    ArrayList<CartItem> getSelectedPackages();

    /** The booking's data was cleared (the cart was emptied). */
    void onDataCleared();

    void openOnlinePayment(HashMap paymentMap);

    void openPayByCash(String payByCashUrl, OrderConfirmation orderConfirmation);

    void onStepSelected(int step);
}
