/*
 * Sends guest requests through the shared ApiService from NetworkManager and reacts to their
 * asynchronous Retrofit callbacks. guestLogin posts a CreateGuestLoginApiRequest. A 200 reply with
 * a body stores its JWT in guestJWToken and hands the token and guest user id to the listener
 * given at construction. guestConnectionStatus reports a status built from a GuestLogin, and a
 * successful reply for a "connected" status chains into fetchParticipants. Both of those later
 * calls read the token from the GuestLogin argument, not from this object's field. When
 * NetworkManager has no ApiService, each method returns without sending anything or notifying
 * anyone.
 */
package org.galsavik.sdk.network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.conference.model.FetchCurrentParticipantResponse;
import org.galsavik.sdk.conference.model.GuestLoginResponse;
import org.galsavik.sdk.conference.model.RoomConnectionGuestResponse;
import org.galsavik.sdk.network.models.CreateGuestLoginApiRequest;
import org.galsavik.sdk.network.models.FetchCurrentParticipant;
import org.galsavik.sdk.network.models.RoomConnectionStatusGuest;
import org.galsavik.sdk.participants.GuestLogin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GuestLoginAPIService {
    /**
     * Simple class name from Kotlin reflection. It is nullable, so the two error logs check it
     * before use. The login failure message concatenates it directly and would print "null" if it
     * were absent.
     */
    @Nullable
    final String TAG;
    @NotNull
    private final GuestLoginAPIResponseListener guestLoginListener;
    /**
     * Written by guestLoginParseResponse after a successful login and by setGuestJWToken; null
     * until one of them runs.
     */
    @Nullable
    private String guestJWToken;

    public GuestLoginAPIService(@NotNull GuestLoginAPIResponseListener listener) {
        // Throws if a Java caller passes null, since every successful login is forwarded to this
        // listener.
        Intrinsics.checkNotNullParameter(listener, "guestLoginListener");
        this.guestLoginListener = listener;
        TAG = Reflection.getOrCreateKotlinClass(GuestLoginAPIService.class).getSimpleName();
    }

    @Nullable
    public final String getGuestJWToken() {
        return guestJWToken;
    }

    public final void setGuestJWToken(@Nullable String guestJWToken) {
        this.guestJWToken = guestJWToken;
    }

    @NotNull
    public final GuestLoginAPIResponseListener getGuestLoginListener() {
        return guestLoginListener;
    }

    /**
     * Stores the token before notifying, so a listener that calls getGuestJWToken from inside its
     * callback already sees the new value.
     */
    private final void guestLoginParseResponse(@NotNull GuestLoginResponse response) {
        guestJWToken = response.getJwtToken();
        String newGuestUserId = response.getGuestUserId();
        guestLoginListener.guestLoginParseResponse(guestJWToken, newGuestUserId);
    }

    /**
     * Starts the login and returns at once; the result reaches the listener later, and only on
     * success. Arguments go to CreateGuestLoginApiRequest by position, and its parameter order
     * differs from this method's, so check that constructor before changing either argument list.
     */
    public final void guestLogin(@Nullable String lorlaNiaId, @Nullable String participantName, @Nullable String roomId, @Nullable String roomPin, @Nullable String machineIp, @Nullable String participantEndPointName, @Nullable String hostToken, @Nullable String deviceId) {
        // The ninth argument, "AndroidSDK", lands in participantEndPointType, and the empty string
        // lands in emailId.
        final CreateGuestLoginApiRequest request = new CreateGuestLoginApiRequest(lorlaNiaId, roomId, roomPin, participantName, machineIp, "",
                "null", participantEndPointName, "AndroidSDK", hostToken, deviceId);
        ApiService apiService = NetworkManager.INSTANCE.getApiService();
        Call<GuestLoginResponse> guestloginCall = null;
        // When getApiService returns null the call stays null, so the method ends with no request
        // and no callback.
        if (apiService != null) {
            guestloginCall = apiService.guestLogin(request);
        }
        if (guestloginCall != null) {
            guestloginCall.enqueue(new Callback<GuestLoginResponse>() {
                @Override
                public void onResponse(@NotNull Call<GuestLoginResponse> call, @NotNull Response<GuestLoginResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    GuestLoginResponse apiResponse = response.body();
                    // Both checks matter. Retrofit gives a null body for error codes, and a 200
                    // can still arrive without a body. Any other code, even 201 or 401, is dropped
                    // without telling the listener.
                    if (response.code() == 200 && apiResponse != null) {
                        guestLoginParseResponse(apiResponse);
                        // Only the literal word "received" is logged, never the token itself.
                        Log.d("NewGuestToken = ", "received");
                    }
                }

                @Override
                public void onFailure(@NotNull Call<GuestLoginResponse> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    // TAG and the text are joined with no separator, so with TAG
                    // "GuestLoginAPIService" the line starts "GuestLoginAPIServiceGuest Login
                    // API". The listener hears nothing about failures.
                    String message = TAG + "Guest Login API onFailure -------> " + t.getLocalizedMessage();
                    System.out.println(message);
                }
            });
        }

    }

    /**
     * Uses the JWT held by guestLogin rather than this service's field. Mic, camera and hand raise
     * are always sent as false.
     */
    public final void guestConnectionStatus(@Nullable final String status, @NotNull final GuestLogin guestLogin) {
        Intrinsics.checkNotNullParameter(guestLogin, "guestLogin");
        RoomConnectionStatusGuest guestspecificapirequestwithstatus = new RoomConnectionStatusGuest(guestLogin.getLorlaNiaID(), guestLogin.getRoomID(),
                guestLogin.getRoomPin(), status, guestLogin.getDeviceId(), "AndroidSDK", guestLogin.getParticipantURI(), guestLogin.getParticipantId(),
                guestLogin.getParticipantName(), false, false, false);
        ApiService apiService = NetworkManager.INSTANCE.getApiService();
        Call<RoomConnectionGuestResponse> guestconnectCall = null;
        if (apiService != null) {
            guestconnectCall = apiService.guestRoomConnectionStatus(guestLogin.getGuestJWToken(), guestspecificapirequestwithstatus);
        }
        if (guestconnectCall != null) {
            guestconnectCall.enqueue(new Callback<RoomConnectionGuestResponse>() {
                @Override
                public void onResponse(@NotNull Call<RoomConnectionGuestResponse> call, @NotNull Response<RoomConnectionGuestResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    RoomConnectionGuestResponse roomConnectionGuestResponse = response.body();
                    // Proceeds only when the body exists, isSuccess() is exactly TRUE (a null flag
                    // counts as false) and status equals "connected" ignoring case. So "Connected"
                    // chains into fetchParticipants, but "disconnected" or a null status does not.
                    // The HTTP code itself is not checked; the body decides.
                    if ((roomConnectionGuestResponse == null ? false : Intrinsics.areEqual(roomConnectionGuestResponse.isSuccess(), Boolean.TRUE)) &&
                            StringsKt.equals(status, "connected", true)) {
                        fetchParticipants(status, guestLogin);
                    }
                }

                @Override
                public void onFailure(@NotNull Call<RoomConnectionGuestResponse> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    String tag = TAG;
                    // With a null TAG nothing is logged, so the failure leaves no trace.
                    if (tag != null) {
                        Log.INSTANCE.e(tag, "Guest Connected onFailure -------> " + t.getLocalizedMessage());
                    }
                }
            });
        }

    }

    /**
     * Package-private. It is called from guestConnectionStatus after a successful "connected"
     * report and gets the same status and guestLogin. The mask 512 passed below leaves sortKey
     * null.
     */
    final void fetchParticipants(@Nullable final String status, @NotNull final GuestLogin guestLogin) {
        FetchCurrentParticipant fetchCurrentParticipantApiRequest =
                new FetchCurrentParticipant(guestLogin.getLorlaNiaID(), guestLogin.getRoomID(), guestLogin.getRoomPin(), status, guestLogin.getDeviceId(),
                        "AndroidSDK", guestLogin.getParticipantURI(), guestLogin.getParticipantId(), guestLogin.getParticipantName(),
                        null, 512, null);
        ApiService apiService = NetworkManager.INSTANCE.getApiService();
        Call<FetchCurrentParticipantResponse> fetchParticipantsCall = null;
        if (apiService != null) {
            // Like guestConnectionStatus, it sends the token held by guestLogin.
            fetchParticipantsCall = apiService.fetchCurrentParticipants(guestLogin.getGuestJWToken(), fetchCurrentParticipantApiRequest);
        }
        if (fetchParticipantsCall != null) {
            fetchParticipantsCall.enqueue(new Callback<FetchCurrentParticipantResponse>() {
                @Override
                public void onResponse(@NotNull Call<FetchCurrentParticipantResponse> call, @NotNull Response<FetchCurrentParticipantResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    response.body();
                }

                @Override
                public void onFailure(@NotNull Call<FetchCurrentParticipantResponse> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    String tag = TAG;
                    if (tag != null) {
                        Log.INSTANCE.e(tag, "Fetch participants onFailure -------> " + t.getLocalizedMessage());
                    }
                }
            });
        }

    }

    /**
     * Single callback for a successful guest login. Both arguments come straight from the response
     * and may be null.
     */
    public interface GuestLoginAPIResponseListener {
        void guestLoginParseResponse(@Nullable String guestJWToken, @Nullable String guestUserId);
    }
}
