/*
 * Holds a response made of a user id string, a response code, a status, a message and an optional
 * list of ConsentModel entries, and carries it across components as a Parcelable. writeToParcel
 * writes the four scalar fields, then a presence flag for the list, then the list size and each
 * entry inline. ParcelFactory reads the same sequence back and hands it to the five-argument
 * constructor. The list may be null, and the parcel format keeps null apart from an empty list.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsUpConsentModel implements Parcelable {

    @NotNull
    public static final Parcelable.Creator<WhatsUpConsentModel> CREATOR = new ParcelFactory();

    public final static int DEFAULT_SIZE = 8;

    @Nullable
    public ArrayList<ConsentModel> consents;

    @NotNull
    public String userJioId;

    /**
     * Set to -1 when defaulted through the mask constructor, which the no-argument constructor
     * always uses.
     */
    public int responseCode;

    @NotNull
    public String status;

    @NotNull
    public String message;

    @Nullable
    public final ArrayList<ConsentModel> getConsents() {
        return this.consents;
    }

    /** user_id of the consent response; not parceled. */
    public int userId;

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setConsents(@Nullable ArrayList<ConsentModel> consents) {
        this.consents = consents;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter((Object) message, "<set-?>");
        this.message = message;
    }

    public final void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setUserJioId(@NotNull String userJioId) {
        Intrinsics.checkNotNullParameter((Object) userJioId, "<set-?>");
        this.userJioId = userJioId;
    }

    public WhatsUpConsentModel(@NotNull String userJioId, int responseCode, @NotNull String status, @NotNull String message, @Nullable ArrayList<ConsentModel> consents) {
        Intrinsics.checkNotNullParameter((Object) userJioId, "userJioId");
        Intrinsics.checkNotNullParameter((Object) status, "status");
        Intrinsics.checkNotNullParameter((Object) message, "message");
        this.userJioId = userJioId;
        this.responseCode = responseCode;
        this.status = status;
        this.message = message;
        this.consents = consents;
    }

    // Each set bit of mask makes the matching argument fall back to its default value.
    public WhatsUpConsentModel(String userJioId, int responseCode, String status, String message, ArrayList consents, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to userJioId, 2 to responseCode, 4 to status, 8 to message and 16 to
        // consents. Unlike the other fields, responseCode falls back to -1 rather than 0.
        this((mask & 1) != 0 ? "" : userJioId, (mask & 2) != 0 ? -1 : responseCode, (mask & 4) != 0 ? "" : status, (mask & 8) != 0 ? "" : message, (mask & 16) != 0 ? null : consents);
    }

    public WhatsUpConsentModel() {
        // 31 sets all five bits, so the 0 passed here is replaced too. The result has empty
        // strings, responseCode -1 and a null list.
        this((String) null, 0, (String) null, (String) null, (ArrayList) null, 31, (DefaultConstructorMarker) null);
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter((Object) out, "out");
        out.writeString(this.userJioId);
        out.writeInt(this.responseCode);
        out.writeString(this.status);
        out.writeString(this.message);
        ArrayList<ConsentModel> consentList = this.consents;
        // A null list is written as the single flag 0 with nothing after it. createFromParcel
        // stops reading at that flag and restores null.
        if (consentList == null) {
            out.writeInt(0);
            return;
        }
        // Writes flag 1, then the size, then each entry's own fields inline with no per-entry
        // marker. Every element must therefore be non-null, and the reader must know the element
        // type. An empty list writes 1 then 0.
        out.writeInt(1);
        out.writeInt(consentList.size());
        for (ConsentModel consent : consentList) {
            consent.writeToParcel(out, flags);
        }
    }

    public static final class ParcelFactory implements android.os.Parcelable.Creator<WhatsUpConsentModel> {
        @Override
        @NotNull
        public final WhatsUpConsentModel createFromParcel(@NotNull Parcel parcel) {
            ArrayList<ConsentModel> consents;
            Intrinsics.checkNotNullParameter((Object) parcel, "parcel");
            String userJioId = parcel.readString();
            int responseCode = parcel.readInt();
            String status = parcel.readString();
            String message = parcel.readString();
            if (parcel.readInt() == 0) {
                consents = null;
            } else {
                // Rebuilds exactly size entries through ConsentModel.CREATOR, which must consume
                // precisely what ConsentModel.writeToParcel wrote or every later read shifts. For
                // size 2 it reads two entries in list order.
                int size = parcel.readInt();
                consents = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    consents.add(ConsentModel.CREATOR.createFromParcel(parcel));
                }
            }
            // Null strings read from the parcel reach the constructor's null checks and throw
            // there.
            return new WhatsUpConsentModel(userJioId, responseCode, status, message, consents);
        }

        @Override
        @NotNull
        public final WhatsUpConsentModel[] newArray(int size) {
            return new WhatsUpConsentModel[size];
        }
    }
}
