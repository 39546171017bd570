/*
 * Holds a doctor's ids, name, profile image URL, list of specialties, pccId and centerName, plus a
 * nested MHRequestModel. An instance is parcelled as one flat stream: this class's seven fields,
 * then the three strings of the nested model. writeToParcel appends those three strings by calling
 * MHRequestModel.writeToParcel, and ParcelCreator reads them back through MHRequestModel.CREATOR.
 * Any change to the field order here or in MHRequestModel must be made on both the write side and
 * the read side.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DoctorRequestListModel implements Parcelable {
    public static final Parcelable.Creator<DoctorRequestListModel> CREATOR = new DoctorRequestListModel.ParcelCreator();

    @NotNull
    private String doctorId;
    @NotNull
    private String doctorName;
    @NotNull
    private String profileImageUrl;
    @NotNull
    private String doctorJioId;
    /**
     * The constructor and the setter keep the list reference they are given. Later changes the
     * caller makes to that list are therefore visible through getSpecialties.
     */
    @NotNull
    private List<String> specialties;
    @NotNull
    private String pccId;
    @NotNull
    private String centerName;
    @NotNull
    private MHRequestModel mHRequestDetails;

    @NotNull
    public final String getCenterName() {
        return this.centerName;
    }

    @NotNull
    public final String getDoctorId() {
        return this.doctorId;
    }

    @NotNull
    public final String getDoctorJioId() {
        return this.doctorJioId;
    }

    @NotNull
    public final String getDoctorName() {
        return this.doctorName;
    }

    @NotNull
    public final MHRequestModel getMHRequestDetails() {
        return this.mHRequestDetails;
    }

    @NotNull
    public final String getPccId() {
        return this.pccId;
    }

    @NotNull
    public final String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    @NotNull
    public final List<String> getSpecialties() {
        return this.specialties;
    }

    public final void setCenterName(@NotNull String centerName) {
        Intrinsics.checkNotNullParameter(centerName, "<set-?>");
        this.centerName = centerName;
    }

    public final void setDoctorId(@NotNull String doctorId) {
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

    public final void setMHRequestDetails(@NotNull MHRequestModel mHRequestDetails) {
        Intrinsics.checkNotNullParameter(mHRequestDetails, "<set-?>");
        this.mHRequestDetails = mHRequestDetails;
    }

    public final void setPccId(@NotNull String pccId) {
        Intrinsics.checkNotNullParameter(pccId, "<set-?>");
        this.pccId = pccId;
    }

    public final void setProfileImageUrl(@NotNull String profileImageUrl) {
        Intrinsics.checkNotNullParameter(profileImageUrl, "<set-?>");
        this.profileImageUrl = profileImageUrl;
    }

    public final void setSpecialties(@NotNull List<String> specialties) {
        Intrinsics.checkNotNullParameter(specialties, "<set-?>");
        this.specialties = specialties;
    }

    public DoctorRequestListModel(@NotNull String doctorId, @NotNull String doctorName, @NotNull String profileImageUrl, @NotNull String doctorJioId, @NotNull List<String> specialties, @NotNull String pccId, @NotNull String centerName, @NotNull MHRequestModel mHRequestDetails) {
        super();
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.profileImageUrl = profileImageUrl;
        this.doctorJioId = doctorJioId;
        this.specialties = specialties;
        this.pccId = pccId;
        this.centerName = centerName;
        this.mHRequestDetails = mHRequestDetails;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.doctorId);
        out.writeString(this.doctorName);
        out.writeString(this.profileImageUrl);
        out.writeString(this.doctorJioId);
        // writeStringList records the list length before the items, and createStringArrayList uses
        // that length to rebuild an ArrayList. The list must therefore sit at the same position in
        // the stream on both sides.
        out.writeStringList(this.specialties);
        out.writeString(this.pccId);
        out.writeString(this.centerName);
        // The nested model is written inline rather than with writeParcelable, so no class name
        // comes before its fields. This is why createFromParcel calls MHRequestModel.CREATOR
        // directly instead of looking up the type.
        this.mHRequestDetails.writeToParcel(out, flags);
    }

    public static final class ParcelCreator implements Parcelable.Creator<DoctorRequestListModel> {
        @NotNull
        public final DoctorRequestListModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Example stream: doctorId, doctorName, profileImageUrl, doctorJioId, the specialties
            // list, pccId, centerName, then the nested request's id, requestedBy and
            // subscriptionDuration. The arguments here run left to right and read exactly that
            // sequence.
            return new DoctorRequestListModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), MHRequestModel.CREATOR.createFromParcel(parcel));
        }

        @NotNull
        public final DoctorRequestListModel[] newArray(int size) {
            return new DoctorRequestListModel[size];
        }
    }
}
