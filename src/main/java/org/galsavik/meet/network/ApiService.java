/*
 * Retrofit declares each guest-conference backend endpoint here as an HTTP method, path and
 * request body, and NetworkManager turns the interface into a working client. Each method returns
 * an unstarted Call that the caller must enqueue or execute. Authorization is passed by the caller
 * as a raw header value on each call rather than added globally. Because every path starts with
 * "/", Retrofit resolves it against the host of the base URL, dropping any path segment the base
 * URL carries.
 */
package org.galsavik.meet.network;

import okhttp3.ResponseBody;

import org.galsavik.meet.conference.model.FetchCurrentParticipantResponse;
import org.galsavik.meet.conference.model.GuestLoginResponse;
import org.galsavik.meet.conference.model.RoomConnectionGuestResponse;
import org.galsavik.meet.conference.model.RoomDetailsWithPinResponse;
import org.galsavik.meet.network.models.CreateGuestLoginApiRequest;
import org.galsavik.meet.network.models.CreateRoomRequestWithPin;
import org.galsavik.meet.network.models.FetchCurrentParticipant;
import org.galsavik.meet.network.models.NotifyJoinCallRequest;
import org.galsavik.meet.network.models.RoomConnectionStatusGuest;
import org.galsavik.meet.network.models.RoomDetailsTokenResponse;
import org.galsavik.meet.network.models.StartRecordingRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    @Headers("content-type:application/json")
    @POST("/api/roomconnectionstatus/guest")
    Call<RoomConnectionGuestResponse> guestRoomConnectionStatus(@Header("Authorization") String authorization, @Body RoomConnectionStatusGuest status);

    /**
     * Returns the raw ResponseBody, so no Gson parsing happens. Although this method has no
     * explicit content-type annotation, NetworkManager's interceptor sets application/json on
     * every request anyway.
     */
    @POST("/api/notifyhhcalljoincb")
    Call<ResponseBody> notifyOnJoinCall(@Header("Authorization") String authorization, @Body NotifyJoinCallRequest status);

    /**
     * Needs no Authorization header, so it can be used before any guest token exists.
     */
    @Headers("content-type:application/json")
    @POST("/api/shorturl/roomdetails")
    Call<RoomDetailsWithPinResponse> getRoomDetails(@Body CreateRoomRequestWithPin login);

    @Headers("content-type:application/json")
    @POST("/api/roomconnectionstatus/get/guest")
    Call<FetchCurrentParticipantResponse> fetchCurrentParticipants(@Header("Authorization") String authorization,  @Body FetchCurrentParticipant form);

    /**
     * With encoded set to true, historyId is inserted into the path without URL-encoding, so a "/"
     * or "?" in it changes the requested path.
     */
    @GET("/api/calls/{historyId}")
    Call<RoomDetailsTokenResponse> getCallDetails(@Header("Authorization") String authorization, @Path(value = "historyId", encoded = true) String historyId);

    /**
     * Sends no token; this is the call that obtains the guest JWT used by the authorized calls.
     */
    @Headers("content-type:application/json")
    @POST("/api/roomconnectionstatus/login")
    Call<GuestLoginResponse> guestLogin(@Body CreateGuestLoginApiRequest login);

    @POST("/api/recording/start")
    Call<ResponseBody> startRecording(@Header("Authorization") String authorization, @Body StartRecordingRequest status);

}
