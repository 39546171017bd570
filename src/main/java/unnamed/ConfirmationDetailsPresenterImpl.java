package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.hh.healthhub.bat.ui.fragment.SampleCollectionDetailsFragment;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The book-a-test checkout (ConfirmationDetailsActivity): keeps the details entered at each step
 * (personal details, then the sample collection address and date), moves the step view, confirms
 * the cart before the summary, and pays: online through the payment request (the gateway page
 * and order id go to the view), by cash through the payment details request (the confirmation
 * page and the placed order go to the view). Failures reach the view as its error, server error or
 * no-network state.
 */
public class ConfirmationDetailsPresenterImpl implements ConfirmationDetailsPresenter {

    public ConfirmationDetailsView view;
    public final HashMap<String, Object> details = new HashMap<>();

    @Inject
    public ConfirmationDetailsPresenterImpl() {
    }

    @Override
    public void attachView(ConfirmationDetailsView view) {
        this.view = view;
    }

    @Override
    public void showStep(int step) {
        view.onStepSelected(step);
    }

    @Override
    public void saveDetails(HashMap<String, Object> details) {
        if (details != null) {
            this.details.putAll(details);
        }
    }

    @Override
    public void proceedToSampleCollection() {
        showStep(1);
    }

    @Override
    public void saveSampleCollection(SampleCollectionDetailsFragment.SelectionHolder holder) {
        details.put("PARAM_ADDRESS", holder.getAddress());
        details.put("address_id", holder.getAddressId());
        details.put("date_of_sample_collection", holder.getDate());
    }

    /** Confirms the cart; the summary step opens once the server took it. */
    @Override
    public void confirmOrder() {
        if (!view.isNetworkAvailable()) {
            view.onNetworkUnavailable();
            return;
        }
        view.hideNetworkUnavailable();
        view.showProgress();
        BookingApi.confirmCart(true, new Consent() {
            @Override
            public void onSuccess(Object result) {
                view.hideProgress();
                showStep(2);
            }

            @Override
            public void onFailure(String message, Exception exception) {
                view.hideProgress();
                view.onServerError();
            }
        });
    }

    /** A copy of the details saved so far (the caller adds to it). */
    @Override
    public HashMap<String, Object> getSummaryParams() {
        return new HashMap<>(details);
    }

    /** The city, and the address already chosen (if any), for the sample collection step. */
    @Override
    public Bundle buildSampleCollectionArgs(String cityName) {
        Bundle bundle = new Bundle();
        bundle.putString("selected_city_name", cityName);
        Object addressId = details.get("address_id");
        if (addressId != null) {
            bundle.putString("address_id", String.valueOf(addressId));
            Object address = details.get("PARAM_ADDRESS");
            bundle.putString("PARAM_ADDRESS", address == null ? null : String.valueOf(address));
        }
        return bundle;
    }

    /** Reads the package again; the confirmation steps show only once it loaded. */
    @Override
    public void loadPackageDetails(int packageId) {
        if (!view.isNetworkAvailable()) {
            view.hideConfirmationContainer();
            view.onNetworkUnavailable();
            return;
        }
        view.showProgress();
        Activity activity = view instanceof Activity ? (Activity) view : null;
        new Thread(() -> {
            CartItem item = null;
            try {
                item = LabJsonParser.parseLabPackage(BookingApi.fetchLocalityPackages(-1, -1, -1, packageId, null, -1, -1, null));
            } catch (Exception | NetworkException e) {
                Logger3.logException(e);
            }
            final CartItem loaded = item;
            Runnable answer = () -> {
                view.hideProgress();
                if (loaded != null) {
                    view.hideNetworkUnavailable();
                    view.showConfirmationContainer();
                } else {
                    view.hideConfirmationContainer();
                    view.onServerError();
                }
            };
            if (activity != null) {
                activity.runOnUiThread(answer);
            } else {
                answer.run();
            }
        }).start();
    }

    @Override
    public void payByCash(Context context) {
        if (!view.isNetworkAvailable()) {
            view.onNetworkUnavailable();
            return;
        }
        view.showProgress();
        BookingApi.submitPaymentDetails(paymentParams(), new Consent() {
            @Override
            public void onSuccess(Object result) {
                view.hideProgress();
                try {
                    String url = LabJsonParser.parseConfirmationUrl(result);
                    if (StringUtils.hasText(url)) {
                        view.openPayByCash(url, LabJsonParser.parseOrderFromContents(result));
                    } else {
                        view.onError(view.getConnectivityErrorText());
                    }
                } catch (Exception e) {
                    Logger3.logException(e);
                    view.onServerError();
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                view.hideProgress();
                view.onServerError();
            }
        });
    }

    @Override
    public void payOnline(Activity activity) {
        if (!view.isNetworkAvailable()) {
            view.onNetworkUnavailable();
            return;
        }
        view.showProgress();
        BookingApi.submitPayment(paymentParams(), new Consent() {
            @Override
            public void onSuccess(Object result) {
                view.hideProgress();
                try {
                    HashMap<String, String> payment = LabJsonParser.parsePaymentParams(result);
                    if (payment != null && payment.containsKey("JIO_MONEY_URL")) {
                        view.openOnlinePayment(payment);
                    } else {
                        view.onError(view.getConnectivityErrorText());
                    }
                } catch (Exception e) {
                    Logger3.logException(e);
                    view.onServerError();
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                view.hideProgress();
                view.onServerError();
            }
        });
    }

    /** The saved details as request parameters (the address shown on screen stays local). */
    public final HashMap<String, String> paymentParams() {
        HashMap<String, String> params = new HashMap<>();
        for (java.util.Map.Entry<String, Object> entry : details.entrySet()) {
            if (!"PARAM_ADDRESS".equals(entry.getKey()) && entry.getValue() != null) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return params;
    }
}
