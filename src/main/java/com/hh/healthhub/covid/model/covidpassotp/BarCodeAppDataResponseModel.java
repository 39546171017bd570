/*
 * Parcelable model holding four strings (id, user id, status, message) and a nested user response
 * model, all kept non-null by constructor and setter checks. The nested model is written into the
 * same Parcel right after the four strings and read back through its own CREATOR. Both classes'
 * write and read orders together therefore define the parcel layout. The no-argument constructor
 * fills the strings with "" and builds a fresh nested model through that class's own mask
 * constructor.
 */
package com.hh.healthhub.covid.model.covidpassotp;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BarCodeAppDataResponseModel implements Parcelable {
    public static final int $stable;
    @NotNull
    public static final Parcelable.Creator<BarCodeAppDataResponseModel> CREATOR = new BarCodeAppDataResponseModel.Creator();
    @NotNull
    private String id;
    @NotNull
    private String userId;
    @NotNull
    private String status;
    @NotNull
    private String message;
    @NotNull
    private JioHHUserResponseModel jioHHUserResponseModel;

    static {
        $stable = 8;
    }

    /**
     * Throws on any null argument, including a null string or nested model produced while
     * unparceling.
     */
    public BarCodeAppDataResponseModel(@NotNull String id, @NotNull String userId, @NotNull String status, @NotNull String message, @NotNull JioHHUserResponseModel jioHHUserResponseModel) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(jioHHUserResponseModel, "jioHHUserResponseModel");
        this.id = id;
        this.userId = userId;
        this.status = status;
        this.message = message;
        this.jioHHUserResponseModel = jioHHUserResponseModel;
    }

    // Default-arguments constructor: each set bit in the mask replaces that argument with its default.
    public BarCodeAppDataResponseModel(String id, String userId, String status, String message, JioHHUserResponseModel jioHHUserResponseModel, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 (bits 8 and 16) keeps id, userId and status, sets message to "" and
        // builds a new nested model by passing mask 31 to its mask constructor. Each defaulted
        // instance gets its own nested object rather than a shared one.
        this((mask & 1) != 0 ? "" : id,
                (mask & 2) != 0 ? "" : userId,
                (mask & 4) != 0 ? "" : status,
                (mask & 8) != 0 ? "" : message,
                (mask & 16) != 0 ? new JioHHUserResponseModel((String) null, (String) null, (String) null, 0, 0, 31, (DefaultConstructorMarker) null) : jioHHUserResponseModel);
    }

    public BarCodeAppDataResponseModel() {
        // 31 is 1+2+4+8+16, so every field takes its default and none of the null placeholders
        // reach the checks.
        this((String) null, (String) null, (String) null, (String) null, (JioHHUserResponseModel) null, 31, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        // Zero; neither the strings nor the nested model's written fields are reported as file
        // descriptors here.
        return 0;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final JioHHUserResponseModel getJioHHUserResponseModel() {
        return this.jioHHUserResponseModel;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    @NotNull
    public final String getUserId() {
        return this.userId;
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    /**
     * Replaces the whole nested object reference; the previous one is not copied or merged.
     */
    public final void setJioHHUserResponseModel(@NotNull JioHHUserResponseModel jioHHUserResponseModel) {
        Intrinsics.checkNotNullParameter(jioHHUserResponseModel, "<set-?>");
        this.jioHHUserResponseModel = jioHHUserResponseModel;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setUserId(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.userId);
        out.writeString(this.status);
        out.writeString(this.message);
        // The nested model appends its own fields after message with the same flags. Anything
        // added after this line would have to be read after the nested CREATOR call in
        // createFromParcel.
        this.jioHHUserResponseModel.writeToParcel(out, flags);
    }

    public static final class Creator implements Parcelable.Creator<BarCodeAppDataResponseModel> {
        @Override
        @NotNull
        public final BarCodeAppDataResponseModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation lets the four readString calls consume the strings
            // before the nested CREATOR reads its part from the same parcel position. Reordering
            // these calls would misread both objects.
            return new BarCodeAppDataResponseModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), com.hh.healthhub.covid.model.covidpassotp.JioHHUserResponseModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        @NotNull
        public final BarCodeAppDataResponseModel[] newArray(int size) {
            // Returns a null-filled array of the requested size for the caller to populate.
            return new BarCodeAppDataResponseModel[size];
        }
    }
}
