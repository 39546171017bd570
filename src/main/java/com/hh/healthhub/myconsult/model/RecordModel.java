/*
 * Wraps one RecordBo as a parcelable list item. bind and bindWithType copy the record into the
 * display fields: title, date description, partner label, image source, placeholder and session
 * user name. The getters hand back the record or its id. A bare RecordModel() leaves every field
 * null, zero or false until bind or a setter fills it. writeToParcel and the Parcel constructor
 * move all twelve fields in one fixed order, so a field added to one must go at the same position
 * in the other.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hh.healthhub.R;

import unnamed.HealthDateFormatter;
import unnamed.AccountRepository;
import unnamed.StringUtils;
import unnamed.UserSession;

public class RecordModel implements Parcelable {
    public RecordBo id;
    public long timestamp;
    public String imageUrl;
    public String title;
    public String detail;

    public int recordType;
    public String description;

    public int placeholderRes;

    public String extra;

    public String secondaryText;

    public boolean pinned;

    public boolean readOnly;


    /**
     * Passes type -1, which is neither 2 nor 3, so the description comes from formatDescription.
     */
    public void bind(RecordBo record) {
        bindWithType(record,-1,-1);
    }

    /**
     * Overwrites every display field except timestamp, pinned, readOnly and secondaryText, which
     * keep whatever they held before. record must be non-null, since record.getType() is called on
     * it right after setRecord. A type of 2 or 3 sends the description through
     * formatDescriptionForType; any other value, such as the -1 from bind, uses formatDescription.
     */
    public void bindWithType(RecordBo record,int type,int subType){
        setRecord(record);
        setRecordType(record.getType());
        setTitle(pickTitle(record));
        if (type == 2 || type == 3){
            setDescription(formatDescriptionForType(record,type,subType));
        }
        else{ setDescription(formatDescription(record)); }
        setDetail(buildDetail(record));
        // Status 4 takes the image source from the record's title; every other status uses its
        // decrypted content.
        if (record.getStatus() == 4){
            setImageUrl(record.getTitle());
        }
        else { setImageUrl(record.getDecryptedContent()); }
        // After binding, every record gets this same placeholder drawable.
        setPlaceholderRes(R.drawable.others_empty);
        setExtra(UserSession.name);
    }
    public String buildDetail(RecordBo record) {
        return lookupLabel(record);
    }

    // Falls back to the session's user name when no partner name is known
    public String lookupLabel(RecordBo location) {
        // A null record yields the empty string. Otherwise the label is the partner name looked up
        // by the record's sort order.
        String sb = "";
        if (location != null) {
            String partner = AccountRepository.getCurrentInstance().getPartnerName(location.getSortOrder());
            if (partner != null) {
                sb += partner;
            } else {
                sb += UserSession.name;
            }
        }
        return sb;
    }

    public String pickTitle(RecordBo record) {
        // The reference wins whenever StringUtils.hasText accepts it; otherwise the record's type
        // name is used.
        if (StringUtils.hasText(record.getReference())) {
            return record.getReference();
        } else {
            return record.getTypeName();
        }
    }

    public String formatDescription(RecordBo record) {
        // A record flagged date-hidden gets an empty description instead of a formatted timestamp.
        if (record.isDateHidden()) {
            return "";
        } else {
            return HealthDateFormatter.getInstance().formatDateTime(record.getTimestampDate());
        }
    }
    public String formatDescriptionForType(RecordBo record,int type,int subType) {
        if (record.isDateHidden()) {
            return "";
        }
        return HealthDateFormatter.getInstance().formatDateTime(record.getTimestampDate());
    }


    /** The grids' item kind: "RBO" for a record (LoadingItem is the other kind). */
    public String getType() {
        return "RBO";
    }

    /** The record this model shows (kept in the field id). */
    public RecordBo getObjId() {
        return id;
    }

    public RecordBo getRecord() {
        return id;
    }

    /** The shown record's server id, 0 while it has none. */
    public int getId() {
        return id == null ? 0 : id.getId();
    }

    public int getRecordId() {
        return getId();
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void setRecord(RecordBo id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested record's class along with its data, so the Parcel
        // constructor can restore it with RecordBo's class loader.
        dest.writeParcelable(this.id, flags);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.recordType);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.detail);
        dest.writeString(this.imageUrl);
        // Each boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.readOnly ? (byte) 1 : (byte) 0);
        dest.writeInt(this.placeholderRes);
        dest.writeString(this.extra);
        dest.writeString(this.secondaryText);
    }

    public RecordModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; one mismatch would shift every later field.
     */
    public RecordModel(Parcel in) {
        this.id = in.readParcelable(RecordBo.class.getClassLoader());
        this.timestamp = in.readLong();
        this.recordType = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.detail = in.readString();
        this.imageUrl = in.readString();
        this.pinned = in.readByte() != 0;
        this.readOnly = in.readByte() != 0;
        this.placeholderRes = in.readInt();
        this.extra = in.readString();
        this.secondaryText = in.readString();
    }

    public static final Parcelable.Creator<RecordModel> CREATOR = new Parcelable.Creator<RecordModel>() {
        @Override
        public RecordModel createFromParcel(Parcel source) {
            return new RecordModel(source);
        }

        @Override
        public RecordModel[] newArray(int size) {
            return new RecordModel[size];
        }
    };
}
