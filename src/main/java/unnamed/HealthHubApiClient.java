/*
 * Sends form or multipart POST requests to the backend through the Apache HTTP client and keeps
 * the session token they rely on. postRequest decides per URL whether a token is needed, fetching
 * one (fetchTokenResponse) or renewing an invalid one (renewToken) before sending. It encrypts
 * parameters with the session's secret key, sends the call and reacts to the status code: 401
 * renews the token and repeats the call, 412 clears the session, 410 broadcasts a switch to the
 * primary user, and 503 yields a ServiceUnavailableResponse. Renewals are serialised by a shared
 * static lock and a queue, so callers that waited out another caller's renewal skip their own.
 * verifyMpin and syncMpin chain asynchronous requests that first obtain a token and then send the
 * PIN.
 */
package unnamed;

import android.content.Intent;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.hh.healthhub.HealthHubApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class HealthHubApiClient {

    /**
     * Held by renewToken for a whole renewal, and by postRequest while it clears the session on
     * 412 or broadcasts on 410. Being reentrant, it can be taken again on the same thread. That
     * happens when refreshSession, running inside a renewal, gets a 412.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    /**
     * Each renewToken call adds an entry before waiting on the lock, and the renewal holding the
     * lock empties the queue when it ends. Callers that were waiting then find it empty and return
     * at once. Entry values are just size plus one (1, 2, ...); this class only ever checks
     * emptiness.
     */
    public static final Queue<Integer> pendingRequests = new LinkedList<>();

    public static void enqueueRequest() {
        if (pendingRequests != null) {
            pendingRequests.add(pendingRequests.size() + 1);
        }
    }

    public static void clearRequests() {
        if (pendingRequests != null) {
            pendingRequests.clear();
        }
    }

    /**
     * Returns null after logging when the text is not a JSON object; saveToken treats null as a
     * failed save.
     */
    public static JSONObject parseJson(String stringResponse) {
        JSONObject response;
        try {
            response = new JSONObject(stringResponse);
        } catch (JSONException e) {
            Logger3.error(e);
            response = null;
        }
        return response;
    }

    /**
     * Returns an empty string when the response has no message field, since get throws
     * JSONException for a missing key.
     */
    public static String getMessage(JSONObject response) {
        try {
            return response.get("message").toString();
        } catch (JSONException e) {
            Logger3.error(e);
            return "";
        }
    }

    /**
     * Builds a new map whose values are the string form of each input value, encrypted with the
     * session's secret key; keys are copied unchanged. Null values and empty texts are dropped, so
     * {a=1, b=null} yields a map with only a.
     */
    public static Map encryptParams(Map params, SessionStore2 sessionStore2) {
        Map encryptParams = new HashMap();
        Set<Map.Entry> keys = params.entrySet();
        for (Map.Entry entryMap : keys) {
            Object value = entryMap.getValue();
            if (!(value == null || StringUtils.isEmptyOrNull(value.toString())))
                encryptParams.put(entryMap.getKey(),
                        sessionStore2.encrypt(sessionStore2.getSecretKey(), value.toString()));
        }
        return encryptParams;
    }

    public static boolean isQueueEmpty() {
        return pendingRequests == null || pendingRequests.isEmpty();
    }

    /** The parameters as the request log shows them: without the PINs and the device's auth key. */
    public static Map withoutSecrets(Map parameters) {
        if (parameters == null) {
            return null;
        }
        // The copy keeps the caller's map unchanged. removeAll on its key set view deletes those
        // entries from the copy itself.
        Map loggedParameters = new HashMap(parameters);
        loggedParameters.keySet().removeAll(Arrays.asList("mpin", "old_mpin", "device_auth_key"));
        return loggedParameters;
    }

    /**
     * Sends one POST and returns a JsonResponseWrapper around the response, the raw response for
     * broadcast-open URLs, or a ServiceUnavailableResponse for 503. After a 401 with a successful
     * renewal it returns the result of sending the same call again. Network failures propagate as
     * exceptions.
     */
    public static HttpResponse postRequest(String url, Map parameters, HttpEntity httpEntity)
            throws Exception {
        HttpPost httpPost;
        List<NameValuePair> nameValuePairs;

        Logger3.debug("Posting url to " + url + " " + withoutSecrets(parameters));

        SessionStore2 sessionStore2 = SessionStore2.getInstance();
        HttpResponse response;
        Logger3.debug("URL is :== " + url);
        Logger3.debug("Client public key " + sessionStore2.getClientPublicKey());
        Logger3.debug("Server public key " + sessionStore2.getServerPublicKey());
        boolean isEncrypted;
        // These URLs skip token setup. appPath28 and appPath22 are the requests that obtain a
        // token (requestClientKey, requestPublicKey) and appPath29 is refreshSession's request, so
        // checking the token for them would start another renewal from inside one.
        if (url.equalsIgnoreCase(ApiEndpoints.appPath28) || url.equalsIgnoreCase(ApiEndpoints.appPath22)
                || url.equalsIgnoreCase(ApiEndpoints.appPath03) || url.equalsIgnoreCase(ApiEndpoints.appPath29)) {
            isEncrypted = false;

        } else {
            // With a stored but expired token, encryption depends on the renewal. It is used when
            // the renewal got 200. When renewToken returned null, because another caller already
            // renewed or no response came, it is used only if the session is now valid.
            if (!StringUtils.isEmptyOrNull(sessionStore2.getToken())) {
                if (!sessionStore2.isSessionValid()) {
                    HttpResponse refreshSessionResponse = renewToken(sessionStore2);
                    isEncrypted = (refreshSessionResponse != null)
                            ? (refreshSessionResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                            : sessionStore2.isSessionValid();

                } else {
                    isEncrypted = true;
                }

            } else {
                // Without any token a new one is fetched, and parameters are encrypted only if
                // that request got 200.
                HttpResponse getTokenResponse = fetchTokenResponse(sessionStore2);
                isEncrypted = (getTokenResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK);
            }

        }

        HttpParams httpParameters = new BasicHttpParams();
        // The connect timeout depends on the URL, while the read timeout below is the same for
        // all.
        int timeoutConnection = AppUtils2.getRequestTimeout(url);
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // 10 minutes
        int timeoutSocket = 600000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

        httpPost = new HttpPost(url);

        // Only appPath28 goes without the auth header; every other URL carries the stored token
        // whenever one exists.
        if (!url.equalsIgnoreCase(ApiEndpoints.appPath28)) {
            String token = sessionStore2.getToken();
            if (!StringUtils.isEmptyOrNull(token))
                httpPost.addHeader(AppPrefs.KEY_AUTH_TOKEN, token);
        }
        httpPost.addHeader("version_number", "" + DeviceUtils.getAppVersionCode(HealthHubApplication.getAppContext()));

        httpPost.addHeader("User-Agent", DeviceUtils.getUserAgent(HealthHubApplication.getAppContext()));

        // A version parameter is also sent as a header; it stays among the body parameters as
        // well.
        if (parameters != null && parameters.containsKey("version")) {
            httpPost.addHeader("version", "" + parameters.get("version"));
        }

        if (httpEntity != null) {
            //If HTTP entity is not null then below entity will be set as http entity
            //and for multipart entities the parameters are added as extra parts.
            if (httpEntity instanceof MultipartEntity) {
                // Multipart parameters are always encrypted and added as text parts, whatever
                // isEncrypted says; empty ones are dropped by encryptParams.
                MultipartEntity multipartEntity = (MultipartEntity) httpEntity;
                if (parameters != null) {
                    Map encryptParams = encryptParams(parameters, sessionStore2);
                    for (Object key : encryptParams.keySet()) {
                        Object value = encryptParams.get(key);
                        if (value != null)
                            multipartEntity.addPart(key.toString(), new StringBody(value.toString()));

                    }
                }

                httpPost.setEntity(multipartEntity);


            } else {
                // Any other entity is sent as given and the parameters are not added to it.
                httpPost.setEntity(httpEntity);
            }
        } else {
            if (parameters != null) {
                if (isEncrypted) {
                    nameValuePairs = new ArrayList<>();
                    // The app and language config URLs keep their parameters in plain form even
                    // when a token exists.
                    if (url.equalsIgnoreCase(ApiEndpoints.appConfigPath) || url.equalsIgnoreCase(ApiEndpoints.languageConfigPath)) {
                        for (Object key : parameters.keySet()) {
                            nameValuePairs.add(new BasicNameValuePair(key.toString(), parameters.get(key).toString()));
                        }
                    } else{
                        Map encryptParams = encryptParams(parameters, sessionStore2);
                        for (Object key : encryptParams.keySet()) {
                            nameValuePairs.add(new BasicNameValuePair(key.toString(), encryptParams.get(key).toString()));
                        }
                    }
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                } else {
                    // appPath22 runs without a token, yet its parameters are still encrypted; the
                    // other tokenless URLs send plain values.
                    if (url.equalsIgnoreCase(ApiEndpoints.appPath22)) {
                        Map<String, String> encryptedParams = encryptParams(parameters, sessionStore2);

                        nameValuePairs = new ArrayList<>();

                        for (Object key : encryptedParams.keySet()) {
                            nameValuePairs.add(new BasicNameValuePair(key.toString(), encryptedParams.get(key).toString()));
                        }
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

                    } else {
                        nameValuePairs = new ArrayList<>();
                        for (Object key : parameters.keySet()) {
                            nameValuePairs.add(new BasicNameValuePair(key.toString(), parameters.get(key).toString()));
                        }
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                    }
                }
            }
        }
        // The Firebase Performance wrapper runs the ordinary client execute and records the call's
        // network metrics.
        response = FirebasePerfHttpClient.execute(httpClient, httpPost);
        int statusCode = response.getStatusLine().getStatusCode();
        Logger3.debug("jdoe posthttp HDP url=" + url + " statuscode = " + statusCode);
        // The token URLs 28, 22 and 03 skip this handling, so their own failures never start a
        // renewal; appPath29 skips only the 401 case.
        if (!(url.equalsIgnoreCase(ApiEndpoints.appPath28) || url.equalsIgnoreCase(ApiEndpoints.appPath22)
                || url.equalsIgnoreCase(ApiEndpoints.appPath03))) {
            if (statusCode == 401 && !url.equalsIgnoreCase(ApiEndpoints.appPath29)) {
                Logger3.debug("statusCode " + statusCode + " url is " + url);
                // The call is repeated when the renewal got 200 and left a token. When renewToken
                // returned null, it is repeated only if a token exists and the session is valid.
                // Otherwise the 401 response falls through to the code below.
                HttpResponse refreshSessionResponse = renewToken(sessionStore2);
                if (refreshSessionResponse != null) {
                    if (refreshSessionResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        if (!StringUtils.isEmptyOrNull(sessionStore2.getToken())) {
                            return postRequest(url, parameters, httpEntity);
                        }
                    }
                } else {
                    if (!(StringUtils.isEmptyOrNull(sessionStore2.getToken()) || !sessionStore2.isSessionValid())) {
                        return postRequest(url, parameters, httpEntity);
                    }

                }
            } else if (statusCode == 412) {
                // Clearing runs under the renewal lock so it cannot interleave with a renewal in
                // another thread.
                ReentrantLock lock = HealthHubApiClient.lock;
                lock.lock();
                UserSession.clearSession(HealthHubApplication.getAppContext(), false);
                lock.unlock();
            }
        }

        // appPath13's result is stored as the SYNC_ACTION_FAIL flag, which syncMpin's success
        // callback reads. As this is one if-else chain, a 410 or 503 from appPath13 only sets the
        // flag.
        if (statusCode != HttpURLConnection.HTTP_OK && url.equalsIgnoreCase(ApiEndpoints.appPath13)) {
            AppPrefs.putBooleanInContext(HealthHubApplication.getAppContext(), "SYNC_ACTION_FAIL", true);
        } else if (statusCode == HttpURLConnection.HTTP_OK && url.equalsIgnoreCase(ApiEndpoints.appPath13)) {
            AppPrefs.putBooleanInContext(HealthHubApplication.getAppContext(), "SYNC_ACTION_FAIL", false);
        } else if (statusCode == 410) {
            ReentrantLock lock = HealthHubApiClient.lock;
            lock.lock();
            broadcastSwitchToPrimaryUser("");
            lock.unlock();
        }
        else if (statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            // The real 503 response is replaced, so its body never reaches the caller.
            return new ServiceUnavailableResponse();
        }

        // Broadcast-open responses are returned unwrapped; everything else goes through
        // JsonResponseWrapper.
        if (url.contains("/broadcasts/open/")) {
            return response;
        }
        return new JsonResponseWrapper(response);
    }

    /**
     * Reads the whole entity as text in 1024-char chunks, decoding with the platform default
     * charset. The reader closes the stream when done.
     */
    public static String readResponseBody(HttpResponse response) throws IOException {
        HttpEntity responseEntity = response.getEntity();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader rd = new BufferedReader(new InputStreamReader(responseEntity.getContent()), 1024)) {
            char[] arr = new char[1024];
            int numCharsRead;
            while ((numCharsRead = rd.read(arr, 0, arr.length)) != -1) {
                sb.append(arr, 0, numCharsRead);
            }
        }
        return sb.toString();
    }

    public static Map newCommonParams() {
        Map reqParams = new HashMap();
        UserSession.addAuthDetails(reqParams);

        return reqParams;
    }

    /**
     * Adds to the auth details the new client public key, the device id and the sync id;
     * requestPublicKey sends this map.
     */
    public static Map buildKeyParams(String publicKey) {
        Map reqParams = new HashMap();
        UserSession.addAuthDetails(reqParams);
        reqParams.put(AppPrefs.KEY_CLIENT_ID, publicKey);
        reqParams.put(AppPrefs.KEY_DEVICE_ID, DeviceUtils.getDeviceId(HealthHubApplication.getAppContext()));
        reqParams.put(AppPrefs.KEY_SYNC_ID, UserSession.syncId);
        return reqParams;

    }

    /**
     * Sends the PIN with the common auth params to appPath86. On success, if the last appPath13
     * sync failed, it reruns FCM registration through registerCallback instead of reporting
     * success. Status and error callbacks go straight to consent, and a null consent is tolerated.
     */
    public static void syncMpin(Consent consent, String mpin) {
        SessionStore2 sessionStore = SessionStore2.getInstance();
        if (sessionStore != null) {
            Map mpinParams = HealthHubApiClient.newCommonParams();
            String clearPin = mpin;
            mpinParams.put("mpin", clearPin);

            AuthRequest syncRequest = new AuthRequest(ApiEndpoints.appPath86, mpinParams);
            new ApiRequest2(new Consent() {
                @Override
                public void onSuccess(Object data) {
                    if (AppPrefs.getBooleanFromContext(HealthHubApplication.getAppContext(), "SYNC_ACTION_FAIL", false)) {
                        HealthHubApiClient.registerCallback(consent);
                    } else {
                        if (consent != null) {
                            consent.onSuccess(data);
                        }

                    }

                }

                @Override
                public void onStatus(String message, Object data) {
                    if (consent != null) {
                        consent.onStatus(message, data);
                    }
                }

                @Override
                public void onError(String message, Exception e) {
                    if (consent != null) {
                        consent.onError(message, e);
                    }
                }
            }).execute(syncRequest);
        }
    }


    /**
     * Requests a token from appPath28 with the current client public key, saves it, then calls
     * syncMpin. The status and error callbacks are empty, so consent hears nothing when this first
     * request does not succeed.
     */
    public static void verifyMpin(Consent consent, String mpin) {
        SessionStore2 sessionStore = SessionStore2.getInstance();
        if (sessionStore != null) {
            Map map = sessionStore.getSessionParams(false);
            String publicKey = (String) map.get("client_public_key");
            Map<String, String> reqParams = new HashMap<>();
            reqParams.put("public_key", publicKey);
            AuthRequest mpinRequest = new AuthRequest(ApiEndpoints.appPath28, reqParams);
            new ApiRequest2(new Consent() {
                @Override
                public void onSuccess(Object data) {
                    if (data != null) {
                        try {
                            // syncMpin runs whatever saveToken returns; a data object that is not
                            // a JSONObject throws here and is logged, skipping syncMpin.
                            HealthHubApiClient.saveToken((JSONObject) data);
                            syncMpin(consent, mpin);
                        } catch (Exception e) {
                            Logger3.error(e);
                        }
                    }
                }

                @Override
                public void onStatus(String message, Object data) {
                }

                @Override
                public void onError(String message, Exception e) {
                }
            }).execute(mpinRequest);
        }
    }

    /**
     * The failure callback is installed before FCM initialisation starts, so a failure during init
     * already reaches consent as an error with a new empty exception.
     */
    public static void init(Consent consent) {
        FcmTokenService.setCallback(new VersionCallback() {
            @Override
            public void onFailure(String s) {
                if (consent != null) {
                    consent.onError(s, (new Exception()));
                }
            }
        });
        FcmTokenService.initFcmVarargs(HealthHubApplication.getAppContext(), FcmTokenService.EMPTY_TAG);
    }

    public static void registerCallback(Consent callback) {
        init(callback);
    }

    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers inside this app process
     * see it.
     */
    public static void broadcastSwitchToPrimaryUser(String message) {
        Intent intent = new Intent(
                "switch_to_primary_user");
        LocalBroadcastManager.getInstance(HealthHubApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * True only when the status field equals "error".
     */
    public static boolean isErrorStatus(JSONObject response) {
        return response.opt("status").equals("error");
    }


    /**
     * Makes up to two attempts and stops at the first 200. For example, a 500 then a 200 returns
     * the 200 response after two posts. An exception ends the loop, leaving the last response
     * received, or null if none came.
     */
    public static HttpResponse requestClientKey(SessionStore2 sessionStore2) {
        HttpResponse response = null;
        try {
            Map map = sessionStore2.getSessionParams(false);
            String publicKey = (String) map.get("client_public_key");
            Map<String, String> reqParams = new HashMap<String, String>();
            int i = 0;
            reqParams.put(AppPrefs.KEY_CLIENT_ID, publicKey);

            do {
                response = HealthHubApiClient.postRequest(ApiEndpoints.appPath28, reqParams, null);
                if (response.getStatusLine().getStatusCode() == 200) {
                    break;
                }
                ++i;
            } while (i != 2);
        } catch (Exception e) {
            Logger3.debug(e.getMessage());
        }
        return response;
    }

    /**
     * Needs a non-blank token plus both id and expiry, with -1 marking a missing number. Only then
     * are all three stored, the id as a string, and true returned. A response with token and id
     * but no expiry stores nothing and returns false.
     */
    public static boolean saveToken(JSONObject jsonObject) {
        SessionStore2 sessionStore2 = SessionStore2.getInstance();
        if (jsonObject != null && sessionStore2 != null) {
            try {
                String authToken = JsonStrings.getTrimmedString(jsonObject, AppPrefs.KEY_AUTH_TOKEN, "");
                Long userId = JsonStrings.getLong(jsonObject, AppPrefs.KEY_CLIENT_ID, -1L);
                Long expiry = JsonStrings.getLong(jsonObject, AppPrefs.KEY_EXPIRY, -1L);
                if (StringUtils.hasText(authToken) && !(userId == -1L || expiry == -1L)) {
                    sessionStore2.setToken(authToken);
                    sessionStore2.setUserId(String.valueOf(userId));
                    sessionStore2.setExpiry(expiry);
                    return true;
                }
            } catch (JSONException e) {
                Logger3.debug(e.getMessage());
            }
        }

        return false;
    }

    /**
     * The body is parsed and the token saved only on 200. The image name is saved only when the
     * token was. The returned response's body has already been read, so callers should use only
     * its status.
     */
    public static HttpResponse fetchTokenResponse(SessionStore2 sessionStore2) {
        HttpResponse response = requestClientKey(sessionStore2);
        try {
            if (response != null && response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                String stringResponse = readResponseBody(response);
                if (stringResponse != null) {
                    JSONObject tokenResponse = parseJson(stringResponse);
                    if (saveToken(tokenResponse))
                        ImageCryptoUtil.saveImageNameFromJson(tokenResponse);
                }
            }
        } catch (Exception e) {
            Logger3.error(e);
        }
        return response;
    }

    /**
     * Returns null after logging if the post throws. appPath29 skips token setup, so this cannot
     * start a renewal from inside one.
     */
    public static HttpResponse refreshSession(SessionStore2 sessionStore2) {
        HttpResponse response = null;
        try {
            response = postRequest(ApiEndpoints.appPath29, null, null);

        } catch (Exception e) {
            Logger3.error(e);
        }
        return response;
    }

    /**
     * Renews the key pair and token under the lock. getSessionParams(true) yields a new key and
     * magic number, which are stored only after the server's token is saved, followed by a session
     * refresh. A first 400 or 403 sets the rescue flag and broadcasts either a logout or a rescue
     * intent, depending on the session type; 412 clears the session. Example: thread A enqueues
     * and locks while B enqueues and waits; A finishes and clears the queue, so B returns null.
     */
    public static HttpResponse renewToken(SessionStore2 sessionStore2) {
        HttpResponse response = null;
        // Enqueuing before waiting on the lock makes this call visible to the renewal already
        // running, which then clears the entry.
        enqueueRequest();
        ReentrantLock lock = HealthHubApiClient.lock;
        lock.lock();
        try {
            // the queue was cleared by a renewal that finished while this call waited for the lock
            if (isQueueEmpty()) {
                return null;
            }

            // The new key and magic number come from a fresh session-params map; they are not
            // stored until the server returns a saved token.
            Map map = sessionStore2.getSessionParams(true);
            String newPublicKey = (String) map.get("client_public_key");
            int newMagicNo = (Integer) map.get("magic_no");
            Logger3.debug(" New Public key :: clientPublicKey :: " + newPublicKey);
            response = requestPublicKey(newPublicKey);
            int statusCode = -1;
            if (response != null) {
                statusCode = response.getStatusLine().getStatusCode();
                Logger3.debug(" New Public key :: statusCode :: " + statusCode);
            }

            // statusCode stays -1 when no response came, which matches none of the branches, so
            // nothing is saved or broadcast.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String stringResponse = readResponseBody(response);
                if (null != stringResponse) {
                    JSONObject jsonObject = parseJson(stringResponse);
                    boolean isTokenAvailable = saveToken(jsonObject);
                    Logger3.debug(" New Public key :: parseTokenSuccessful :: " + isTokenAvailable);
                    if (isTokenAvailable) {
                        sessionStore2.setClientPublicKey(newPublicKey);
                        sessionStore2.setMagicNo(String.valueOf(newMagicNo));
                        refreshSession(sessionStore2);
                    }
                }
            } else if ((statusCode == HttpURLConnection.HTTP_BAD_REQUEST || statusCode == HttpURLConnection.HTTP_FORBIDDEN)
                    && !AppPrefs.isRescue()) {
                // Setting the rescue flag first means later 400 or 403 results skip this branch
                // while the flag stays set.
                AppPrefs.setRescue(true);
                Intent intent = SessionTypeHelper.getSessionType() != SessionTypeHelper.TYPE_RESCUE ? new Intent(
                        "com.hh.healthub.SESSION_ENDED_LOG_OUT_INTENT_FILTER")
                        : new Intent("com.hh.healthub.RESCUE_TOKEN_INTENT_FILTER");
                LocalBroadcastManager.getInstance(HealthHubApplication.getAppContext()).sendBroadcast(intent);
            } else if (statusCode == 412) {
                UserSession.clearSession(HealthHubApplication.getAppContext(), false);
            }
        } catch (Exception e) {
            Logger3.error(e);
        } finally {
            // Runs on every exit, including the early return, so waiting callers always see an
            // empty queue and get the lock back.
            clearRequests();
            lock.unlock();
        }

        return response;
    }

    /**
     * Posts without an entity and returns the whole response body as text.
     */
    public static String postAndRead(String url, Map reqParams)
            throws Exception {
        HttpResponse err = postRequest(url, reqParams, null);
        return readResponseBody(err);
    }

    /**
     * Makes up to two attempts, stopping at the first 200 or at the first exception. It returns
     * the last response, or null if the first attempt threw.
     */
    public static HttpResponse requestPublicKey(String publicKey) {
        HttpResponse response = null;
        Map reqParams = buildKeyParams(publicKey);

        int i = 0;
        do {
            try {
                i++;
                response = postRequest(ApiEndpoints.appPath22, reqParams, null);
                if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    break;
                }
            } catch (Exception e) {
                Logger3.error(e);
                break;
            }
        } while (i != 2);
        return response;

    }
}
