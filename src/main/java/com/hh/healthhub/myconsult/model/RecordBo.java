/*
 * A Parcelable business object for one stored record, with boxed numeric fields, text fields and a
 * list of PageBo pages. The no-argument constructor sets defaults: id -1, status 4, priority 1,
 * format CategoryConstants.FORMAT_TYPE_JPEG, and zero for the other numbers and times. The parcel
 * constructor runs those defaults first and then overwrites every parceled field. writeToParcel
 * and RecordBo(Parcel) share one layout: each boxed field is a presence byte (0 for null, 1 for
 * set) followed by its value, strings use writeString, and pages come last as a typed list.
 * Summary, signature and content can be stored encrypted through ImageCryptoUtil, and content can
 * be read back decrypted.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import unnamed.CategoryConstants;
import unnamed.CategoryManager;
import unnamed.ImageCryptoUtil;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.StringBytesProvider;

public class RecordBo implements Parcelable {
    public Long id;

    public Integer type;

    public String title;

    public String summary;

    public String reference;

    public String notes;

    public String content;

    public String signature;

    public Integer typeCode;

    public Integer version;

    public Integer sortOrder;

    public Integer status;

    public Integer priority;

    public Integer flags;

    public Integer count;

    public Integer format;

    public Long createdAt;

    public Long updatedAt;

    public Long timestamp;

    public Long syncedAt;

    public List<PageBo> pages;

    /**
     * A new record gets id -1L, which isHidden treats as not stored, and status 4, which
     * isCompleted treats as completed. Pages start as null.
     */
    public RecordBo() {
        this.id = -1L;
        this.type = 0;
        this.typeCode = 0;
        this.version = 0;
        this.sortOrder = 0;
        this.status = 4;
        this.priority = 1;
        this.flags = 0;
        this.count = 0;
        this.format = CategoryConstants.FORMAT_TYPE_JPEG;
        this.createdAt = (long) 0;
        this.updatedAt = (long) 0;
        this.timestamp = (long) 0;
        this.syncedAt = (long) 0;
        this.pages = null;
    }


    /** The record's server id as an int, 0 while it has none. */
    public int getId() {
        // For example, the default id -1L gives -1. intValue keeps only the low 32 bits, so an id
        // outside int range wraps.
        return id == null ? 0 : id.intValue();
    }

    /** A record not stored on the server yet (no id, or the new-record id -1) cannot be opened from the lists. */
    public boolean isHidden() {
        // The null check comes first because id == -1L unboxes the Long. An id of 0 counts as not
        // hidden.
        return id == null || id == -1L;
    }

    public boolean isCompleted() {
        // Compares by unboxing status, so a null status throws NullPointerException; a freshly
        // built record returns true.
        return this.getStatus() == 4;
    }


    public String getTypeName() {
        // Finds the registry entry for typeCode, which defaults to 0, and returns the localized
        // string for that entry's label key.
        return LocalizedStrings.getInstance().getString(CategoryManager.DownloadRegistry.fromId(typeCode).getLabelKey());
    }


    public Integer getFormat() {
        return format;
    }


    public String getTitle() {
        return title;
    }


    public Integer getSortOrder() {
        return sortOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public Integer getType() {
        return type;
    }


    public Integer getStatus() {
        return status;
    }


    /**
     * Encrypts with key material from StringBytesProvider and stores the result through
     * setSummary. If encryption throws, the message is logged and summary keeps its old value.
     */
    public void setEncryptedSummary(String summary) {
        try {
            this.setSummary(ImageCryptoUtil.encryptString(summary, StringBytesProvider.getInstance()));
        } catch (Exception e) {
            Logger3.log(e.getMessage());
        }
    }

    /**
     * Works like setEncryptedSummary, for signature.
     */
    public void setEncryptedSignature(String signature) {
        try {
            this.setSignature(ImageCryptoUtil.encryptString(signature, StringBytesProvider.getInstance()));
        } catch (Exception e) {
            Logger3.log(e.getMessage());
        }
    }


    public String getContent() {
        return content;
    }


    /**
     * Works like setEncryptedSummary, for content; getDecryptedContent reverses it.
     */
    public void setEncryptedContent(String content) {
        try {
            this.setContent(ImageCryptoUtil.encryptString(content, StringBytesProvider.getInstance()));
        } catch (Exception e) {
            Logger3.log(e.getMessage());
        }
    }


    /**
     * If decryption throws, the error is logged and the stored content is returned unchanged.
     */
    public String getDecryptedContent() {
        try {
            return ImageCryptoUtil.decryptString(getContent(), StringBytesProvider.getInstance());
        } catch (Exception e) {
            Logger3.log(e.getMessage());
            return getContent();
        }
    }


    public String getReference() {
        return reference;
    }


    public Date getTimestampDate() {
        // Unboxes timestamp, so a null timestamp throws NullPointerException; isDateHidden reports
        // that case.
        return new Date(timestamp);
    }

    /** A record with no timestamp (null or 0) shows no date. */
    public boolean isDateHidden() {
        // For example, 0L returns true, while any other value, negative ones included, returns
        // false.
        return timestamp == null || timestamp == 0L;
    }


    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each boxed field is written as a presence byte, then its value only when non-null; the
        // parcel constructor reads the same byte to decide whether to read a value.
        if(this.id == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeLong(this.id.longValue());
        }

        if(this.type == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeInt(this.type.intValue());
        }

        // Strings need no presence byte, since writeString and readString carry null themselves.
        parcel.writeString(this.title);
        parcel.writeString(this.summary);
        parcel.writeString(this.reference);
        parcel.writeString(this.notes);
        parcel.writeString(this.content);
        parcel.writeString(this.signature);
        if(this.typeCode == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeInt(this.typeCode.intValue());
        }

        if(this.version == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeInt(this.version.intValue());
        }

        if(this.sortOrder == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeInt(this.sortOrder.intValue());
        }

        if(this.status == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeInt(this.status.intValue());
        }

        if(this.priority == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeInt(this.priority.intValue());
        }

        if(this.flags == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeInt(this.flags.intValue());
        }

        if(this.count == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeInt(this.count.intValue());
        }

        if(this.format == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeInt(this.format.intValue());
        }

        if(this.createdAt == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeLong(this.createdAt.longValue());
        }

        if(this.updatedAt == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeLong(this.updatedAt.longValue());
        }

        if(this.timestamp == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeLong(this.timestamp.longValue());
        }

        if(this.syncedAt == null) {
            parcel.writeByte(((byte)0));
        }
        else {
            parcel.writeByte(((byte)1));
            parcel.writeLong(this.syncedAt.longValue());
        }

        // Writes the size and then each PageBo; a null list is written as -1 and read back as
        // null.
        parcel.writeTypedList(pages);
    }

    /**
     * Delegates to the parcel constructor, which reads the fields in writeToParcel's order.
     */
    public static final Creator<RecordBo> CREATOR = new Creator<RecordBo>() {

        @Override
        public RecordBo createFromParcel(Parcel parcel) {
            return new RecordBo(parcel);
        }

        @Override
        public RecordBo[] newArray(int size) {
            return new RecordBo[size];
        }
    };

    public RecordBo(Parcel parcel) {
        // The defaults set by this() are all overwritten below, so a parceled copy keeps nulls
        // where the source had them. The unparceled fields (imagePath to carePartnerId) stay null
        // in the copy.
        this();
        if(parcel.readByte() == 0) {
            this.id = null;
        }
        else {
            this.id = Long.valueOf(parcel.readLong());
        }

        if(parcel.readByte() == 0) {
            this.type = null;
        }
        else {
            this.type = Integer.valueOf(parcel.readInt());
        }

        // The six strings are read in the order they were written: title, summary, reference,
        // notes, content, signature.
        this.title = parcel.readString();
        this.summary = parcel.readString();
        this.reference = parcel.readString();
        this.notes = parcel.readString();
        this.content = parcel.readString();
        this.signature = parcel.readString();
        if(parcel.readByte() == 0) {
            this.typeCode = null;
        }
        else {
            this.typeCode = Integer.valueOf(parcel.readInt());
        }

        if(parcel.readByte() == 0) {
            this.version = null;
        }
        else {
            this.version = Integer.valueOf(parcel.readInt());
        }

        if(parcel.readByte() == 0) {
            this.sortOrder = null;
        }
        else {
            this.sortOrder = Integer.valueOf(parcel.readInt());
        }

        if(parcel.readByte() == 0) {
            this.status = null;
        }
        else {
            this.status = Integer.valueOf(parcel.readInt());
        }

        if(parcel.readByte() == 0) {
            this.priority = null;
        }
        else {
            this.priority = Integer.valueOf(parcel.readInt());
        }

        if(parcel.readByte() == 0) {
            this.flags = null;
        }
        else {
            this.flags = Integer.valueOf(parcel.readInt());
        }

        if(parcel.readByte() == 0) {
            this.count = null;
        }
        else {
            this.count = Integer.valueOf(parcel.readInt());
        }

        if(parcel.readByte() == 0) {
            this.format = null;
        }
        else {
            this.format = Integer.valueOf(parcel.readInt());
        }

        if(parcel.readByte() == 0) {
            this.createdAt = null;
        }
        else {
            this.createdAt = Long.valueOf(parcel.readLong());
        }

        if(parcel.readByte() == 0) {
            this.updatedAt = null;
        }
        else {
            this.updatedAt = Long.valueOf(parcel.readLong());
        }

        if(parcel.readByte() == 0) {
            this.timestamp = null;
        }
        else {
            this.timestamp = Long.valueOf(parcel.readLong());
        }

        if(parcel.readByte() == 0) {
            this.syncedAt = null;
        }
        else {
            this.syncedAt = Long.valueOf(parcel.readLong());
        }

        // Uses PageBo.CREATOR to rebuild each page, matching writeTypedList in writeToParcel.
        this.pages = parcel.createTypedArrayList(PageBo.CREATOR);
    }



    public void setVersion(Integer version) {
        this.version = version;
    }

    public List<PageBo> getPages() {
        return pages;
    }

    public void setPages(List<PageBo> pages) {
        this.pages = pages;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Stores the value as given; setEncryptedSummary is the path that encrypts first.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Stores the value as given; setEncryptedContent encrypts first, and getDecryptedContent
     * expects that encrypted form.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setTypeCode(Integer typeCode) {
        this.typeCode = typeCode;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setSyncedAt(Long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setFormat(Integer format) {
        this.format = format;
    }

    // Fields of a record read from the service (HealthHubResponseParser.fillRecordBo); not parceled.
    public String imagePath;

    public String originalFilePath;

    public String thumbnailFilePath;

    public Integer readStatus;

    public Integer userId;

    public Integer associatedAccountId;

    public Integer carePartnerId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public void setThumbnailFilePath(String thumbnailFilePath) {
        this.thumbnailFilePath = thumbnailFilePath;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setAssociatedAccountId(Integer associatedAccountId) {
        this.associatedAccountId = associatedAccountId;
    }

    public void setCarePartnerId(Integer carePartnerId) {
        this.carePartnerId = carePartnerId;
    }
}
