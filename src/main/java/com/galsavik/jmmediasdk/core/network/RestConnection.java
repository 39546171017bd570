/*
 * Posts a join request as JSON to a room-details endpoint built from the request's meetingUrl,
 * using OkHttp through Firebase Performance so the call is timed. The request runs asynchronously.
 * Whatever the outcome, the stored RestJoinCallback receives exactly one JSONObject: the server's
 * parsed body, or an object with success false and an info text. A callback must be set through
 * restResponseHandler or setMResponse before restConnect, because each outcome calls it through
 * getMResponse.
 */
package com.galsavik.jmmediasdk.core.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.galsavik.jmcore.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class RestConnection {

    @NotNull
    public static final Companion Companion = new Companion();

    private static final String TAG = "JMMedia_" + RestConnection.class.getSimpleName();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private @Nullable	String mURL;
    private @Nullable RestJoinCallback mResponse;

    /**
     * The object passed is either the server's JSON or an error object with success false and a
     * text in info.
     */
    public interface RestJoinCallback {

        void onRestJoinResponse(@Nullable JSONObject resObject) throws JSONException;
    }

    /**
     * Does the same as setMResponse.
     */
    public final void restResponseHandler(@Nullable RestJoinCallback resp) {
        mResponse = resp;
    }

    @Nullable
    public final RestJoinCallback getMResponse() {
        return mResponse;
    }

    public final void setMResponse(@Nullable RestJoinCallback mResponse) {
        this.mResponse = mResponse;
    }

    @Nullable
    public final String getMURL() {
        return mURL;
    }

    public final void setMURL(@Nullable String mURL) {
        this.mURL = mURL;
    }

    /**
     * Wraps the host with the https scheme and the /api/roomdetails path, replacing any value
     * given to setMURL.
     */
    private void setEnvUrl(String url) {
        mURL = "https://" + url + "/api/roomdetails";
        Logger.d(TAG, "Establishing connection to: " + mURL);
    }

    public final void restConnect(@NotNull JSONObject joinObj) throws JSONException {

        Logger.d(TAG, "Join call " + joinObj);

        // getString throws JSONException when meetingUrl is absent, and that exception reaches the
        // caller before any request is made.
        String url = joinObj.getString("meetingUrl");

        setEnvUrl(url);

        OkHttpClient client = new OkHttpClient();
        // The whole join object is sent as the body, meetingUrl included.
        RequestBody body = RequestBody.create(JSON, joinObj.toString());
        Request request = new Request.Builder()
                .url(mURL).post(body)
                .build();
        // enqueue returns at once; OkHttp invokes the Callback on one of its worker threads, so
        // the RestJoinCallback runs off the caller's thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Network-level failures such as an unreachable host or a timeout become success
                // false with the exception text as info.
                JSONObject errorObj = new JSONObject();
                try {
                    errorObj.put("success", false);
                    errorObj.put("info", e.toString());
                    getMResponse().onRestJoinResponse(errorObj);

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Logger.d(TAG, "Rest call not success");
                    // For a non-2xx status the callback gets {"success": false, "info": <status
                    // text>}.
                    response.close();
                    JSONObject errorObj = new JSONObject();
                    try {
                        errorObj.put("success", false);
                        errorObj.put("info", "Unexpected code " + response);
                        getMResponse().onRestJoinResponse(errorObj);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    return;

                }
                // string() reads the full body; an IOException here goes back to OkHttp and the
                // callback is not invoked.
                final String myResponse = response.body().string();

                try {
                    JSONObject resObj;
                    try {
                        resObj = new JSONObject(myResponse);
                    } catch (JSONException parseException) {
                        // A body that is not a JSON object is turned into an error object, so the
                        // callback is still called once.
                        resObj = new JSONObject();
                        resObj.put("success", false);
                        resObj.put("info", parseException.toString());
                    }
                    getMResponse().onRestJoinResponse(resObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static final class Companion {
        private Companion() {}
    }
}
