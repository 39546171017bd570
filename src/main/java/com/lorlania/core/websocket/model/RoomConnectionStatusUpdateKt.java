package com.lorlania.core.websocket.model;

import com.lorlania.core.log.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class RoomConnectionStatusUpdateKt {
    @Nullable
    public static final RoomConnectionStatusUpdate getRoomConnectionStatus(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        RoomConnectionStatusUpdate roomConnectionStatusUpdate = null;
        try {
            JSONObject optJSONObject = new JSONObject(str).optJSONObject("data");
            if (optJSONObject != null) {
                roomConnectionStatusUpdate = new Gson().fromJson(optJSONObject.toString(), RoomConnectionStatusUpdate.class);
                Logger.debug("RoomConnectionStatusUpdate", "debug: setRoomConnectionStatus: roomConnectionStatusUpdate: " + roomConnectionStatusUpdate);
            }
        } catch (JSONException e) {
            Logger.error("RoomConnectionStatusUpdate", "Could not process roomConnectionStatusUpdate " + e);
        }
        return roomConnectionStatusUpdate;
    }
}
