/*
 * Drives phone-number sign-in. It validates input read from a LoginView, sends OTP requests and
 * OTP checks through ApiRequest2 callbacks, and reports every outcome back to that view. The view
 * must be attached with attachView or setView before any other call, because each method goes
 * through it. loadData is a separate RxJava path: it loads through the LoginRepository on the io
 * scheduler, handles results and errors on the main thread, and keeps each subscription in the
 * shared CompositeDisposable. Helpers split id and name lists and pull error codes out of error
 * JSON.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements LoginContract {

    public final LoginRepository repository;
    public final CompositeDisposable disposables;
    /**
     * Set only through setView and null until then; only the two Rx handlers check it for null.
     */
    public LoginView listener;

    @Inject
    public LoginPresenter(LoginRepository repository, CompositeDisposable disposables) {
        this.repository = repository;
        this.disposables = disposables;
    }

    /** The sign-in presenter of LoginActivity: no order repository. */
    public LoginPresenter() {
        this(null, new CompositeDisposable());
    }

    /** The sign-in backend paths are hidden. */
    private static final String OTP_PATH = ApiEndpoints.appBaseUrl + StringDecoder.decode("");
    private static final String VALIDATE_OTP_PATH = ApiEndpoints.appBaseUrl + StringDecoder.decode("");

    public void attachView(LoginView view) {
        // Delegates to setView, so both entry points leave the presenter in the same state.
        setView(view);
    }

    /** Starts listening for the OTP SMS (SMS Retriever). */
    public void init() {
        listener.fetchFcmToken();
    }

    /**
     * An empty number, one with other characters than digits or of the wrong length is refused
     * with a toast; offline shows the connectivity error; otherwise the OTP is
     * requested and, once sent, the OTP screen opens with the resend countdown.
     */
    public void sendMobileNumber() {
        String number = listener.getPhoneNumber();
        // The checks stop at the first failure. For example, "98765 43210" fails the digit pattern
        // because of the space, and "+919876543210" fails because of the plus sign, before length
        // is looked at.
        if (!StringUtils.hasText(number) || !number.matches("[0-9]+") || !hasValidLength(number)) {
            listener.showToast(LocalizedStrings.getInstance().getString("ENTER_VALID_MOBILE_NUMBER"));
            return;
        }
        // Connectivity is checked only after validation, so a malformed number gets the toast even
        // when offline.
        if (!listener.isNetworkAvailable()) {
            listener.showServerError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        listener.hideKeyboard();
        requestOtp(new Consent() {
            @Override
            public void onSuccess(Object result) {
                // Success moves the screen to OTP entry and starts listening for the SMS. The
                // first send passes 1 to startResendTimer, where a resend passes 0.
                listener.setPendingStatus(1);
                listener.setOtpPending(true);
                listener.registerSmsReceiver();
                listener.showOtpScreen();
                listener.startResendTimer(1, 0);
            }

            @Override
            public void onError(String message, Exception exception) {
                listener.showServerError(message);
                // A failed first request returns the user to the phone-number layout along with
                // the server message.
                listener.showPhoneLayout();
            }
        });
    }

    /** Digits of a mobile number: 10 for India (+91, the default country), else 4 to 15 (E.164). */
    private boolean hasValidLength(String number) {
        // For example, with +91 a 9-digit number is refused and 10 digits pass. With +44 a 9-digit
        // number passes, since 4 to 15 is inclusive at both ends.
        return "+91".equals(listener.getCountryCode()) ? number.length() == 10
                : number.length() >= 4 && number.length() <= 15;
    }

    private void requestOtp(Consent callback) {
        Map<String, String> params = new HashMap<>();
        // Number and country code are read again from the view, so resendOtp sends whatever the
        // fields currently hold. The device type is sent in its string form.
        params.put("mobile_no", listener.getPhoneNumber());
        params.put("country_code", listener.getCountryCode());
        params.put("device_type", String.valueOf(listener.getDeviceType()));
        new ApiRequest2(callback).execute(new HttpRequest(OTP_PATH, params));
    }

    public void resendOtp() {
        if (!listener.isNetworkAvailable()) {
            listener.showServerError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            // Resend is re-enabled because no request was made and no timer was started.
            listener.setResendEnabled(true);
            return;
        }
        requestOtp(new Consent() {
            @Override
            public void onSuccess(Object result) {
                // A successful resend restarts the countdown; on failure the resend control is
                // re-enabled instead.
                listener.startResendTimer(0, 0);
            }

            @Override
            public void onError(String message, Exception exception) {
                listener.showServerError(message);
                listener.setResendEnabled(true);
            }
        });
    }

    public void onOtpReceived() {
        listener.setOtpPending(false);
    }

    /** A code that is not 6 digits is refused; otherwise it is checked by the backend. */
    public void validateOtp() {
        String otp = listener.getOtpNumber();
        // Exactly six ASCII digits are required, so "12345" and "12a456" are refused. Null is
        // tested first, so matches is never called on it.
        if (otp == null || !otp.matches("[0-9]{6}")) {
            listener.onInvalidOtp();
            listener.showToast(LocalizedStrings.getInstance().getString("ENTER_VALID_OTP"));
            // Re-enabling validation lets the user correct the code and submit again; the backend
            // error path below does the same.
            listener.enableOtpValidation();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile_no", listener.getPhoneNumber());
        params.put("country_code", listener.getCountryCode());
        params.put("otp", otp);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                // A successful response is cast to JSONObject without a check, so any other result
                // type throws ClassCastException.
                listener.onOtpValidated((JSONObject) result);
            }

            @Override
            public void onError(String message, Exception exception) {
                listener.showServerError(message);
                listener.enableOtpValidation();
            }
        }).execute(new HttpRequest(VALIDATE_OTP_PATH, params));
    }

    /** Loads the signed-in account's details (HealthApi.fetchAccountDetails). */
    public void fetchProfileInfo() {
        HealthApi.fetchAccountDetails(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                listener.onProfileInfoLoaded((JSONObject) result);
            }

            @Override
            public void onError(String message, Exception exception) {
                listener.showServerError(message);
            }
        });
    }

    public void onLoginCompleted() {
        // The flag is set before saveSession, so that call already sees the value "y".
        UserSession.dataLoaded = "y";
        UserSession.saveSession(listener.getContext());
    }

    public void onResendTimerStarted() {
        listener.setOtpPending(false);
    }

    /**
     * A created (10002) or verified (10001) PIN starts the data set-up; the profile or start-up
     * screen's answer (100) closes the login screen.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled screen, is ignored for every
        // request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 10001 || requestCode == 10002) {
            listener.onDataInitializing();
        } else if (requestCode == 100) {
            // Finishing the hosting activity ends the login screen.
            listener.getActivity().finish();
        }
    }

    @Override
    public void loadData(LoadRequest request) {
        // When offline no request is made: progress is hidden and the network error is shown at
        // once.
        if (!listener.isOnline()) {
            listener.hideProgress();
            listener.showNetworkError();
            return;
        }
        // Work runs on the io scheduler and callbacks run on the Android main thread, so the
        // handlers can touch views. Adding the subscription to disposables lets it be cancelled
        // together with the others.
        disposables.add(
                this.repository.load(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleResult, this::handleError)
        );
    }

    private void handleResult(OrderUpdate orderUpdate) throws Exception {
        if (this.listener != null) {
            listener.showUpdate(orderUpdate);
            listener.hideProgress();
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        if (this.listener != null) {
            listener.hideProgress();
            if (throwable instanceof ApiException) {
                ApiException exception = (ApiException) throwable;
                if (exception != null) {
                    // EC149 errors show the server message through showServerError. Other API
                    // errors go to showError, with showNotFound called first when the message
                    // contains "Record does not exist" in any case; for example, "RECORD DOES NOT
                    // EXIST: 42" triggers both. Throwables that are neither API nor network errors
                    // only hide progress.
                    String errorCode = getErrorCode(exception.getJson());
                    if (StringUtils.hasText(errorCode) && errorCode.equals("EC149")) {
                        this.listener.showServerError(exception.getErrorMessage());
                    } else {
                        String errorMessage = exception.getErrorMessage();
                        String recordNotFound = "Record does not exist";
                        if (errorMessage.toUpperCase().contains(recordNotFound.toUpperCase()))
                            this.listener.showNotFound();
                        this.listener.showError(errorMessage);
                    }
                }
            } else if (throwable instanceof NetworkException) {
                this.listener.showNetworkError();
            }
        }
    }

    @Override
    public void setView(LoginView listener) {
        this.listener = listener;
    }

    @Override
    public void saveCredentials(String userId, String emailAddress) {
        // The user id goes into an analytics event, while the email address is what gets set as
        // the analytics user id.
        HealthHubAnalytics.recordSimpleEvent(userId);
        Analytics2.setUserId(emailAddress, null);
    }

    @Override
    public Pair<String, String> splitIdsAndNames(StringModel stringModel) {
        String functions = stringModel.getValue();
        String names = stringModel.getSubtitle();
        // Value holds "~"-separated integer ids, and subtitle holds ","-separated names matched to
        // them by index. A negative id contributes its trimmed name, and any other id contributes
        // the id itself. For example, value "5~-1~7" with subtitle "A, B ,C" gives names "B" and
        // ids "5~7". A non-numeric id makes Integer.parseInt throw NumberFormatException.
        if (functions != null && names != null) {
            String[] ids = functions.split("~");
            String[] allFunctionNames = names.split(",");
            StringBuilder idBuilder = new StringBuilder();
            StringBuilder nameBuilder = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                int id = Integer.parseInt(ids[i]);
                if (id < 0) {
                    nameBuilder.append(allFunctionNames[i].trim()).append("~");
                } else {
                    idBuilder.append(ids[i]).append("~");
                }
            }
            String tempNames = nameBuilder.toString();
            // Drops the "~" appended after the last entry; an empty builder stays empty.
            if (tempNames.length() > 0)
                tempNames = tempNames.substring(0, tempNames.length() - 1);

            String tempIds = idBuilder.toString();
            if (tempIds.length() > 0)
                tempIds = tempIds.substring(0, tempIds.length() - 1);
            // Names come first in the pair and ids second.
            return new Pair<>(tempNames, tempIds);
        } else {
            // If either source string is null, both parts are empty.
            return new Pair<>("", "");
        }
    }

    public final String getErrorCode(Object object) {
        if (object != null) {
            // Any non-null object is cast to JSONObject. A missing "error_code", or a
            // JSONException (which is logged), yields an empty string.
            JSONObject errorJson = (JSONObject) object;
            if (errorJson.has("error_code")) {
                try {
                    return errorJson.getString("error_code");
                } catch (JSONException error) {
                    Logger3.log(error.getMessage());
                }
            }
        }
        return "";
    }
}
