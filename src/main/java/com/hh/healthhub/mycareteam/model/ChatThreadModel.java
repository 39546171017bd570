/*
 * Holds three strings, a thread id, an endpoint URL and an access token, all kept non-null, and
 * passes them between Android components as a Parcelable. The no-argument constructor goes through
 * the mask constructor so that all three start as empty strings, and the setters can replace them
 * later.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ChatThreadModel implements Parcelable {
    @NotNull
    private String threadId;
    @NotNull
    private String endPointUrl;
    @NotNull
    private String accessToken;


    public static final int $stable = 8;
    @NotNull
    public static final Creator<ChatThreadModel> CREATOR = new ChatThreadModelCreator();

    /**
     * Throws on any null argument, naming it, before any field is assigned.
     */
    public ChatThreadModel(@NotNull String threadId, @NotNull String endPointUrl, @NotNull String accessToken) {
        Intrinsics.checkNotNullParameter(threadId, "threadId");
        Intrinsics.checkNotNullParameter(endPointUrl, "endPointUrl");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.threadId = threadId;
        this.endPointUrl = endPointUrl;
        this.accessToken = accessToken;
    }

    // Each set bit in mask replaces the matching argument with an empty string.
    public ChatThreadModel(String threadId, String endPointUrl, String accessToken, int mask,
                           DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so threadId and accessToken become empty while
        // endPointUrl passes through. The marker is never read.
        this((mask & 1) != 0 ? "" : threadId, (mask & 2) != 0 ? "" : endPointUrl, (mask & 4) != 0 ? "" : accessToken);
    }

    public ChatThreadModel() {
        // 7 sets all three low bits, so the three nulls passed here become empty strings before
        // the checked constructor sees them.
        this(null, null, null, 7, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String getAccessToken() {
        return accessToken;
    }

    @NotNull
    public final String getEndPointUrl() {
        return endPointUrl;
    }

    @NotNull
    public final String getThreadId() {
        return threadId;
    }

    public final void setAccessToken(@NotNull String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
        this.accessToken = accessToken;
    }

    public final void setEndPointUrl(@NotNull String endPointUrl) {
        Intrinsics.checkNotNullParameter(endPointUrl, "<set-?>");
        this.endPointUrl = endPointUrl;
    }

    public final void setThreadId(@NotNull String threadId) {
        Intrinsics.checkNotNullParameter(threadId, "<set-?>");
        this.threadId = threadId;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The three strings are written in constructor order, and createFromParcel reads them back
        // in the same order straight into the constructor.
        out.writeString(this.threadId);
        out.writeString(this.endPointUrl);
        out.writeString(this.accessToken);
    }

    public static final class ChatThreadModelCreator implements Creator<ChatThreadModel> {
        @Override
        @NotNull
        public final ChatThreadModel createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new ChatThreadModel(in.readString(), in.readString(), in.readString());
        }

        @Override
        @NotNull
        public final ChatThreadModel[] newArray(int size) {
            return new ChatThreadModel[size];
        }
    }
}
