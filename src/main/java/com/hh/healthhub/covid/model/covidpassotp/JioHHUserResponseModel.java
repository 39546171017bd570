/*
 * Holds a mutable record of three strings and two ints and passes it between Android components as
 * a Parcelable. writeToParcel writes the fields in declaration order, and Creator reads them back
 * in the same order through the main constructor, which throws on null strings. The no-argument
 * constructor goes through the masked constructor to get defaults of "" for the strings and -1 for
 * both ints.
 */
package com.hh.healthhub.covid.model.covidpassotp;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class JioHHUserResponseModel implements Parcelable {
    @NotNull
    private String profileImageUrl;
    @NotNull
    private String jhhId;
    @NotNull
    private String name;
    private int age;
    /**
     * Like age, this defaults to -1 rather than 0 when built through the masked or no-argument
     * constructors.
     */
    private int gender;
    @NotNull
    public static final Parcelable.Creator<JioHHUserResponseModel> CREATOR = new Creator();
    public static final int $stable = 8;

    @Override
    public int describeContents() {
        return 0;
    }

    public JioHHUserResponseModel(@NotNull String profileImageUrl, @NotNull String jhhId,
                                  @NotNull String name, int age, int gender) {
        Intrinsics.checkNotNullParameter(profileImageUrl, "profileImageUrl");
        Intrinsics.checkNotNullParameter(jhhId, "jhhId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.profileImageUrl = profileImageUrl;
        this.jhhId = jhhId;
        this.name = name;
        this.age = age;
        this.gender = gender;
    }

    public JioHHUserResponseModel() {
        // 31 is 0x1F, which sets all five mask bits, so the 0s passed here are discarded and age
        // and gender become -1, while the three strings become "".
        this((String) null, (String) null, (String) null, 0, 0, 31, (DefaultConstructorMarker) null);
    }

    @NotNull
    public final String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    public final void setProfileImageUrl(@NotNull String profileImageUrl) {
        Intrinsics.checkNotNullParameter(profileImageUrl, "<set-?>");
        this.profileImageUrl = profileImageUrl;
    }

    @NotNull
    public final String getJhhId() {
        return this.jhhId;
    }

    public final void setJhhId(@NotNull String jhhId) {
        Intrinsics.checkNotNullParameter(jhhId, "<set-?>");
        this.jhhId = jhhId;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final int getAge() {
        return this.age;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final int getGender() {
        return this.gender;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * The order of these writes must match the order in which createFromParcel passes its reads to
     * the constructor.
     */
    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.profileImageUrl);
        out.writeString(this.jhhId);
        out.writeString(this.name);
        out.writeInt(this.age);
        out.writeInt(this.gender);
    }

    // Each bit of mask marks an argument to be replaced by its default value.
    public JioHHUserResponseModel(String profileImageUrl, String jhhId, String name, int age, int gender, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x18 sets bits 3 and 4, so age and gender become -1 while the three
        // strings are passed through and must be non-null.
        this((mask & 1) != 0 ? "" : profileImageUrl, (mask & 2) != 0 ? "" : jhhId, (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? -1 : age, (mask & 0x10) != 0 ? -1 : gender);
    }

    public static final class Creator implements Parcelable.Creator<JioHHUserResponseModel> {
        @Override
        @NotNull
        public final JioHHUserResponseModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so these reads run in constructor-parameter
            // order; reordering the constructor's parameters would misalign them with
            // writeToParcel.
            return new JioHHUserResponseModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        @NotNull
        public final JioHHUserResponseModel[] newArray(int size) {
            return new JioHHUserResponseModel[size];
        }
    }
}
