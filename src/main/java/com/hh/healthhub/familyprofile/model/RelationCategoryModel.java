/*
 * Holds a relation category entry with an id, a name, selected and enabled flags, and status,
 * message, error code and contents values, and carries it between components as a Parcelable.
 * writeToParcel writes the eight fields in constructor-parameter order, and
 * RelationCategoryCreator reads them back in the same order. The no-argument constructor fills
 * every field with its default through the mask constructor.
 */
package com.hh.healthhub.familyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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

    /**
     * Written after isSelected as the last int in the parcel, as 1 or 0.
     */
    private boolean isEnable;

    private boolean isSelected;

    public static final class RelationCategoryCreator implements Parcelable.Creator<RelationCategoryModel> {
        @Override
        @NotNull
        public final RelationCategoryModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads happen in parameter order:
            // status, message, errorCode, contents, id, name, isSelected, isEnable. This matches
            // writeToParcel. Reordering the constructor parameters without also changing the
            // writes would shift every value.
            return new RelationCategoryModel(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public final RelationCategoryModel[] newArray(int size) {
            return new RelationCategoryModel[size];
        }
    }

    static {
        $stable = 8;
    }

    public RelationCategoryModel() {
        // 255 sets the low eight bits, one for each parameter, so every field takes its default:
        // "", -1 or false.
        this((String) null, (String) null, 0, 0, 0, (String) null, false, false, 255, (DefaultConstructorMarker) null);
    }

    /**
     * The three String parameters throw on null. The numbers and flags are stored as given.
     */
    public RelationCategoryModel(@NotNull String status, @NotNull String message, int errorCode, int contents, int id, @NotNull String name, boolean isSelected, boolean isEnable) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(name, "name");
        this.status = status;
        this.message = message;
        this.errorCode = errorCode;
        this.contents = contents;
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
        this.isEnable = isEnable;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public RelationCategoryModel(String status, String message, int errorCode, int contents, int id, String name, boolean isSelected, boolean isEnable, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, a mask of 32 replaces only name with "" and keeps the other seven
        // arguments. A mask of 20 (bits 2 and 4) sets both errorCode and id to -1.
        this((mask & 1) != 0 ? "" : status, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? -1 : errorCode, (mask & 8) != 0 ? -1 : contents, (mask & 16) != 0 ? -1 : id, (mask & 32) != 0 ? "" : name, (mask & 64) != 0 ? false : isSelected, (mask & 128) != 0 ? false : isEnable);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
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

    public final void setContents(int contents) {
        this.contents = contents;
    }

    public final void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Keep this order in step with the argument order in createFromParcel.
        parcel.writeString(this.status);
        parcel.writeString(this.message);
        parcel.writeInt(this.errorCode);
        parcel.writeInt(this.contents);
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        // Flags are stored as 1 or 0 and read back as non-zero checks.
        parcel.writeInt(this.isSelected ? 1 : 0);
        parcel.writeInt(this.isEnable ? 1 : 0);
    }
}
