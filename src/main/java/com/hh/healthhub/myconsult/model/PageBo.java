/*
 * Holds the fields of one page of a shared health record as public boxed fields, so each can be
 * null, and parcels them for passing between Android components. writeToParcel writes every field
 * with writeValue, which tags each value with its type and allows null. The protected Parcel
 * constructor, reached through CREATOR, reads the twelve fields back with readValue in the same
 * order. The getters and setters mirror the public fields, so code may use either.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page (file) of a shared health record: ids, content and file type, the original/thumbnail/preview file paths, position, status, reference token and times; parcelable with its record.
 */
public class PageBo implements Parcelable {
    /**
     * Boxed types let a page lack any field. Callers that unbox id, position or the times must
     * handle null.
     */
    public Integer id;
    public Integer recordId;
    public Integer contentType;
    public Integer fileType;
    public String originalFilePath;
    public String thumbnailFilePath;
    public String previewFilePath;
    public Integer position;
    public Integer statusId;
    public String referenceIdToken;
    /**
     * The times are kept as Long, unlike the string updatedAt of PagesModel, so the two page types
     * do not match field for field.
     */
    public Long createdAt;
    public Long updatedAt;

    /**
     * All fields start null and stay null until they are set.
     */
    public PageBo() {
    }

    /**
     * Protected, so a subclass constructor can call it. Each cast matches the type that
     * writeToParcel wrote at the same position. Reordering either side would make a cast fail with
     * ClassCastException or put a value in the wrong field.
     */
    protected PageBo(Parcel in) {
        // readValue uses the class loader argument only for types that need one, such as
        // Parcelables. Integer, String and Long are read without it.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        recordId = (Integer) in.readValue(Integer.class.getClassLoader());
        contentType = (Integer) in.readValue(Integer.class.getClassLoader());
        fileType = (Integer) in.readValue(Integer.class.getClassLoader());
        originalFilePath = (String) in.readValue(String.class.getClassLoader());
        thumbnailFilePath = (String) in.readValue(String.class.getClassLoader());
        previewFilePath = (String) in.readValue(String.class.getClassLoader());
        position = (Integer) in.readValue(Integer.class.getClassLoader());
        statusId = (Integer) in.readValue(Integer.class.getClassLoader());
        referenceIdToken = (String) in.readValue(String.class.getClassLoader());
        createdAt = (Long) in.readValue(Long.class.getClassLoader());
        updatedAt = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<PageBo> CREATOR = new Creator<PageBo>() {
        @Override
        public PageBo createFromParcel(Parcel in) {
            return new PageBo(in);
        }

        @Override
        public PageBo[] newArray(int size) {
            return new PageBo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value. A null field is therefore written as a
        // null tag and read back as null, not as 0 or "".
        dest.writeValue(id);
        dest.writeValue(recordId);
        dest.writeValue(contentType);
        dest.writeValue(fileType);
        dest.writeValue(originalFilePath);
        dest.writeValue(thumbnailFilePath);
        dest.writeValue(previewFilePath);
        dest.writeValue(position);
        dest.writeValue(statusId);
        dest.writeValue(referenceIdToken);
        dest.writeValue(createdAt);
        dest.writeValue(updatedAt);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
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

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public String getReferenceIdToken() {
        return referenceIdToken;
    }

    public void setReferenceIdToken(String referenceIdToken) {
        this.referenceIdToken = referenceIdToken;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
