/*
 * Joins a room in two stages. With rejoin false, join() stores the extension and pin and sends the
 * parameters through a RestConnection, with this object as the callback. On a successful REST
 * reply, connectSocket takes jwtToken and mediaServer.publicBaseUrl, builds a SocketConnection and
 * a RoomCore bound to it, and connects with token and roomId. A socket success marks the
 * connection CONNECTED and passes the room data to RoomCore.roomInit, and socket errors go to
 * RoomCore.sendErrorMsg. A rejoin reuses the stored extension, token, URL and socket, and adds the
 * RoomCore's peer id, so a first join must have finished.
 */
package com.galsavik.jmmediasdk.core.room;

import android.content.Context;

import com.galsavik.jmcore.Logger;
import com.galsavik.jmmediasdk.JMCONNECTIONSTATE;
import com.galsavik.jmmediasdk.core.network.RestConnection;
import com.galsavik.jmmediasdk.core.network.SocketConnection;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class JoinRoom
        implements RestConnection.RestJoinCallback, SocketConnection.SocketJoinCallback {

  @NotNull
  public static final Companion Companion = new Companion(null);

  @NotNull
  private static final String TAG = "JMMedia_" + JoinRoom.class.getSimpleName();

  @Nullable
  private SocketConnection mSocketConnection;

  @Nullable
  private RestConnection mRestConnection;

  @Nullable
  private RoomCore mRoomCore;

  @Nullable
  private String mJioToken;

  @Nullable
  private String mRoomExtension;

  @Nullable
  private String mRoomPin;

  @Nullable
  private String mMediaServerUrl;

  @Nullable
  private Context mContext;

  private boolean mIsRejoin;

  /**
   * A missing key throws JSONException, which is printed. The method then returns without creating
   * a socket or RoomCore, and any earlier token or URL already overwritten stays changed.
   */
  private final void connectSocket(JSONObject joinData) {
    Logger.d(TAG, "Connect Socket " + joinData);
    try {
      String socketUrl = mRoomExtension;
      // The extension is set by join(). If it is still null, checkNotNull throws
      // NullPointerException, which the JSONException handler does not catch.
      Intrinsics.checkNotNull(socketUrl);
      mJioToken = joinData.getString("jwtToken");
      mMediaServerUrl = joinData.getJSONObject("mediaServer").getString("publicBaseUrl");
      Map<String,String> params = new HashMap();
      String token = mJioToken;
      Intrinsics.checkNotNull(token);
      params.put("token",token);
      params.put("roomId", socketUrl);
      mSocketConnection = new SocketConnection();

      // The callback is registered before connecting, so the socket's join success or error
      // reaches this object.
      mSocketConnection.socketJoinResponseHandler(this);
      // RoomCore is created before the connect call, so onSocketJoinError and onSocketJoinResponse
      // can find it when the socket replies.
      mRoomCore = new RoomCore(mSocketConnection,mContext);
      if(mSocketConnection != null)
        mSocketConnection.socketConnect(params,mMediaServerUrl);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  /**
   * Reconnects the existing SocketConnection. checkNotNull throws if no extension, peer id or
   * token exists from an earlier join, for example when there is no RoomCore yet.
   */
  private final void reConnectSocket() {
    Logger.d(TAG, "reConnectSocket  ");
    try {
      // Keeps the JSONException handler valid for the compiler.
      if (false) {
        throw (JSONException) null;
      }
      Map<String, String> params;
      String socketUrl = mRoomExtension;
      Intrinsics.checkNotNull(socketUrl);
      params = new HashMap<>();
      RoomCore roomCoreLocal = mRoomCore;
      String peerId = null;

        if (roomCoreLocal != null) {
            peerId = roomCoreLocal.getPeerId();
        }
        Intrinsics.checkNotNull(peerId);
        // The earlier peer id is sent as oldPeerId, alongside the same token and roomId the first
        // join used.
        params.put("oldPeerId",peerId);
        String token = mJioToken;
        Intrinsics.checkNotNull(token);
        params.put("token",token);
        params.put("roomId", socketUrl);
        if(mSocketConnection != null)
          mSocketConnection.socketConnect(params,mMediaServerUrl);
      }


      catch (JSONException e) {
      e.printStackTrace();
    }
  }
  /**
   * context and socketParmas are read only on a first join and are ignored on a rejoin. Any
   * throwable, including JSONException for a missing extension or pin, is rethrown unchecked
   * through sneakyThrow.
   */
  public final void join(@Nullable JSONObject socketParmas, @Nullable Context context, boolean isRejoin) {
    try {
      mIsRejoin = isRejoin;
      if (!isRejoin) {
        mRestConnection = new RestConnection();
      mRestConnection.restResponseHandler(this);
        mContext = context;
        Intrinsics.checkNotNull(socketParmas);
        mRoomExtension = socketParmas.getString("extension");
        mRoomPin = socketParmas.getString("pin");
        Logger.d(TAG, "JMMedia restConnect " + socketParmas);
        if(mRestConnection != null)
          mRestConnection.restConnect(socketParmas);
      } else {
        reConnectSocket();
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }


  @Override
  public void onRestJoinResponse(@Nullable JSONObject joinCallBack) throws JSONException {
    if (joinCallBack != null) {
      if (joinCallBack.getBoolean("success")) {
        Logger.d(TAG, "Rest Join Success");
        JSONObject joinData = joinCallBack.getJSONObject("data");
        Intrinsics.checkNotNullExpressionValue(joinData, "joinData");
        connectSocket(joinData);
        return;
      }
      Logger.d(TAG, "Retry Joining");
      restJoinFailed();
    }
  }

  @Override
  public void onSocketJoinError() {
    Logger.d(TAG, "Socket Connection Error");
    RoomCore roomCore = mRoomCore;
    Intrinsics.checkNotNull(roomCore);
    roomCore.sendErrorMsg("Socket Connection Error");
  }

  @Override
  public void onSocketJoinResponse(@Nullable JSONObject roomData) {
    Logger.d(TAG, "Socket Join Success");
    SocketConnection socketConnection = mSocketConnection;
    Intrinsics.checkNotNull(socketConnection);
    socketConnection.updateConnectionState(JMCONNECTIONSTATE.CONNECTED);
    if (roomData != null) {
      if (mRoomCore == null) {
        return;
      }
      mRoomCore.roomInit(roomData);
    }
  }

  @Nullable
  public final RoomCore getRoomCore() {
    return mRoomCore;
  }

  private final void restJoinFailed() {
    Logger.e(TAG, "Rest Login Invalid");
  }

  // Rethrows any throwable without declaring checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }


  public static final class Companion {
    private Companion() {
    }
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }
}
