package com.hh.healthhub.familyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable relation category with selection and enable flags. The parcel layout is status,
 * message, errorCode, contents, id, name, isSelected, isEnable, and writeToParcel and the creator
 * must keep that order.
 */
@Keep
public final class RelationCategoryModel implements Parcelable {
    public static final int $stable;
    private int contents;
    private int errorCode;
    private int id;
    @NotNull
    private String message;
    @NotNull
    private String name;
    @NotNull
    private String status;

    @NotNull
    public static final Parcelable.Creator<RelationCategoryModel> CREATOR = new RelationCategoryCreator();

    private boolean isEnable;

    private boolean isSelected;

    public static final class RelationCategoryCreator implements Parcelable.Creator<RelationCategoryModel> {
        @Override
        @NotNull
        public final RelationCategoryModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so these inline reads happen in the written
            // order and land in the matching constructor parameters. Reordering parameters without
            // reordering the writes would silently swap fields of the same type.
            return new RelationCategoryModel(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public final RelationCategoryModel[] newArray(int i) {
            return new RelationCategoryModel[i];
        }
    }

    static {
        $stable = 8;
    }

    public RelationCategoryModel() {
        // 255 sets all eight mask bits. The result has empty strings, -1 for errorCode, contents
        // and id, and both flags false.
        this((String) null, (String) null, 0, 0, 0, (String) null, false, false, 255, (DefaultConstructorMarker) null);
    }

    public RelationCategoryModel(@NotNull String str, @NotNull String str2, int i, int i2, int i3, @NotNull String str3, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "status");
        Intrinsics.checkNotNullParameter(str2, "message");
        Intrinsics.checkNotNullParameter(str3, "name");
        this.status = str;
        this.message = str2;
        this.errorCode = i;
        this.contents = i2;
        this.id = i3;
        this.name = str3;
        this.isSelected = z;
        this.isEnable = z2;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public RelationCategoryModel(String str, String str2, int i, int i2, int i3, String str3, boolean z, boolean z2, int i4, DefaultConstructorMarker defaultConstructorMarker) {
        this((i4 & 1) != 0 ? "" : str, (i4 & 2) != 0 ? "" : str2, (i4 & 4) != 0 ? -1 : i, (i4 & 8) != 0 ? -1 : i2, (i4 & 16) != 0 ? -1 : i3, (i4 & 32) != 0 ? "" : str3, (i4 & 64) != 0 ? false : z, (i4 & 128) != 0 ? false : z2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getContents() {
        return this.contents;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    public final boolean isEnable() {
        return this.isEnable;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setContents(int i) {
        this.contents = i;
    }

    public final void setEnable(boolean z) {
        this.isEnable = z;
    }

    public final void setErrorCode(int i) {
        this.errorCode = i;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setMessage(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.message = str;
    }

    public final void setName(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setSelected(boolean z) {
        this.isSelected = z;
    }

    public final void setStatus(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.status = str;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.status);
        parcel.writeString(this.message);
        parcel.writeInt(this.errorCode);
        parcel.writeInt(this.contents);
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        // Flags travel as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(this.isSelected ? 1 : 0);
        parcel.writeInt(this.isEnable ? 1 : 0);
    }
}
