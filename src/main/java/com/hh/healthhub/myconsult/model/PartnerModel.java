/*
 * Holds a partner's settings for two alerts, an MRN alert and a contact alert, each with an
 * enabled flag and text, plus an optional list of affiliated hospitals, and parcels them for
 * Android. The four strings are non-null and checked on construction and in their setters, while
 * the hospital list may be null. writeToParcel writes the flags as ints, then the four strings,
 * then a presence marker followed, only when the list exists, by its size and each hospital.
 * Creator.createFromParcel mirrors that layout and rebuilds the list through
 * AffiliatedHospitalsModel.CREATOR. The no-arg constructor starts both flags false, the strings
 * empty and the list null.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hh.healthhub.mycareteam.model.AffiliatedHospitalsModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Model class to hold partner data
 *
 * @param mrnAlertEnabled : if mrn alert is enabled
 * @param contactEnabled : if contact alert is enabled
 * @param mrnAlertTitle : Title for MRN Alert
 * @param mrnAlertMessage : Message for MRN Alert
 * @param contactTitle : Title for Contact Alert
 * @param contactDescription : Description for Contact Alert
 * @param affiliatedHospitals : Hospital affiliations
 */

public final class PartnerModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<PartnerModel> CREATOR = new Creator();
    /**
     * Booleans travel through the parcel as 1 or 0, and any non-zero int reads back as true.
     */
    public boolean mrnAlertEnabled;
    public boolean contactEnabled;
    @NotNull
    public String mrnAlertTitle;
    @NotNull
    public String mrnAlertMessage;
    @NotNull
    public String contactTitle;
    @NotNull
    public String contactDescription;
    /**
     * Null means no list and is parcelled differently from an empty list; both come back from a
     * round trip as they went in.
     */
    @Nullable
    public ArrayList<AffiliatedHospitalsModel> affiliatedHospitals;

    public PartnerModel(boolean mrnAlertEnabled,
                        boolean contactEnabled,
                        @NotNull String mrnAlertTitle,
                        @NotNull String mrnAlertMessage,
                        @NotNull String contactTitle,
                        @NotNull String contactDescription,
                        @Nullable ArrayList<AffiliatedHospitalsModel> affiliatedHospitals) {
        // Unlike the four strings, affiliatedHospitals is not null-checked, and it is stored by
        // reference, not copied.
        Intrinsics.checkNotNullParameter(mrnAlertTitle, "mrnAlertTitle");
        Intrinsics.checkNotNullParameter(mrnAlertMessage, "mrnAlertMessage");
        Intrinsics.checkNotNullParameter(contactTitle, "contactTitle");
        Intrinsics.checkNotNullParameter(contactDescription, "contactDescription");
        this.mrnAlertEnabled = mrnAlertEnabled;
        this.contactEnabled = contactEnabled;
        this.mrnAlertTitle = mrnAlertTitle;
        this.mrnAlertMessage = mrnAlertMessage;
        this.contactTitle = contactTitle;
        this.contactDescription = contactDescription;
        this.affiliatedHospitals = affiliatedHospitals;
    }

    /**
     * Returns the live list or null, so callers must handle the null case, and any change they
     * make to the list changes this model.
     */
    @Nullable
    public final ArrayList<AffiliatedHospitalsModel> getAffiliatedHospitals() {
        return this.affiliatedHospitals;
    }

    @NotNull
    public final String getContactDescription() {
        return this.contactDescription;
    }

    @NotNull
    public final String getContactTitle() {
        return this.contactTitle;
    }

    @NotNull
    public final String getMrnAlertMessage() {
        return this.mrnAlertMessage;
    }

    @NotNull
    public final String getMrnAlertTitle() {
        return this.mrnAlertTitle;
    }

    public final boolean isMrnAlertEnabled() {
        return this.mrnAlertEnabled;
    }

    public final boolean isContactEnabled() {
        return this.contactEnabled;
    }

    public final void setAffiliatedHospitals(@Nullable ArrayList<AffiliatedHospitalsModel>  affiliatedHospitals) {
        this.affiliatedHospitals = affiliatedHospitals;
    }

    public final void setContactDescription(@NotNull String contactDescription) {
        Intrinsics.checkNotNullParameter(contactDescription, "<set-?>");
        this.contactDescription = contactDescription;
    }

    public final void setContactTitle(@NotNull String contactTitle) {
        Intrinsics.checkNotNullParameter(contactTitle, "<set-?>");
        this.contactTitle = contactTitle;
    }

    public final void setMrnAlertMessage(@NotNull String mrnAlertMessage) {
        Intrinsics.checkNotNullParameter(mrnAlertMessage, "<set-?>");
        this.mrnAlertMessage = mrnAlertMessage;
    }

    public final void setMrnAlertTitle(@NotNull String mrnAlertTitle) {
        Intrinsics.checkNotNullParameter(mrnAlertTitle, "<set-?>");
        this.mrnAlertTitle = mrnAlertTitle;
    }

    public final void setMrnAlertEnabled(boolean mrnAlertEnabled) {
        this.mrnAlertEnabled = mrnAlertEnabled;
    }

    public final void setContactEnabled(boolean contactEnabled) {
        this.contactEnabled = contactEnabled;
    }

    // Uses the default value for every argument whose bit is set in mask
    public PartnerModel(boolean mrnAlertEnabled, boolean contactEnabled, String mrnAlertTitle, String mrnAlertMessage, String contactTitle, String contactDescription, ArrayList affiliatedHospitals, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 default the two flags to false, bits 4 through 32 default the four strings
        // to empty, and bit 64 defaults the list to null; mask 127 defaults all seven.
        this((mask & 1) != 0 ? false : mrnAlertEnabled, (mask & 2) == 0 ? contactEnabled : false,
                (mask & 4) != 0 ? "" : mrnAlertTitle, (mask & 8) != 0 ? "" : mrnAlertMessage,
                (mask & 16) != 0 ? "" : contactTitle, (mask & 32) != 0 ? "" : contactDescription,
                (mask & 64) != 0 ? null : affiliatedHospitals);
    }

    public PartnerModel() {
        this(false, false, (String)null, (String)null, (String)null, (String)null, (ArrayList)null, 127, (DefaultConstructorMarker)null);
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
	    out.writeInt(this.mrnAlertEnabled ? 1 : 0);
	    out.writeInt(this.contactEnabled ? 1 : 0);
	    out.writeString(this.mrnAlertTitle);
	    out.writeString(this.mrnAlertMessage);
	    out.writeString(this.contactTitle);
	    out.writeString(this.contactDescription);
	    ArrayList hospitals = this.affiliatedHospitals;
        // A leading 0 marks a null list and nothing else follows it; 1 marks a present list and is
        // followed by its size and elements, so an empty list writes 1 then 0.
        if (hospitals == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(hospitals.size());
            Iterator iterator = hospitals.iterator();

            while (iterator.hasNext()) {
				AffiliatedHospitalsModel model = (AffiliatedHospitalsModel) iterator.next();
                // Each hospital writes itself into the same parcel, so its layout must match what
                // AffiliatedHospitalsModel.CREATOR reads.
                model.writeToParcel(out, flags);
            }
        }

    }

    public static final class Creator implements Parcelable.Creator<PartnerModel> {
        @Override
        @NotNull
        public final PartnerModel createFromParcel(@NotNull Parcel parcel) {
            // Starts true and is cleared only when the presence marker reads 0, matching the 0
            // written for a null list.
            boolean hasHospitals = true;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads run in writeToParcel's order: two flags, four strings, then the hospital
            // section.
            boolean mrnAlertEnabled = parcel.readInt() != 0;
            boolean isContactEnabled = parcel.readInt() != 0;
            String mrnAlertTitle = parcel.readString();
            String mrnAlertMessage = parcel.readString();
            String contactTitle = parcel.readString();
            String contactDescription = parcel.readString();
			ArrayList affiliatedHospitals;
            // Any non-zero marker counts as present, though writeToParcel only ever writes 1.
            if (parcel.readInt() == 0) {
                hasHospitals = false;
            }

            ArrayList hospitals;
            if (!hasHospitals) {
                affiliatedHospitals = null;
            } else {
                // The size is read only when the marker says a list follows; reading it for a null
                // list would consume bytes that belong to whatever comes next.
                int size = parcel.readInt();
                hospitals = new ArrayList(size);
                int i = 0;

                // Reads exactly size hospitals; a size of 0 yields an empty, non-null list,
                // preserving the difference from the null case.
                while (i != size) {
                    hospitals.add(AffiliatedHospitalsModel.CREATOR.createFromParcel(parcel));
                    ++i;
                }
				affiliatedHospitals = hospitals;
            }

            return new PartnerModel(mrnAlertEnabled, isContactEnabled, mrnAlertTitle, mrnAlertMessage, contactTitle, contactDescription, affiliatedHospitals);
        }

        @Override
        @NotNull
        public final PartnerModel[] newArray(int size) {
            return new PartnerModel[size];
        }
    }
}
