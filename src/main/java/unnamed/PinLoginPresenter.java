/*
 * Runs a PIN login screen against state held in UserSession and AppPrefs and reports through
 * ViewCallbacks. When online, onResume resets the view and fetches the maximum attempt count for
 * the stored countryCode and mobileNo. onLaunch checks the session and logs the user out when that
 * check succeeds. onPinEntered checks the input length, decodes the input and compares it with the
 * stored PIN, counting each wrong entry and forcing logout once the count reaches the maximum.
 * Each pinManager call ends by calling view.onComplete when a view is set.
 */
package unnamed;

import android.content.Context;

public class PinLoginPresenter implements PinPresenter {

    /**
     * Set to true when wrong attempts reach the maximum, and back to false only after a successful
     * logout.
     */
    private static final String KEY_FORCED_LOGOUT_REQUIRED = "forcedLogoutRequired";

    public final ViewCallbacks view;
    public final PinManager pinManager;

    public PinLoginPresenter(ViewCallbacks view) {
        this.view = view;
        // Builds its own PinManagerImpl instead of receiving one.
        this.pinManager = new PinManagerImpl();
    }

    @Override
    public void onResume(Context context) {
        // When offline, onResume does nothing, not even the view reset.
        if (!AppUtils2.isNetworkAvailable(context)) {
            return;
        }

        if (this.view != null) {
            this.view.onReset();
        }

        if (pinManager != null) {
            String pinKey = getPinKey();
            String userKey = getUserKey();

            // The config is fetched only when both values have text.
            if (hasCredentials(pinKey, userKey)) {
                pinManager.fetchPinConfig(pinKey, userKey, new PinManager.ConfigCallback() {
                    @Override public void onError(String pin, Exception e) {
                        if (view != null) view.onComplete();
                    }
                    @Override public void onFailure(String pin, Object response) {
                        if (view != null) view.onComplete();
                    }
                    @Override public void onSuccess(int maxAttempts) {
                        if (view != null) view.onComplete();
                        // A value of -1 leaves the stored maximum unchanged.
                        if (maxAttempts != -1) {
                            UserSession.setMpinMaxAttempts(context, maxAttempts);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onLaunch(Context context) {
        // When offline, onLaunch shows the no-internet notice and skips both the reset and the
        // session check.
        if (!AppUtils2.isNetworkAvailable(context)) {
            DeviceUtils.showNoInternet(context);
            return;
        }

        view.onReset();
        verifyLogin(context);
    }

    @Override
    public void onPinEntered(Context context, String value) {
        // Input of exactly four characters, or empty or null input, passes; e.g. 123 shows the
        // four-digit error and counts no attempt.
        if (!isValidPinFormat(value)) {
            if (this.view != null) {
                this.view.onError(LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"));
                this.view.onSave();
            }
            return;
        }

        // The stored PIN is compared with the output of PinEncoder.decryptPref, not with the raw
        // input.
        validatePin(context, PinEncoder.decryptPref(value));
    }


    public final String getPinKey() {
        return UserSession.countryCode;
    }

    public final String getUserKey() {
        return UserSession.mobileNo;
    }

    public final boolean hasCredentials(String pinKey, String userKey) {
        return StringUtils.hasText(pinKey) && StringUtils.hasText(userKey);
    }

    public int getAttemptCount(Context context) {
        return UserSession.getWrongAttemptCount(context);
    }

    public final int getMaxAttempts(Context context) {
        return UserSession.getMpinMaxAttempts(context);
    }

    public final boolean isValidPinFormat(String value) {
        return StringUtils.isEmptyOrNull(value) || value.length() == 4;
    }

    public final void verifyLogin(Context context) {
        if (pinManager != null) {
            // A successful session check goes straight to logoutUser; failure or error only
            // completes the view.
            pinManager.checkSession(new PinManager.SessionCallback() {
                @Override public void onFailure(String pin, Object response) {
                    if (view != null) view.onComplete();
                }
                @Override public void onSuccess(Object response) {
                    logoutUser(context);
                }
                @Override public void onError(String pin, Exception e) {
                    if (view != null) view.onComplete();
                }
            });
        }
    }

    public final void validatePin(Context context, String inputPin) {
        // An empty decoded value returns without counting an attempt.
        if (!StringUtils.hasText(inputPin)) return;

        if (inputPin.equals(UserSession.userMpin)) {
            UserSession.resetWrongAttemptCount(context);
            if (view != null) {
                view.onDismiss();
                view.onShare();
            }
            return;
        }

        // The counter is raised before it is read, so attemptCount includes this failure: with a
        // maximum of 5 and 3 earlier misses it reads 4, leaving one attempt.
        incrementAttempts(context);
        int attemptCount = getAttemptCount(context);
        int maxAttempts = getMaxAttempts(context);

        // At the maximum, the forced-logout flag is set and the view is closed instead of showing
        // a warning.
        if (attemptCount >= maxAttempts) {
            AppPrefs.putBooleanInContext(context, KEY_FORCED_LOGOUT_REQUIRED, true);
            onForcedLogout();
            if (view != null) view.refocusPinInput();
        } else {
            if (view != null) {
                view.onSave();
                showAttemptsWarning(context, attemptCount, maxAttempts);
                view.onRetry();
            }
        }
    }

    public final void incrementAttempts(Context context) {
        int currentCount = UserSession.getWrongAttemptCount(context);
        UserSession.setWrongAttemptCount(context, currentCount + 1);
    }

    public final void showAttemptsWarning(Context context, int attemptCount, int maxAttempts) {
        String message = buildAttemptsMessage(context, attemptCount, maxAttempts);
        // A message with no text is not shown.
        if (StringUtils.hasText(message)) {
            view.onError(message);
        }
    }

    /**
     * A remaining count of 1 gives the last-attempt text, 2 or 3 gives the failed-attempts text
     * with the number, and more than 3 gives the attempts-remaining text. From validatePin,
     * remaining is always at least 1.
     */
    public final String buildAttemptsMessage(Context context, int attemptCount, int maxAttempts) {
        int remaining = maxAttempts - attemptCount;

        if (remaining == 1) {
            return LocalizedStrings.getInstance().getString("MESSAGE_LAST_ATTEMPT_WARNING");
        }

        if (remaining <= 3) {
            return String.format(LocalizedStrings.getInstance().getString("MESSAGE_FAILED_MPIN_ATTEMPTS"), remaining);
        }

        return String.format(LocalizedStrings.getInstance().getString("VALIDATION_ATTEMPTS_REMAINING"), remaining);
    }

    public final void onForcedLogout() {
        if (this.view != null) {
            this.view.onClose();
        }
    }

    public final void logoutUser(Context context) {
        if (pinManager != null) {
            // Only a successful logout clears the session and resets the forced-logout flag;
            // onError and onFailure leave both as they were.
            pinManager.logout(new PinManager.LogoutCallback() {
                @Override public void onError(String username, Exception e) {
                    if (view != null) view.onComplete();
                }
                @Override public void onFailure(String username, Object response) {
                    if (view != null) view.onComplete();
                }
                @Override public void onSuccess(Object response) {
                    long startTime = System.currentTimeMillis();
                    Logger3.debug("logout process start ... " + startTime);
                    UserSession.clearSession(context, false);
                    Logger3.debug("logout process end ... " + (System.currentTimeMillis() - startTime));

                    AppPrefs.putBooleanInContext(context, KEY_FORCED_LOGOUT_REQUIRED, false);
                    if (view != null) view.onComplete();
                }
            });
        }
    }

}
