/*
 * Carries three strings for one chat participant (jio_id, role and name) and parcels them so the
 * record can cross Android component boundaries. The setters reject null through the Kotlin
 * runtime check. writeToParcel and ParcelCreator.createFromParcel share one field order: jio_id,
 * then role, then name.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ChatParticipantModel implements Parcelable {
    public static final Parcelable.Creator<ChatParticipantModel> CREATOR = new ChatParticipantModel.ParcelCreator();

    @NotNull
    private String jio_id;
    @NotNull
    private String role;
    @NotNull
    private String name;

    @NotNull
    public final String getJio_id() {
        return this.jio_id;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getRole() {
        return this.role;
    }

    public final void setJio_id(@NotNull String jio_id) {
        Intrinsics.checkNotNullParameter(jio_id, "<set-?>");
        this.jio_id = jio_id;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setRole(@NotNull String role) {
        Intrinsics.checkNotNullParameter(role, "<set-?>");
        this.role = role;
    }

    public ChatParticipantModel(@NotNull String jio_id, @NotNull String role, @NotNull String name) {
        super();
        this.jio_id = jio_id;
        this.role = role;
        this.name = name;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format, because a Parcel holds no field names.
     * Swapping two writes without swapping the reads in createFromParcel would silently put the
     * role into jio_id, since all three values are strings.
     */
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.jio_id);
        out.writeString(this.role);
        out.writeString(this.name);
    }

    public static final class ParcelCreator implements Parcelable.Creator<ChatParticipantModel> {
        @NotNull
        public final ChatParticipantModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three readString calls take jio_id,
            // role and name in the order they were written.
            return new ChatParticipantModel(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @NotNull
        public final ChatParticipantModel[] newArray(int size) {
            return new ChatParticipantModel[size];
        }
    }
}
