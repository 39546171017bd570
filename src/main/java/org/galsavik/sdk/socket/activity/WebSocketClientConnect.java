/*
 * Keeps one process-wide OkHttp WebSocket to the backend, authorised with the guest JWT read from
 * preferences, and routes traffic in both directions. Outgoing text goes through sendMessage,
 * which writes straight to the live socket or, when there is none, queues the message and opens a
 * socket whose open callback drains the queue. Incoming text frames carrying an "event" are
 * acknowledged and then dispatched on the main thread, either to the registered ISocketMessage or
 * into a LiveData of room-connection updates. Closing with a non-normal code or failing triggers a
 * reconnect after an internet check. State such as the socket, context and preferences is static
 * and shared by every caller of getInstance.
 */
package org.galsavik.sdk.socket.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.MainApplication;
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.common.Utilities.NetworkBaseUrl;
import org.galsavik.sdk.common.constants.NetworkConstants;
import org.galsavik.sdk.conference.Conference;
import org.galsavik.sdk.conference.model.RoomConnectionStatusUpdate;
import org.galsavik.sdk.libraries.Logger;
import org.galsavik.sdk.socket.InternetCheckAsync;
import org.galsavik.sdk.socket.SocketApiAdapter;
import org.galsavik.sdk.socket.SocketMessageUpdate;
import org.galsavik.sdk.socket.SocketPushCentral;
import org.galsavik.sdk.socket.intractor.IuserCurrentStatusNotifier;
import org.galsavik.sdk.socket.repository.ISocketMessage;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import androidx.lifecycle.MutableLiveData;
import unnamed.PrefHelperFactory;

public class WebSocketClientConnect {
    private static final String TAG = "WebSocketClientConnect";
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static WebSocketClientConnect ourInstance;

    /**
     * Both this and prefHelper are overwritten on every getInstance call, so the most recent
     * caller's context is the one in use.
     */
    private static Context mContext;
    /**
     * The single active socket. Listener callbacks compare their own socket against this field and
     * return early when a newer socket has replaced it.
     */
    private static WebSocket sWebSocketClient;
    public static boolean isSocketCallReceivedEventDelivered = false;
    private ISocketMessage mISocketView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because OkHttp's listener threads write it while other threads read it.
     */
    private volatile boolean isConnected = false;
    public enum ConnectionStatus {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }
    /**
     * CONNECTING is set only in sendMessage. While it holds, further senders only queue their
     * messages instead of opening a second socket.
     */
    private volatile ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    /**
     * Guarded by this object's monitor, which both sendMessage's synchronized block and
     * flushMessageQueue hold.
     */
    private final Queue<String> messageQueue = new LinkedList<>();
    private IuserCurrentStatusNotifier iuserCurrentStatusNotifier;
    private SocketMessageUpdate socketMessageUpdate;
    private static PrefHelper prefHelper;
    private boolean callCutNotificationEvent = false;
    /**
     * Observers receive the same roomConnectionStatusQueue instance each time, so they see every
     * update accumulated so far, not only the newest one.
     */
    private final MutableLiveData<Queue<RoomConnectionStatusUpdate>> mRoomConnectionLiveData = new MutableLiveData<>();
    private final Queue<RoomConnectionStatusUpdate> roomConnectionStatusQueue = new LinkedList<>();
    private String attendeeMeetingId;
    private SocketApiAdapter socketApiAdapter;
    private boolean isCallBusy;


    /**
     * Sends {"event":"amAlive","data":{"token":<guest JWT>}} through sendMessage, so it is queued
     * or triggers a connection just like any other message.
     */
    public void pingPong()  {
        JSONObject pingingJsonObject = new JSONObject();


        try {
            pingingJsonObject.put("event", "amAlive");

            JSONObject pingingData = new JSONObject();
            pingingData.put("token",prefHelper.getGuestJwtToken());
            pingingJsonObject.put("data",pingingData);

            Log.i(TAG, "sending amALive event");
            sendMessage(pingingJsonObject.toString());
        }
        catch (Exception e)
        {
            Logger.error("WebSocketClientConnect", "Socket Event received! with payload = " + e.getMessage());
        }
    }


