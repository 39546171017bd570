package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The offer package booking screen's presenter: it loads the booked package, says which payment
 * modes the package's partner offers, reads saved addresses, and sends the booking (the current
 * page's parameters, once its input is valid) to the pay-by-cash or online payment request. The
 * request URLs are the server's (hidden): failures show the server error.
 */
public class OfferPackagePresenter implements ContextCallbacks {

    private final OfferPackageView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OfferPackagePresenter(OfferPackageView view) {
        this.view = view;
    }

    @Override
    public void initialize(Context context) {
    }

    @Override
    public void release(Context context) {
    }

    /** The saved address with that id, as text. */
    @Override
    public String getSecretValue(Context context, String id) {
        return OfferDetailsPresenterImpl.findAddress(context, id);
    }

    /** The contact number saved with that address. */
    @Override
    public String getStringValue(Context context, String name) {
        return OfferDetailsPresenterImpl.findMobile(context, name);
    }

    /** Whether the first package's partner takes online payment. */
    @Override
    public boolean addEntries(ArrayList<CartItem> items) {
        Partner partner = firstPartner(items);
        return partner != null && partner.isPayOnline();
    }

    /** Whether the first package's partner takes payment on visit. */
    @Override
    public boolean removeEntries(ArrayList<CartItem> items) {
        Partner partner = firstPartner(items);
        return partner != null && partner.isPayCash();
    }

    /** Loads the package again; the pages show only once it loaded. */
    @Override
    public void setFlag(Context context, int packageId) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            view.onHideMainContainerRequested();
            view.onShowInternetErrorRequested();
            return;
        }
        view.showLoading();
        new Thread(() -> {
            CartItem item = null;
            try {
                item = LabJsonParser.parseLabPackage(BookingApi.fetchLocalityPackages(-1, -1, -1, packageId, null, -1, -1, null));
            } catch (Exception | NetworkException e) {
                Logger3.logException(e);
            }
            final boolean loaded = item != null;
            mainHandler.post(() -> {
                view.hideLoading();
                if (loaded) {
                    view.onHideInternetErrorRequested();
                    view.onShowMainContainerRequested();
                    view.refreshFragments();
                } else {
                    view.onHideMainContainerRequested();
                    view.onServerErrorRequested();
                }
            });
        }).start();
    }

    public void payByCash(Context context) {
        if (!canBook(context)) {
            return;
        }
        view.showLoading();
        BookingApi.submitPaymentDetails(bookingParams(), new Consent() {
            @Override
            public void onSuccess(Object result) {
                view.hideLoading();
                String url = null;
                try {
                    url = LabJsonParser.parseConfirmationUrl(result);
                } catch (Exception e) {
                    Logger3.logException(e);
                }
                if (StringUtils.hasText(url)) {
                    view.openPayByCash(url);
                } else {
                    view.onServerErrorRequested();
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                view.hideLoading();
                view.onServerErrorRequested();
            }
        });
    }

    public void payOnline(Context context) {
        if (!canBook(context)) {
            return;
        }
        view.showLoading();
        BookingApi.submitPayment(bookingParams(), new Consent() {
            @Override
            public void onSuccess(Object result) {
                view.hideLoading();
                HashMap<String, String> payment = null;
                try {
                    payment = LabJsonParser.parsePaymentParams(result);
                } catch (Exception e) {
                    Logger3.logException(e);
                }
                if (payment != null && payment.containsKey("JIO_MONEY_URL")) {
                    view.openJioMoneyPayment(payment.get("JIO_MONEY_URL"));
                } else {
                    view.onServerErrorRequested();
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                view.hideLoading();
                view.onServerErrorRequested();
            }
        });
    }

    /** The current page must be valid (it toasts what is missing), and the network up. */
    private boolean canBook(Context context) {
        if (!view.isBackAllowed()) {
            return false;
        }
        if (!AppUtils2.isNetworkAvailable(context)) {
            view.showMessageOnUiThread(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return false;
        }
        return true;
    }

    private Map<String, String> bookingParams() {
        Map<String, String> params = new HashMap<>();
        for (Object entry : view.getAnalyticsData().entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            if (pair.getValue() != null) {
                params.put(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
            }
        }
        return params;
    }

    private static Partner firstPartner(ArrayList<CartItem> items) {
        return items != null && !items.isEmpty() && items.get(0) != null ? items.get(0).getPartner() : null;
    }
}
