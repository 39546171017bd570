package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.util.Pair;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards repository results to the attached view; the view is only set through setView and may
 * be null when results arrive.
 */
public class LoginPresenter implements LoginContract {

    public final LoginRepository repository;
    public final CompositeDisposable disposables;
    public LoginView listener;

    @Inject
    public LoginPresenter(LoginRepository repository, CompositeDisposable disposables) {
        this.repository = repository;
        this.disposables = disposables;
    }

    @Override
    public void loadData(LoadRequest request) {
        if (!listener.isOnline()) {
            listener.hideProgress();
            listener.showNetworkError();
            return;
        }
        // The subscription joins the shared disposables so it can be cleared with the others;
        // loading runs on the IO scheduler and results come back on the main thread, where the
        // view calls are made.
        disposables.add(
                this.repository.load(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleResult, this::handleError)
        );
    }

    /**
     * Without a view the result is dropped; the update is shown before the progress is hidden.
     */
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
                    String errorCode = getErrorCode(exception.getJson());
                    // Only error code "EC149" gets the dialog; any other code, or no code, falls
                    // through to the generic message.
                    if (StringUtils.hasText(errorCode) && errorCode.equals("EC149")) {
                        this.listener.showErrorDialog(exception.getErrorMessage());
                    } else {
                        String errorMessage = exception.getErrorMessage();
                        String recordNotFound = "Record does not exist";
                        // Case-insensitive match; the generic error is still shown after
                        // showNotFound.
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
        EventAnalytics.recordSimpleEvent(userId);
        Analytics2.setUserId(emailAddress, null);
    }

    /**
     * Splits "~"-separated ids and ","-separated names by position. Negative ids keep their name,
     * the others keep the id; the pair is (names, ids). E.g. "3~-1~5" with "a, b ,c" gives ("b",
     * "3~5"). Every id must parse as an int and names needs an entry for each id. If either input
     * is null, the result is ("", "").
     */
    @Override
    public Pair<String, String> splitIdsAndNames(StringModel stringModel) {
        String functions = stringModel.getValue();
        String names = stringModel.getNames();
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
            // Drops the trailing "~"; an empty builder stays "".
            String tempNames = nameBuilder.toString();
            if (tempNames.length() > 0)
                tempNames = tempNames.substring(0, tempNames.length() - 1);

            String tempIds = idBuilder.toString();
            if (tempIds.length() > 0)
                tempIds = tempIds.substring(0, tempIds.length() - 1);
            return new Pair<>(tempNames, tempIds);
        } else {
            return new Pair<>("", "");
        }
    }

    /**
     * The object must be a JSONObject or null. Returns "" when it is null, the key is absent, or
     * the value can't be read.
     */
    public final String getErrorCode(Object object) {
        if (object != null) {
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
