/*
 * Holds one doctor chat entry as a Parcelable: identifiers, doctor details, a date range,
 * specialities, last-message fields, two flags and an error message. Every string and list field
 * is kept non-null. The full constructor and each object setter check their argument and throw on
 * null, so the getters return fields without any null handling. The mask constructor supplies
 * defaults only for the last six arguments; the first eleven must always be passed. writeToParcel
 * and the nested creator pair up field by field in one fixed order.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ChatDoctorModel implements Parcelable {
    /**
     * All fields are private, so the null checks in the constructor and setters are the only way
     * in, and they are what hold the non-null rule.
     */
    @NotNull
    private String id;
    @NotNull
    private String status;
    @NotNull
    private String requestedBy;
    @NotNull
    private String doctorId;
    @NotNull
    private String doctorName;
    @NotNull
    private String fromDate;
    @NotNull
    private String toDate;
    @NotNull
    private String profileImageUrl;
    @NotNull
    private String pcc_name;
    @NotNull
    private String doctorJioId;
    /**
     * The constructor and setSpecialities store the caller's list itself, not a copy. Later
     * changes to that list therefore show through getSpecialities, and changes to the returned
     * list change this model.
     */
    @NotNull
    private List<String> specialities;
    @NotNull
    private String lastMessage;
    @NotNull
    private String lastMessageTime;
    @NotNull
    private String lastMessageStatus;
    /**
     * Both flags default to false. In a parcel, each flag is sent as an int: 1 for true, 0 for
     * false.
     */
    private boolean isSentByUser;
    private boolean isUpdated;
    /**
     * When the mask constructor defaults errorMessage, it becomes an empty string, not null.
     */
    @NotNull
    private String errorMessage;


    public static final int $stable = 8;
    @NotNull
    public static final Creator<ChatDoctorModel> CREATOR = new ChatDoctorModelCreator();

    public ChatDoctorModel(@NotNull String id, @NotNull String status, @NotNull String requestedBy,
                           @NotNull String doctorId, @NotNull String doctorName, @NotNull String fromDate,
                           @NotNull String toDate, @NotNull String profileImageUrl, @NotNull String pcc_name,
                           @NotNull String doctorJioId, @NotNull List<String> specialities,
                           @NotNull String lastMessage, @NotNull String lastMessageTime,
                           @NotNull String lastMessageStatus, boolean isSentByUser, boolean isUpdated,
                           @NotNull String errorMessage) {
        // All fifteen object arguments are checked before any field is assigned. A null in any one
        // of them throws, and the error names that parameter.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(requestedBy, "requestedBy");
        Intrinsics.checkNotNullParameter(doctorId, "doctorId");
        Intrinsics.checkNotNullParameter(doctorName, "doctorName");
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");
        Intrinsics.checkNotNullParameter(profileImageUrl, "profileImageUrl");
        Intrinsics.checkNotNullParameter(pcc_name, "pcc_name");
        Intrinsics.checkNotNullParameter(doctorJioId, "doctorJioId");
        Intrinsics.checkNotNullParameter(specialities, "specialities");
        Intrinsics.checkNotNullParameter(lastMessage, "lastMessage");
        Intrinsics.checkNotNullParameter(lastMessageTime, "lastMessageTime");
        Intrinsics.checkNotNullParameter(lastMessageStatus, "lastMessageStatus");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.id = id;
        this.status = status;
        this.requestedBy = requestedBy;
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.profileImageUrl = profileImageUrl;
        this.pcc_name = pcc_name;
        this.doctorJioId = doctorJioId;
        this.specialities = specialities;
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessageTime;
        this.lastMessageStatus = lastMessageStatus;
        this.isSentByUser = isSentByUser;
        this.isUpdated = isUpdated;
        this.errorMessage = errorMessage;
    }

    // Each set bit in mask replaces the matching trailing argument with its default value.
    public ChatDoctorModel(String id, String status, String requestedBy, String doctorId, String doctorName,
                           String fromDate, String toDate, String profileImageUrl, String pcc_name,
                           String doctorJioId, List<String> specialities, String lastMessage,
                           String lastMessageTime, String lastMessageStatus, boolean isSentByUser,
                           boolean isUpdated, String errorMessage, int mask, DefaultConstructorMarker marker) {
        // Bits 0x800 to 0x10000 are bits 11 to 16, which match the twelfth to seventeenth
        // parameters. Bits 0 to 10 are never tested, so the first eleven arguments must be real
        // non-null values. Example: mask 0x1F800 sets all six tested bits. That gives empty
        // lastMessage, lastMessageTime and lastMessageStatus, both flags false and an empty
        // errorMessage. The marker is never read.
        this(id, status, requestedBy, doctorId, doctorName, fromDate, toDate, profileImageUrl, pcc_name, doctorJioId,
                specialities, (mask & 0x800) != 0 ? "" : lastMessage, (mask & 0x1000) != 0 ? "" : lastMessageTime,
                (mask & 0x2000) != 0 ? "" : lastMessageStatus, (mask & 0x4000) != 0 ? false : isSentByUser,
                (0x8000 & mask) != 0 ? false : isUpdated, (mask & 0x10000) != 0 ? "" : errorMessage);
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so the content flags are 0.
        return 0;
    }

    @NotNull
    public final String getDoctorId() {
        return doctorId;
    }

    @NotNull
    public final String getDoctorJioId() {
        return doctorJioId;
    }

    @NotNull
    public final String getDoctorName() {
        return doctorName;
    }

    @NotNull
    public final String getErrorMessage() {
        return errorMessage;
    }

    @NotNull
    public final String getFromDate() {
        return fromDate;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    @NotNull
    public final String getLastMessage() {
        return lastMessage;
    }

    @NotNull
    public final String getLastMessageStatus() {
        return lastMessageStatus;
    }

    @NotNull
    public final String getLastMessageTime() {
        return lastMessageTime;
    }

    @NotNull
    public final String getPcc_name() {
        return pcc_name;
    }

    @NotNull
    public final String getProfileImageUrl() {
        return profileImageUrl;
    }

    @NotNull
    public final String getRequestedBy() {
        return requestedBy;
    }

    @NotNull
    public final List<String> getSpecialities() {
        return specialities;
    }

    @NotNull
    public final String getStatus() {
        return status;
    }

    @NotNull
    public final String getToDate() {
        return toDate;
    }

    public final boolean isSentByUser() {
        return isSentByUser;
    }

    public final boolean isUpdated() {
        return isUpdated;
    }

    public final void setDoctorId(@NotNull String doctorId) {
        // Each object setter repeats the constructor's null check, so the non-null rule still
        // holds after construction. The two boolean setters need no check.
        Intrinsics.checkNotNullParameter(doctorId, "<set-?>");
        this.doctorId = doctorId;
    }

    public final void setDoctorJioId(@NotNull String doctorJioId) {
        Intrinsics.checkNotNullParameter(doctorJioId, "<set-?>");
        this.doctorJioId = doctorJioId;
    }

    public final void setDoctorName(@NotNull String doctorName) {
        Intrinsics.checkNotNullParameter(doctorName, "<set-?>");
        this.doctorName = doctorName;
    }

    public final void setErrorMessage(@NotNull String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "<set-?>");
        this.errorMessage = errorMessage;
    }

    public final void setFromDate(@NotNull String fromDate) {
        Intrinsics.checkNotNullParameter(fromDate, "<set-?>");
        this.fromDate = fromDate;
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setLastMessage(@NotNull String lastMessage) {
        Intrinsics.checkNotNullParameter(lastMessage, "<set-?>");
        this.lastMessage = lastMessage;
    }

    public final void setLastMessageStatus(@NotNull String lastMessageStatus) {
        Intrinsics.checkNotNullParameter(lastMessageStatus, "<set-?>");
        this.lastMessageStatus = lastMessageStatus;
    }

    public final void setLastMessageTime(@NotNull String lastMessageTime) {
        Intrinsics.checkNotNullParameter(lastMessageTime, "<set-?>");
        this.lastMessageTime = lastMessageTime;
    }

    public final void setPcc_name(@NotNull String pcc_name) {
        Intrinsics.checkNotNullParameter(pcc_name, "<set-?>");
        this.pcc_name = pcc_name;
    }

    public final void setProfileImageUrl(@NotNull String profileImageUrl) {
        Intrinsics.checkNotNullParameter(profileImageUrl, "<set-?>");
        this.profileImageUrl = profileImageUrl;
    }

    public final void setRequestedBy(@NotNull String requestedBy) {
        Intrinsics.checkNotNullParameter(requestedBy, "<set-?>");
        this.requestedBy = requestedBy;
    }

    public final void setSentByUser(boolean isSentByUser) {
        this.isSentByUser = isSentByUser;
    }

    public final void setSpecialities(@NotNull List<String> specialities) {
        Intrinsics.checkNotNullParameter(specialities, "<set-?>");
        this.specialities = specialities;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setToDate(@NotNull String toDate) {
        Intrinsics.checkNotNullParameter(toDate, "<set-?>");
        this.toDate = toDate;
    }

    public final void setUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Fields are written in constructor parameter order. createFromParcel depends on this
        // order because it passes its reads straight into that constructor.
        out.writeString(this.id);
        out.writeString(this.status);
        out.writeString(this.requestedBy);
        out.writeString(this.doctorId);
        out.writeString(this.doctorName);
        out.writeString(this.fromDate);
        out.writeString(this.toDate);
        out.writeString(this.profileImageUrl);
        out.writeString(this.pcc_name);
        out.writeString(this.doctorJioId);
        out.writeStringList(this.specialities);
        out.writeString(this.lastMessage);
        out.writeString(this.lastMessageTime);
        out.writeString(this.lastMessageStatus);
        // Each flag is written as the int 1 or 0. The read side turns any nonzero int back into
        // true, so 1 gives true and 0 gives false.
        out.writeInt(this.isSentByUser ? 1 : 0);
        out.writeInt(this.isUpdated ? 1 : 0);
        // errorMessage comes last on both sides. A new field has to be added at the same position
        // in writeToParcel, in createFromParcel and in the constructor's parameters.
        out.writeString(this.errorMessage);
    }

    public static final class ChatDoctorModelCreator implements Creator<ChatDoctorModel> {
        @Override
        @NotNull
        public final ChatDoctorModel createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Java evaluates these arguments left to right, so each read lines up with its
            // matching write. Every string field is non-null when written, so for a parcel made by
            // writeToParcel each readString returns a non-null value and the constructor's checks
            // pass.
            return new ChatDoctorModel(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.createStringArrayList(), in.readString(),
                    in.readString(), in.readString(), in.readInt() != 0,
                    in.readInt() != 0, in.readString());
        }

        @Override
        @NotNull
        public final ChatDoctorModel[] newArray(int size) {
            // Every element of the new array starts as null.
            return new ChatDoctorModel[size];
        }
    }
}
