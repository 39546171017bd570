/*
 * Base activity for startup screens. Once startup permissions pass, it clears an unfinished logout
 * and restores the server session. checkStartupSession renews the token of a session that is
 * present and not expired; when the session has no token, it registers the stored client public
 * key instead. PublicKeyCallback handles the registration response, saving the returned token and
 * then the image name.
 */
package com.hh.healthhub.new_activity.activities;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiEndpoints;
import unnamed.ApiRequest2;
import unnamed.AppPrefs;
import unnamed.AuthRequest;
import unnamed.Consent;
import unnamed.DeviceUtils;
import unnamed.HealthHubApiClient;
import unnamed.ImageCryptoUtil;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.AppUtils2;
import unnamed.PermissionUtils2;
import unnamed.SessionStore2;
import unnamed.StringUtils;

public class StartUpAbstractBaseActivity extends NewAbstractBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A launch from an SOS notification skips the permission and session checks entirely.
        if (getIntent() != null && getIntent().hasExtra("fromSosNotification")) {
            return;
        }
        // The session check runs here only if startup permissions are already granted.
        if (PermissionUtils2.checkStartupPermission(this))
            checkStartupSession();
    }

    public void checkStartupSession() {
        // A flag still set means the last logout did not finish, so the logged-out state and the
        // flag are both reset before the session is read.
        if (AppPrefs.getBooleanFromContext(this, "has_user_loggedout", false)) {
            Logger3.logInfo("previous logout process was not completed");
            DeviceUtils.setLoggedOut(this, false);
            AppPrefs.putBooleanInContext(this, "has_user_loggedout", false);
        }
        SessionStore2 session = SessionStore2.getCurrent();

        // No session, or a token that has expired, leads to no action.
        if (session != null) {
            if (!StringUtils.isEmptyOrNull(session.getToken())) {
                if (!session.isExpired()) {
                    HealthHubApiClient.renewToken(session);
                }
            } else {
                Map params = session.getParams(false);
                String publicKey = (String) params.get("client_public_key");
                if (!StringUtils.isEmptyOrNull(publicKey)) {
                    registerPublicKey(publicKey);
                }
            }
        }
    }

    /**
     * When offline, nothing is sent, and the toast appears only if DeviceUtils.shouldShowError
     * allows it. When online, the key goes in a "public_key" parameter to ApiEndpoints.appPath28.
     */
    public final void registerPublicKey(String publicKey) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            if (DeviceUtils.shouldShowError(getApplicationContext())) {
                AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("public_key", publicKey);
            ApiRequest2 apiRequest = new ApiRequest2(new PublicKeyCallback());
            AuthRequest request = new AuthRequest(ApiEndpoints.appPath28, params);
            apiRequest.execute(request);
        }
    }

    /**
     * Receives the result of the public-key request sent by registerPublicKey.
     */
    public class PublicKeyCallback implements Consent {

        public PublicKeyCallback() {
        }

        @Override
        public void onSuccess(Object object) {
            if (object != null) {
                try {
                    JSONObject response = (JSONObject) object;
                    // The image name is saved only after saveToken reports success. Any casting or
                    // parsing error is logged and dropped.
                    if (HealthHubApiClient.saveToken(response)) {
                        ImageCryptoUtil.saveImageNameFromJson(response);
                    }
                } catch (Exception e) {
                    Logger3.logException(e);
                }
            }
        }

        @Override
        public void onFailure(String description, Exception ex) {
            Logger3.logInfo(description);
            Logger3.logInfo(ex.getMessage());
        }

        /**
         * Status updates are only logged; the object passed with them is not used.
         */
        @Override
        public void onStatus(String token, Object object) {
            Logger3.logInfo(token);
        }
    }
}
