/*
 * A Parcelable with no fields. Its parcel form is a single int, written as 1 and read back and
 * dropped, and each read yields a fresh instance.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PromotedLabDetails  implements Parcelable {

    @NotNull
    public static final Creator<PromotedLabDetails> CREATOR = new ParcelCreator();
    public static final int DEFAULT_SIZE = 8;

    public PromotedLabDetails() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // This one int is what createFromParcel consumes, keeping writer and reader in step.
        out.writeInt(1);
    }

    public static final class ParcelCreator implements Creator<PromotedLabDetails> {

        @Override
        @NotNull
        public final PromotedLabDetails createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value is discarded; reading it only moves the parcel past what writeToParcel
            // wrote.
            parcel.readInt();
            return new PromotedLabDetails();
        }

        @Override
        @NotNull
        public final PromotedLabDetails[] newArray(int size) {
            return new PromotedLabDetails[size];
        }
    }
}