    /**
     * The instance is built only once, but setUpData runs on every call and replaces the shared
     * context and preferences.
     */
    public static WebSocketClientConnect getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new WebSocketClientConnect();
        }
        setUpData(context);
        return ourInstance;
    }

    private static void setUpData(Context context) {
        mContext = context;
        prefHelper = PrefHelperFactory.create(context);
    }

    public static void setIsSocketCallReceivedEventDelivered(boolean isSocketCallReceivedEventDelivered) {
        WebSocketClientConnect.isSocketCallReceivedEventDelivered = isSocketCallReceivedEventDelivered;
    }

    /**
     * Clears the notifier only if the caller passes the instance currently held, so a caller that
     * has already been replaced cannot detach the newer one.
     */
    public void clearUserCurrentStatusNotifier(IuserCurrentStatusNotifier iuserCurrentStatusNotifier) {
        if (this.iuserCurrentStatusNotifier == iuserCurrentStatusNotifier) {
            this.iuserCurrentStatusNotifier = null;
        }
    }

    public void registerListener(SocketMessageUpdate socketMessageUpdate) {
        this.socketMessageUpdate = socketMessageUpdate;
    }



    public void getUserStatus(String sendingMessage) {
        sendMessage(sendingMessage);
    }




public boolean isConnected(){
    return isConnected;
}


   private void connectWebinarSocket(){

   }



    private void checkInternetConnection() {
        // The lambda's isConnected is the result of the internet check, not the field of the same
        // name. When the check fails, nothing is retried from here.
        new InternetCheckAsync(isConnected -> {
            if (isConnected) {
                setCreateSocket(prefHelper);
            }
        }).check();
    }

    /**
     * Builds the socket-domain URL and uses SocketPushCentral as the message receiver, with no
     * connect callback. An empty guest token means no socket is created.
     */
    public void setCreateSocket(PrefHelper prefHelper) {

        if(!TextUtils.isEmpty(prefHelper.getGuestJwtToken())){
                createWebSocketClient(NetworkConstants.BASE_SOCKET_DOMAIN_START + NetworkBaseUrl.INSTANCE.getBaseSocketUrl() + NetworkConstants.BASE_SOCKET_DOMAIN_END, SocketPushCentral.getInstance());
            }

    }



    public void userStatus(String sendingMessage) {
        try {
            if (iuserCurrentStatusNotifier != null) {
                iuserCurrentStatusNotifier.getUserCurrentStatus(sendingMessage);
            }
        } catch (Exception e) {
            Logger.error("WebSocketClientConnect", "Socket Event received! with payload = " + e.getMessage());
        }
    }

    public void createWebSocketClient(String url, ISocketMessage mISocketView){
        createWebSocketClient(url,mISocketView,null);
    }
    /**
     * Returns at once when a socket is already open. Otherwise it opens a new socket and cancels
     * any previous one. The view is stored even when the method returns early, and a null view
     * keeps the earlier one.
     */
    public void createWebSocketClient(String url, ISocketMessage mISocketView, WebSockConnect webSockConnect) {
        try{
            Log.d(TAG, "CreateWebSocketClient");
            if(mISocketView!=null){
                this.mISocketView = mISocketView;
            }
            if(sWebSocketClient!=null && isConnected){
                Log.d(TAG, "found  " + sWebSocketClient );
                return;
            }

            try{


                // One-minute read, write and connect timeouts. A ping interval of zero turns off
                // OkHttp's automatic ping frames.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES)
                        .connectTimeout(1, TimeUnit.MINUTES)
                        .pingInterval(0, TimeUnit.MILLISECONDS)
                        .build();

                String token = prefHelper.getGuestJwtToken();
                Log.d(TAG,"url: "+url);
                if(TextUtils.isEmpty(token)){
                    return;
                }
                // The old socket is cancelled only after the new one is assigned. Its later
                // callbacks then fail the identity check and cannot reset state that belongs to
                // the new socket.
                WebSocket staleSocket = sWebSocketClient;
                sWebSocketClient =  okHttpClient.newWebSocket(new Request.Builder().addHeader("Authorization",prefHelper.getGuestJwtToken()).url(url).build(), new WebSocketListener() {
                    @Override
                    public void onClosed(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
                        super.onClosed(webSocket, code, reason);
                        Log.d(TAG, "onCloseReceived");
                        // A null field still passes this guard, so callbacks arriving after
                        // closeSocket has cleared the field run their resets again.
                        if (sWebSocketClient != null && sWebSocketClient != webSocket) return;
                        isConnected = false;
                        status = ConnectionStatus.DISCONNECTED;
                        if(webSockConnect!=null)
                            webSockConnect.isConnected(isConnected);
                        sWebSocketClient = null;

                    }

                    @Override
                    public void onClosing(@NotNull WebSocket webSocket, int code,
                                          @NotNull String reason) {
                        super.onClosing(webSocket, code, reason);
                        Log.d(TAG, "closing " + reason);
                        if (sWebSocketClient != null && sWebSocketClient != webSocket) return;
                        isConnected = false;
                        status = ConnectionStatus.DISCONNECTED;
                        if(webSockConnect!=null)
                            webSockConnect.isConnected(isConnected);

                        sWebSocketClient = null;
                        // 1000 is the WebSocket normal-closure code. Any other code starts the
                        // internet-checked reconnect.
                        if(code!=1000){
                            Log.d(TAG,"reconnecting = "+code);
                            reconnect(WebSocketClientConnect.this);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t,
                                          Response response) {
                        Log.d(TAG, "failed = " + t.getMessage());
                        super.onFailure(webSocket, t, response);
                        // Unlike onClosing, a failure always reconnects and never calls
                        // webSockConnect, so a sendMessage callback waiting for a connection hears
                        // nothing here.
                        if (sWebSocketClient != null && sWebSocketClient != webSocket) return;
                        isConnected=false;
                        sWebSocketClient = null;
                        status = ConnectionStatus.DISCONNECTED;
                        reconnect(WebSocketClientConnect.this);
                    }

                    @Override
                    public void onMessage(@NotNull WebSocket webSocket, @NotNull String text) {
                        super.onMessage(webSocket, text);
                        // Empty frames are skipped. A frame that is not valid JSON lands in the
                        // catch and is only logged.
                        if (text.length() > 0) {
                            try {

                                JSONObject subscribeEventJson = new JSONObject(text);
                                Log.d(TAG, "Socket Event received! with payload = "+subscribeEventJson);
                                if(subscribeEventJson.has("event")) {

                                    //************Send Ack Response*******************************
                                    String eventName = subscribeEventJson.optString("event");
                                    // The ack is sent before dispatch, on its own thread, so this
                                    // OkHttp callback does not block on it.
                                    acknowledgeEvent(WebSocketClientConnect.this, eventName);
                                    callVideoActivity(subscribeEventJson);
                                }



                            } catch (Exception e) {
                                Logger.error("WebSocketClientConnect", "Socket Event received! with payload = " + e.getMessage());
                            }
                        }
                    }


                    @Override
                    public void onOpen(@NotNull WebSocket webSocket, @NotNull Response response) {
                        Log.d(TAG, "open " + response.message());
                        super.onOpen(webSocket, response);
                        isConnected = true;
                        status = ConnectionStatus.CONNECTED;
                        if(webSockConnect!=null)
                            webSockConnect.isConnected(isConnected);
                        // Runs after the webSockConnect callback, which may already have drained
                        // the queue. This second flush covers sockets opened without such a
                        // callback.
                        flushMessageQueue(webSocket);
                        // A new MainApplication is constructed with the shared context on every
                        // open, and startPinging is called on it each time.
                        MainApplication mainApplication = new MainApplication(mContext);
                        mainApplication.startPinging();
                    }
                    @Override
                    public void onMessage(@NotNull WebSocket webSocket, @NotNull ByteString bytes) {
                        // Binary frames are received but not handled.
                        super.onMessage(webSocket, bytes);
                    }
                });
                if (staleSocket != null) {
                    staleSocket.cancel();
                }
            }catch (Exception e){
                Logger.error("WebSocketClientConnect", "Socket Event received! with payload = " + e.getMessage());
            }
        }catch (Exception e){
            Log.i(TAG, "socketException--->"+e);
            Logger.error("WebSocketClientConnect", "Socket Event received! with payload = " + e.getMessage());
        }

    }


    private Conference.Params conferenceParams;

    /**
     * Reconnection goes through the internet check and setCreateSocket, so it uses the
     * socket-domain URL rather than the "/ws" URL that sendMessage opens.
     */
    static void reconnect(WebSocketClientConnect webSocketClientConnect){
        webSocketClientConnect.checkInternetConnection();
    }

    /**
     * Returns null for a null JSON object. Otherwise Gson maps the object's string form onto the
     * given class.
     */
    public static <Data> Data convertJsonToModel(JSONObject json, Class<Data> classOfT) {
        if (json != null) {
            Gson converter = new Gson();
            return converter.fromJson(json.toString(), classOfT);
        }
        return null;
    }



    /**
     * For eventName "chatMessage" it sends
     * {"event":"ack","data":{"originalEvent":"chatMessage","timestamp":<current millis>}}. An
     * empty name sends nothing.
     */
    private void sendAckEvent(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            new Thread(() -> {
                try {
                    JSONObject ackEvent = new JSONObject();
                    ackEvent.put("event", "ack");
                    JSONObject data = new JSONObject();
                    data.put("originalEvent", eventName);
                    data.put("timestamp", System.currentTimeMillis());
                    ackEvent.put("data", data);

                    sendMessage(ackEvent.toString());
                } catch (Exception e) {
                   Logger.error(TAG, e.getMessage(), e);
                }
            }).start();
        }
    }

    /**
     * Nothing is sent or queued unless the guest token is non-empty. Null and empty messages are
     * dropped without logging.
     */
    public void sendMessage(String message) {
        if(!TextUtils.isEmpty(prefHelper.getGuestJwtToken())){
            if(message!=null)
                try {
                    if (!TextUtils.isEmpty(message)) {
                        // When a socket object exists, the message goes straight to it, even if
                        // that socket has not finished opening yet.
                        if (sWebSocketClient != null) {
                            sWebSocketClient.send(message);
                        } else {
                            // With no socket, the message is queued under the monitor. If status
                            // is CONNECTING, the message simply waits for the open callback to
                            // flush it.
                            synchronized (this) {
                                messageQueue.add(message);
                                if (status == ConnectionStatus.CONNECTED) {
                                    while (!messageQueue.isEmpty()) {
                                        String msg = messageQueue.poll();
                                        if (sWebSocketClient != null && msg != null) {
                                            sWebSocketClient.send(msg);
                                        }
                                    }
                                } else if (status != ConnectionStatus.CONNECTING) {
                                    // Setting CONNECTING before createWebSocketClient ensures that
                                    // only the first sender without a socket starts a connection.
                                    // Failure and close callbacks set the status back to
                                    // DISCONNECTED.
                                    status = ConnectionStatus.CONNECTING;
                                    WebSockConnect webSockConnect = (connected) -> {
                                        if(connected){
                                            flushMessageQueue(sWebSocketClient);
                                        }
                                    };
                                    // This path opens the base URL plus "/ws" and flushes the
                                    // queue through the callback once onOpen reports true.
                                    createWebSocketClient(NetworkBaseUrl.INSTANCE.getBaseUrl()+"/ws", SocketPushCentral.getInstance(), webSockConnect);

                                }
                            }




                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "sending message exception: " + e.getLocalizedMessage());
                    Logger.error("WebSocketClientConnect", "Socket Event received! with payload = " + e.getMessage());
                }
        }

    }

    /**
     * Holds the same monitor as sendMessage's queueing block. A null socket leaves the queue
     * untouched for a later flush.
     */
    private synchronized void flushMessageQueue(WebSocket socket) {
        while (socket != null && !messageQueue.isEmpty()) {
            String msg = messageQueue.poll();
            if (msg != null) {
                socket.send(msg);
            }
        }
    }

    static void acknowledgeEvent(WebSocketClientConnect webSocketClientConnect, String eventName){
        webSocketClientConnect.sendAckEvent(eventName);
    }

    /**
     * Everything below runs on the main looper. Unmatched events are ignored, and exceptions are
     * only logged.
     */
    public void callVideoActivity(JSONObject subscribeEventJson)  {
        mainHandler.post(() -> {
            try {

                String event = subscribeEventJson.optString("event");
                Log.d(TAG, "Event : "+event);

                // "disconnectActiveCall" and "notificationAdded" match in any letter case, while
                // the three chat events must match exactly. Each one passes the full JSON text,
                // the event name and the preferences to the view.
                if (event.equalsIgnoreCase("disconnectActiveCall") || event.equals("chatMessage") || event.equals("chatMessageUpdate") || event.equals("chatThreadAddOrEdit") || event.equalsIgnoreCase("notificationAdded")) {
                    if (mISocketView != null) {

                        mISocketView.getSocketMessage(subscribeEventJson.toString(), event, prefHelper);

                    }
                } else if (event.equalsIgnoreCase("roomconnectionstatusupdate")) {
                    setRoomConnectionStatus(subscribeEventJson.toString());
                }
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }
        });
    }


    /**
     * Takes the "data" object of the event, maps it with Gson, appends it to the queue and
     * publishes the queue. Events without an object under "data" are dropped.
     */
    private void setRoomConnectionStatus(String string){
        try {
            JSONObject jsonObject =  new JSONObject(string);
            if(jsonObject.has("data")){
                JSONObject dataJSONObject = jsonObject.optJSONObject("data");
                if(dataJSONObject!=null){
                    Gson converter = new Gson();
                    RoomConnectionStatusUpdate roomConnectionStatusUpdate = converter.fromJson(dataJSONObject.toString(), RoomConnectionStatusUpdate.class);
                    Log.d(TAG, "debug: setRoomConnectionStatus: roomConnectionStatusUpdate: "+roomConnectionStatusUpdate);
                    roomConnectionStatusQueue.add(roomConnectionStatusUpdate);
                    // new Handler() binds to the current thread's looper, which is the main looper
                    // here because callVideoActivity posts to mainHandler. The post happens 200 ms
                    // later.
                    new Handler().postDelayed(() -> mRoomConnectionLiveData.postValue(roomConnectionStatusQueue),200);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public LiveData<Queue<RoomConnectionStatusUpdate>> getRoomConnectionSocketData(){
        return mRoomConnectionLiveData;
    }


    /**
     * Reads data.historyId into preferences. A missing "data" object throws and is only printed,
     * while a missing historyId stores optString's empty default.
     */
    private void getHistoryId(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            String historyId = data.optString("historyId");
            Log.d(TAG, "History Id :: = " + historyId);
            prefHelper.setHistoryId(historyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when no socket exists. It clears the fields immediately rather than waiting for
     * the close callbacks, and also drops the status notifier.
     */
    public void closeSocket(){
        Log.i(TAG, "closeSocket");
        try {
            if (sWebSocketClient != null) {

                // Code 1000 is the normal-closure code that onClosing compares against before
                // reconnecting.
                sWebSocketClient.close(1000, null);
                status = ConnectionStatus.DISCONNECTED;
                sWebSocketClient = null;
                isConnected = false;
                iuserCurrentStatusNotifier = null;

            }
        } catch (Exception e) {
            Logger.error("WebSocketClientConnect", "Socket Event received! with payload = " + e.getMessage());
        }

    }



    /**
     * Called with true from onOpen and false from onClosing and onClosed, but never from
     * onFailure.
     */
    public interface WebSockConnect {
        void isConnected(boolean isConnected);
    }
}
