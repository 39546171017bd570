/*
 * Holds one page of an uploaded record as primitive ints and strings. writeToParcel writes the
 * thirteen fields in declaration order. CREATOR rebuilds the object by passing thirteen reads
 * straight to the full constructor, so the read order is the constructor's parameter order. The
 * masked constructor fills defaults for the chosen arguments and then delegates to the full one.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One page of an uploaded record (follow-up report image): its ids, content and file type, the
 * original/thumbnail/preview file paths, its position and status, and who made it when.
 * Round-trips through a Parcel in field order.
 */
public class PagesModel implements Parcelable {
    /**
     * Int fields cannot be null, so a missing value is 0. PageBo differs here: it keeps boxed
     * Integers.
     */
    public int id;
    public int recordId;
    public int contentType;
    public int fileType;
    public String originalFilePath;
    public String thumbnailFilePath;
    public String previewFilePath;
    public int position;
    public int statusId;
    public String referenceIdToken;
    /**
     * createdBy, updatedAt and deletedAt are text; nothing in this class parses them.
     */
    public String createdBy;
    public String updatedAt;
    public String deletedAt;

    /**
     * Stores every argument as given. Strings may be null, and a null survives the Parcel round
     * trip.
     */
    public PagesModel(int id, int recordId, int contentType, int fileType, String originalFilePath, String thumbnailFilePath, String previewFilePath, int position, int statusId, String referenceIdToken, String createdBy, String updatedAt, String deletedAt) {
        this.id = id;
        this.recordId = recordId;
        this.contentType = contentType;
        this.fileType = fileType;
        this.originalFilePath = originalFilePath;
        this.thumbnailFilePath = thumbnailFilePath;
        this.previewFilePath = previewFilePath;
        this.position = position;
        this.statusId = statusId;
        this.referenceIdToken = referenceIdToken;
        this.createdBy = createdBy;
        this.updatedAt = updatedAt;
        this.deletedAt = deletedAt;
    }

    // Each set bit in mask replaces the matching argument with its default: ints 0, strings "".
    public PagesModel(int id, int recordId, int contentType, int fileType, String originalFilePath, String thumbnailFilePath, String previewFilePath, int position, int statusId, String referenceIdToken, String createdBy, String updatedAt, String deletedAt, int mask, DefaultConstructorMarker marker) {
        // Bit k stands for the k-th parameter, counted from zero. Example: mask 48 (16 + 32) with
        // originalFilePath "a" and thumbnailFilePath "b" makes both "" and keeps every other
        // argument. Mask 8191, with all thirteen bits set, gives all zeros and empty strings. The
        // marker is not read.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 0 : recordId, (mask & 4) != 0 ? 0 : contentType, (mask & 8) != 0 ? 0 : fileType, (mask & 16) != 0 ? "" : originalFilePath, (mask & 32) != 0 ? "" : thumbnailFilePath, (mask & 64) != 0 ? "" : previewFilePath, (mask & 128) != 0 ? 0 : position, (mask & 256) != 0 ? 0 : statusId, (mask & 512) != 0 ? "" : referenceIdToken, (mask & 1024) != 0 ? "" : createdBy, (mask & 2048) != 0 ? "" : updatedAt, (mask & 4096) != 0 ? "" : deletedAt);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getThumbnailFilePath() {
        return thumbnailFilePath;
    }

    public void setThumbnailFilePath(String thumbnailFilePath) {
        this.thumbnailFilePath = thumbnailFilePath;
    }

    public String getPreviewFilePath() {
        return previewFilePath;
    }

    public void setPreviewFilePath(String previewFilePath) {
        this.previewFilePath = previewFilePath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getReferenceIdToken() {
        return referenceIdToken;
    }

    public void setReferenceIdToken(String referenceIdToken) {
        this.referenceIdToken = referenceIdToken;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the contract with createFromParcel. Ints and strings alternate exactly as
        // the constructor lists them, and any change must be made on both sides.
        out.writeInt(id);
        out.writeInt(recordId);
        out.writeInt(contentType);
        out.writeInt(fileType);
        out.writeString(originalFilePath);
        out.writeString(thumbnailFilePath);
        out.writeString(previewFilePath);
        out.writeInt(position);
        out.writeInt(statusId);
        out.writeString(referenceIdToken);
        out.writeString(createdBy);
        out.writeString(updatedAt);
        out.writeString(deletedAt);
    }

    /**
     * There is no Parcel constructor; the reads are the arguments of the constructor call.
     */
    public static final Creator<PagesModel> CREATOR = new Creator<PagesModel>() {
        @Override
        public PagesModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the thirteen reads happen in the written
            // order: id, recordId, contentType, fileType, the three paths, position, statusId,
            // referenceIdToken, createdBy, updatedAt, deletedAt. A readInt where a string was
            // written, or the reverse, would shift every later field.
            return new PagesModel(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PagesModel[] newArray(int size) {
            return new PagesModel[size];
        }
    };
}
