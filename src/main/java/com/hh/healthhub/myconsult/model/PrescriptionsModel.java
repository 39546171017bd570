/*
 * Holds one prescription document's name, description, category id and three file paths
 * (thumbnail, original, preview), and carries them as a Parcelable. All six are non-null strings.
 * The main constructor and the setters check them, and the no-argument constructor fills each with
 * "" through the mask constructor. writeToParcel and ParcelCreator.createFromParcel move the six
 * strings in one fixed order.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrescriptionsModel implements Parcelable {

    public static final int DEFAULT_SIZE = 8;

    @NotNull
    public String name;

    @NotNull
    public String description;

    @NotNull
    public String categoryId;

    @NotNull
    public String thumbnailFilePath;

    @NotNull
    public String originalFilePath;

    @NotNull
    public String imagePreviewPath;

    @NotNull
    public static final Creator<PrescriptionsModel> CREATOR = new ParcelCreator();


    /**
     * Rejects null in any of the six arguments through checkNotNullParameter before any field is
     * assigned.
     */
    public PrescriptionsModel(@NotNull String name, @NotNull String description, @NotNull String categoryId, @NotNull String thumbnailFilePath, @NotNull String originalFilePath, @NotNull String imagePreviewPath) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(thumbnailFilePath, "thumbnailFilePath");
        Intrinsics.checkNotNullParameter(originalFilePath, "originalFilePath");
        Intrinsics.checkNotNullParameter(imagePreviewPath, "imagePreviewPath");

        this.name = name;
        this.description = description;
        this.categoryId = categoryId;
        this.thumbnailFilePath = thumbnailFilePath;
        this.originalFilePath = originalFilePath;
        this.imagePreviewPath = imagePreviewPath;
    }

    // Each bit of defaultsMask selects the default value for the matching argument.
    public PrescriptionsModel(String name, String description, String categoryId, String thumbnailFilePath, String originalFilePath, String imagePreviewPath, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n of defaultsMask swaps argument n, counting from 0, for "". For example, mask 5 (1
        // | 4) blanks name and categoryId and keeps the other four.
        this((defaultsMask & 1) != 0 ? "" : name, (defaultsMask & 2) != 0 ? "" : description, (defaultsMask & 4) != 0 ? "" : categoryId, (defaultsMask & 8) != 0 ? "" : thumbnailFilePath, (defaultsMask & 16) != 0 ? "" : originalFilePath, (defaultsMask & 32) != 0 ? "" : imagePreviewPath);
    }

    /**
     * Rejects null with a message naming "<set-?>".
     */
    public final void setCategoryId(@NotNull String categoryId) {
        Intrinsics.checkNotNullParameter(categoryId, "<set-?>");
        this.categoryId = categoryId;
    }

    public final void setDescription(@NotNull String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setImagePreviewPath(@NotNull String imagePreviewPath) {
        Intrinsics.checkNotNullParameter(imagePreviewPath, "<set-?>");
        this.imagePreviewPath = imagePreviewPath;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /**
     * 63 is 0b111111, all six bits set, so every field becomes "" and the nulls passed here never
     * reach the checked constructor.
     */
    public PrescriptionsModel() {
        this((String) null, (String) null, (String) null,
                (String) null, (String) null, (String) null,
                63, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setOriginalFilePath(@NotNull String originalFilePath) {
        Intrinsics.checkNotNullParameter(originalFilePath, "<set-?>");
        this.originalFilePath = originalFilePath;
    }

    public final void setThumbnailFilePath(@NotNull String thumbnailFilePath) {
        Intrinsics.checkNotNullParameter(thumbnailFilePath, "<set-?>");
        this.thumbnailFilePath = thumbnailFilePath;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        // Writes name, description, categoryId, thumbnailFilePath, originalFilePath and
        // imagePreviewPath, the exact order createFromParcel reads, so reorder both together.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeString(this.description);
        out.writeString(this.categoryId);
        out.writeString(this.thumbnailFilePath);
        out.writeString(this.originalFilePath);
        out.writeString(this.imagePreviewPath);
    }

    public static final class ParcelCreator implements Parcelable.Creator<PrescriptionsModel> {

        @Override
        @NotNull
        public final PrescriptionsModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A string written as null comes back null here, and the checked constructor then
            // throws.
            String name = parcel.readString();
            // The second string written is description; it is read into this local and passed in
            // that position.
            String notes = parcel.readString();
            String categoryId = parcel.readString();
            String thumbnailFilePath = parcel.readString();
            String originalFilePath = parcel.readString();
            String imagePreviewPath = parcel.readString();
            return new PrescriptionsModel(
                    name,
                    notes,
                    categoryId,
                    thumbnailFilePath,
                    originalFilePath,
                    imagePreviewPath);
        }

        @Override
        @NotNull
        public final PrescriptionsModel[] newArray(int size) {
            return new PrescriptionsModel[size];
        }
    }
}
