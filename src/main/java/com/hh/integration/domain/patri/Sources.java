/*
 * Pairs an optional display name with an optional url and parcels them as two strings, display
 * name first. The Parcel constructor reads them back in that order, and SourcesCreator calls it.
 * equals and hashCode treat a null field as a value of its own.
 */
package com.hh.integration.domain.patri;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Sources implements Parcelable {
    @NotNull
    public static final SourcesCreator CREATOR = new SourcesCreator(null);
    @Nullable
    public final String displayName;
    @Nullable
    public final String url;

    public static final class SourcesCreator implements Parcelable.Creator<Sources> {
        public SourcesCreator() {
        }

        /**
         * The marker argument is unused, and the call just runs the no-argument constructor.
         */
        public SourcesCreator(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @Override
        @NotNull
        public Sources createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Sources(parcel);
        }

        @Override
        @NotNull
        public Sources[] newArray(int size) {
            return new Sources[size];
        }
    }

    public Sources(@Nullable String displayName, @Nullable String url) {
        this.displayName = displayName;
        this.url = url;
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.displayName);
        parcel.writeString(this.url);
    }

    public Sources(@NotNull Parcel parcel) {
        // Argument order matters here. Java evaluates the first argument first, so the display
        // name is read before the url, which matches writeToParcel.
        this(checkedParcel(parcel).readString(), parcel.readString());
    }

    // Runs the parameter check before the parcel is read in the delegating constructor call.
    private static Parcel checkedParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sources)) {
            return false;
        }
        Sources sources = (Sources) other;
        if (!Intrinsics.areEqual(this.displayName, sources.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, sources.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String displayName = this.displayName;
        // A null field counts as 0. With both fields null the hash is 0, and with only url null it
        // is 31 times the display name's hash.
        int result = (displayName == null ? 0 : displayName.hashCode()) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "Sources(display_name=" + this.displayName + ", url=" + this.url + ")";
    }
}
