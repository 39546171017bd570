/*
 * Declares the Retrofit HTTP endpoints for guest room status, participant controls, chat,
 * recording, configuration and call joining. Methods that take a trailing Continuation and return
 * Object are suspend functions: Retrofit throws HttpException on a non-2xx status, which
 * FailureHandler.parseNetworkError maps to a NetworkError. Methods returning Call are run by the
 * caller with execute or enqueue, and a non-2xx status then arrives in the Response instead of
 * being thrown. Most calls authenticate with an Authorization header, while the third-party
 * recording calls send app and authToken headers instead.
 */
package org.galsavik.sdk.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.meet.conference.data.remote.entity.GetChatThreadRequestBody;
import org.galsavik.sdk.chat.model.ChatMessage;
import org.galsavik.sdk.chat.model.FileUploadEntity;
import org.galsavik.sdk.chat.model.GetChatMessagesResponse;
import org.galsavik.sdk.chat.model.GuestDetailsModel;
import org.galsavik.sdk.conference.model.ChatDetailsRequest;
import org.galsavik.sdk.conference.model.FetchCurrentParticipantResponse;
import org.galsavik.sdk.conference.model.GuestLoginResponse;
import org.galsavik.sdk.conference.model.RoomConnectionGuestResponse;
import org.galsavik.sdk.conference.model.RoomDetailsWithPinResponse;
import org.galsavik.sdk.downloadSDK.joinapicallreqbody;
import org.galsavik.sdk.network.models.AppConfiguration;
import org.galsavik.sdk.network.models.CreateGuestLoginApiRequest;
import org.galsavik.sdk.network.models.CreateRoomRequestWithPin;
import org.galsavik.sdk.network.models.FetchCurrentParticipant;
import org.galsavik.sdk.network.models.GetRoomParticipantsResponse;
import org.galsavik.sdk.network.models.IsRecordingRequest;
import org.galsavik.sdk.network.models.IsRecordingResponse;
import org.galsavik.sdk.network.models.ListRecordingRequest;
import org.galsavik.sdk.network.models.ListRecordingResponse;
import org.galsavik.meet.network.models.NotifyJoinCallRequest;
import org.galsavik.sdk.network.models.OldStartRecordingRequest;
import org.galsavik.sdk.network.models.RoomConnectionStatusGuest;
import org.galsavik.sdk.network.models.RoomDetailsTokenResponse;
import org.galsavik.sdk.network.models.StartRecordingResponse;
import org.galsavik.sdk.network.models.StartStopRecordingRequest;
import org.galsavik.sdk.network.models.StopRecordingResponse;
import org.galsavik.sdk.network.models.SuccessResponse;
import org.galsavik.sdk.participants.ScreenShareStartResponse;
import org.galsavik.sdk.participants.data.source.dto.AllHandsStatusRequestBody;
import org.galsavik.sdk.participants.data.source.dto.AllMicStatusRequestBody;
import org.galsavik.sdk.participants.data.source.dto.CameraStatusRequestBody;
import org.galsavik.sdk.participants.data.source.dto.HandRaiseStatusRequestBody;
import org.galsavik.sdk.participants.data.source.dto.MicStatusRequestBody;
import org.galsavik.sdk.participants.data.source.dto.ParticipantConnectionStatusRequestBody;
import org.galsavik.sdk.screenShare.screenshare.ScreenShareStatusRequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Resumes with the raw ResponseBody, so no converter runs and the caller must close the body
     * once it has been read.
     */
    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/control/video/guest")
    @NotNull
    Object cameraMuteUnmuteParticipantLatest(@Header("Authorization") @Nullable String authorization, @Body @Nullable CameraStatusRequestBody cameraStatusRequestBody, @NotNull Continuation<? super ResponseBody> continuation);

    @POST("/api/fileupload")
    @Multipart
    @NotNull
    Object chatFileUpload(@Header("Authorization") @Nullable String authorization, @Header("app") @Nullable String app, @Header("authToken") @Nullable String authToken, @Part @NotNull MultipartBody.Part part, @NotNull Continuation<? super FileUploadEntity> continuation);

    /**
     * The body is a prebuilt OkHttp RequestBody passed through as is, so the caller chooses its
     * content and media type; threadId fills the {threadId} segment.
     */
    @POST("/api/chat/thread/{threadId}/messages/deletemessages")
    @NotNull
    Object deleteChatMessage(@Header("Authorization") @Nullable String authorization, @Path("threadId") @NotNull String threadId, @Body @NotNull RequestBody requestBody, @NotNull Continuation<? super SuccessResponse> continuation);

    /**
     * Shares its endpoint with fetchCurrentParticipantsLatest but returns a Call and decodes the
     * reply as FetchCurrentParticipantResponse rather than GetRoomParticipantsResponse.
     */
    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/get/guest")
    @Nullable
    Call<FetchCurrentParticipantResponse> fetchCurrentParticipants(@Header("Authorization") @Nullable String authorization, @Body @Nullable FetchCurrentParticipant fetchCurrentParticipant);

    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/get/guest")
    @NotNull
    Object fetchCurrentParticipantsLatest(@Header("Authorization") @Nullable String authorization, @Body @Nullable FetchCurrentParticipant fetchCurrentParticipant, @NotNull Continuation<? super GetRoomParticipantsResponse> continuation);

    /**
     * The os_type query is fixed in the path, and only the version header varies from call to
     * call.
     */
    @GET("/api/config?os_type=watchparty-android")
    @Nullable
    Call<AppConfiguration> getAppConfiguarationDetails(@Header("version") @Nullable String version);

    /**
     * With encoded set to true, historyId is inserted without percent-encoding, so the caller must
     * escape reserved characters; a value containing a slash adds an extra path segment.
     */
    @GET("/api/calls/{historyId}")
    @Nullable
    Call<RoomDetailsTokenResponse> getCallDetails(@Header("Authorization") @Nullable String authorization, @Path(encoded = true, value = "historyId") @Nullable String historyId);

    @POST("/api/chat/getThreadForChat/guest")
    @NotNull
    Object getChatDetails(@Header("Authorization") @Nullable String authorization, @Body @NotNull ChatDetailsRequest chatDetailsRequest, @NotNull Continuation<? super GuestDetailsModel> continuation);

    /**
     * Fixes hasAttachments=true in the path; conversationId fills the segment and is
     * percent-encoded by Retrofit.
     */
    @GET("/api/chat/thread/{conversationId}/messages?hasAttachments=true")
    @NotNull
    Object getChatFiles(@Header("Authorization") @Nullable String authorization, @Path("conversationId") @NotNull String conversationId, @NotNull Continuation<? super GetChatMessagesResponse> continuation);

    /**
     * A POST that sends paging only as offset and limit query parameters; both are primitive ints,
     * so they are always present, and no body is given.
     */
    @POST("/api/chat/thread/{conversationId}/messages/guest")
    @NotNull
    Object getChatMessagesForGuest(@Header("Authorization") @Nullable String authorization, @Path("conversationId") @NotNull String conversationId, @Query("offset") int offset, @Query("limit") int limit, @NotNull Continuation<? super GetChatMessagesResponse> continuation);

    /**
     * Unlike the paths that start with a slash, this relative path is resolved against the base
     * URL's path. With a base path of /v1/ it becomes /v1/api/thirdparty/isrecording, while a
     * /api/... path replaces the base path entirely.
     */
    @POST("api/thirdparty/isrecording")
    @Headers({"Content-Type: application/json"})
    @NotNull
    Object getRecordingStatus(@Header("app") @Nullable String app, @Header("authToken") @Nullable String authToken, @Body @NotNull IsRecordingRequest isRecordingRequest, @NotNull Continuation<? super IsRecordingResponse> continuation);

    /**
     * Sends only a deviceid header, with no Authorization header.
     */
    @Headers({"content-type:application/json"})
    @POST("/api/shorturl/roomdetails")
    @Nullable
    Call<RoomDetailsWithPinResponse> getRoomDetails(@Header("deviceid") @Nullable String deviceId, @Body @Nullable CreateRoomRequestWithPin createRoomRequestWithPin);

    /**
     * Combines a JSON-converted body with offset and limit query parameters on a POST.
     */
    @POST("/api/chat/getThreadForChat/messages/guest")
    @NotNull
    Object getThreadForInsideCallChatGuest(@Header("Authorization") @Nullable String authorization, @Body @NotNull GetChatThreadRequestBody getChatThreadRequestBody, @Query("offset") int offset, @Query("limit") int limit, @NotNull Continuation<? super GetChatMessagesResponse> continuation);

    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/login")
    @Nullable
    Call<GuestLoginResponse> guestLogin(@Body @Nullable CreateGuestLoginApiRequest createGuestLoginApiRequest);

    /**
     * Posts to the same path as updateConnectionStatusForGuestUser, but as a Call with a
     * RoomConnectionStatusGuest body and a decoded RoomConnectionGuestResponse.
     */
    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/guest")
    @Nullable
    Call<RoomConnectionGuestResponse> guestRoomConnectionStatus(@Header("Authorization") @Nullable String authorization, @Body @Nullable RoomConnectionStatusGuest roomConnectionStatusGuest);

    /**
     * Uses a lowercase authorization header name; HTTP header names are case-insensitive, so it is
     * the same header as Authorization. The Call resolves to the raw ResponseBody, which the
     * caller must close.
     */
    @Headers({"content-type:application/json"})
    @NotNull
    @POST("/api/joinCall/guest")
    Call<ResponseBody> joinCall(@Header("authorization") @Nullable String authorization, @Body @NotNull joinapicallreqbody joinapicallreqbody);

    @POST("api/thirdparty/recordings/list")
    @Headers({"Content-Type: application/json"})
    @NotNull
    Object listRecording(@Header("app") @Nullable String app, @Header("authToken") @Nullable String authToken, @Body @NotNull ListRecordingRequest listRecordingRequest, @NotNull Continuation<? super ListRecordingResponse> continuation);

    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/control/audio/guest")
    @NotNull
    Object muteUnMuteParticipantLatest(@Header("Authorization") @Nullable String authorization, @Body @Nullable MicStatusRequestBody micStatusRequestBody, @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * The host form of the audio control: it uses the same body type as
     * muteUnMuteParticipantLatest, but its path lacks the /guest suffix.
     */
    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/control/audio")
    @NotNull
    Object muteUnMuteParticipantLatestHost(@Header("Authorization") @Nullable String authorization, @Body @Nullable MicStatusRequestBody micStatusRequestBody, @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * Unlike the single-participant controls, this carries no JSON content-type header in its
     * annotations, so the media type comes from the body converter.
     */
    @POST("/api/roomconnectionstatus/control/audioAll")
    @NotNull
    Object muteUnmuteEveryoneMic(@Header("Authorization") @Nullable String authorization, @Body @NotNull AllMicStatusRequestBody allMicStatusRequestBody, @NotNull Continuation<? super ResponseBody> continuation);

    @POST("/api/notifyhhcalljoincb")
    @Nullable
    Call<ResponseBody> notifyOnJoinCall(@Header("Authorization") @Nullable String authorization, @Body @Nullable NotifyJoinCallRequest notifyJoinCallRequest);

    /**
     * The message body is a caller-built RequestBody, sent unconverted; the reply is decoded into
     * a ChatMessage.
     */
    @POST("/api/chat/getThreadForChat/postmessage/guest")
    @NotNull
    Object sendChatMessage(@Header("Authorization") @Nullable String authorization, @Body @NotNull RequestBody requestBody, @NotNull Continuation<? super ChatMessage> continuation);

    /**
     * The only chat call with no Authorization header; previous=read is fixed in the path.
     */
    @POST("/api/chat/thread/{conversationId}/messages/markread/guest?previous=read")
    @NotNull
    Object sendMarkReadStatusForGuest(@Path("conversationId") @NotNull String conversationId, @Body @Nullable RequestBody requestBody, @NotNull Continuation<? super SuccessResponse> continuation);

    /**
     * The older recording start: an Authorization header with an OldStartRecordingRequest body,
     * distinct from the third-party path and headers of startRecordingForClient.
     */
    @POST("/api/recording/start")
    @Nullable
    Call<ResponseBody> startRecording(@Header("Authorization") @Nullable String authorization, @Body @Nullable OldStartRecordingRequest oldStartRecordingRequest);

    /**
     * Start and stop share the StartStopRecordingRequest body type and the app and authToken
     * headers, and differ only in path and response type.
     */
    @POST("/api/thirdparty/recordings/start")
    @Headers({"Content-Type: application/json"})
    @NotNull
    Object startRecordingForClient(@Header("app") @Nullable String app, @Header("authToken") @Nullable String authToken, @Body @NotNull StartStopRecordingRequest startStopRecordingRequest, @NotNull Continuation<? super StartRecordingResponse> continuation);

    @POST("/api/thirdparty/recordings/stop")
    @Headers({"Content-Type: application/json"})
    @NotNull
    Object stopRecordingForClient(@Header("app") @Nullable String app, @Header("authToken") @Nullable String authToken, @Body @NotNull StartStopRecordingRequest startStopRecordingRequest, @NotNull Continuation<? super StopRecordingResponse> continuation);

    /**
     * updateAllHandRaiseStatus and updateHandRaiseStatus post to the same hosts path and differ
     * only in the body type they send.
     */
    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/hosts")
    @NotNull
    Object updateAllHandRaiseStatus(@Header("Authorization") @Nullable String authorization, @Body @NotNull AllHandsStatusRequestBody allHandsStatusRequestBody, @NotNull Continuation<? super ResponseBody> continuation);

    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/guest")
    @NotNull
    Object updateConnectionStatusForGuestUser(@Header("Authorization") @Nullable String authorization, @Body @NotNull ParticipantConnectionStatusRequestBody participantConnectionStatusRequestBody, @NotNull Continuation<? super ResponseBody> continuation);

    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/hosts")
    @NotNull
    Object updateHandRaiseStatus(@Header("Authorization") @Nullable String authorization, @Body @NotNull HandRaiseStatusRequestBody handRaiseStatusRequestBody, @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * Unlike the other control and status-update calls, which resume with a raw ResponseBody, this
     * one resumes with a decoded ScreenShareStartResponse.
     */
    @Headers({"content-type:application/json"})
    @POST("/api/roomconnectionstatus/sharescreen")
    @NotNull
    Object updateScreenShareStatus(@Header("Authorization") @Nullable String authorization, @Body @NotNull ScreenShareStatusRequestBody screenShareStatusRequestBody, @NotNull Continuation<? super ScreenShareStartResponse> continuation);
}
