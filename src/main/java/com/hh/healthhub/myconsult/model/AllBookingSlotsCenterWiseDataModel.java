/*
 * Holds one center's booking data: name, partner, fee, count, consent flag and text, and its list
 * of AllBookingSlotsListDataModel slots, all kept in public fields with getters and setters. As a
 * Parcelable, writeToParcel writes the fields in a fixed order. The slot list goes out as its size
 * followed by each slot's own fields, and CenterWiseDataModelCreator reads everything back in that
 * same order. The no-argument constructor routes through the mask constructor to give every field
 * a default.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Center Wise Slots DataModel.
 */
public final class AllBookingSlotsCenterWiseDataModel implements Parcelable {
    @NotNull
    public String centerName;

    public double fee;

    public boolean enabled;

    public boolean consentAccepted;

    @NotNull
    public String patientConsentBoxText;

    @NotNull
    public String partnerName;

    @NotNull
    public ArrayList<AllBookingSlotsListDataModel> slotList;

    /**
     * Stored apart from slotList, and nothing here keeps it equal to slotList.size().
     */
    public int count;

    /**
     * Slot List Model.
     *
     * @param centerName - String
     * @param fee - double
     * @param enabled - boolean
     * @param consentAccepted - boolean
     * @param patientConsentBoxText - String
     * @param partnerName - String
     * @param count - Int
     * @param slotList - ArrayList
     *
     */
    public AllBookingSlotsCenterWiseDataModel(@NotNull String centerName, double fee, boolean enabled, boolean consentAccepted,
                                              @NotNull String patientConsentBoxText, @NotNull String partnerName, int count,
                                              @NotNull ArrayList<AllBookingSlotsListDataModel> slotList) {
        this.centerName = centerName;
        this.fee = fee;
        this.enabled = enabled;
        this.consentAccepted = consentAccepted;
        this.patientConsentBoxText = patientConsentBoxText;
        this.partnerName = partnerName;
        this.count = count;
        this.slotList = slotList;
    }

    /**
     * Default-filling constructor. Bit n of mask replaces parameter n with its default: 1 centerName,
     * 2 fee, 4 enabled, 8 consentAccepted, 16 patientConsentBoxText, 32 partnerName, 64 count, 128
     * slotList. For example, mask 5 resets centerName to "" and enabled to false. The marker is
     * not read.
     */
    public AllBookingSlotsCenterWiseDataModel(String centerName, double fee, boolean enabled, boolean consentAccepted,
                                              String patientConsentBoxText, String partnerName, int count,
                                              ArrayList slotList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : centerName, (mask & 2) != 0 ? 0.0D : fee, (mask & 4) != 0 ? false : enabled,
                (mask & 8) != 0 ? false : consentAccepted, (mask & 16) != 0 ? "" : patientConsentBoxText,
                (mask & 32) != 0 ? "" : partnerName, (mask & 64) != 0 ? 0 : count, (mask & 128) != 0 ? new ArrayList() : slotList);
    }

    @NotNull
    public final String getCenterName() {
        return centerName;
    }

    public final double getFee() {
        return fee;
    }

    public final int getCount() {
        return count;
    }

    @NotNull
    public final String getPartnerName() {
        return partnerName;
    }

    @NotNull
    public final String getPatientConsentBoxText() {
        return patientConsentBoxText;
    }

    @NotNull
    public final ArrayList<AllBookingSlotsListDataModel> getSlotList() {
        return slotList;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isConsentAccepted() {
        return consentAccepted;
    }

    public final void setCenterName(@NotNull String centerName) {
        this.centerName = centerName;
    }

    public final void setFee(double fee) {
        this.fee = fee;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setPartnerName(@NotNull String partnerName) {
        this.partnerName = partnerName;
    }

    public final void setPatientConsentBoxText(@NotNull String patientConsentBoxText) {
        this.patientConsentBoxText = patientConsentBoxText;
    }

    public final void setConsentAccepted(boolean consentAccepted) {
        this.consentAccepted = consentAccepted;
    }

    public final void setSlotList(@NotNull ArrayList<AllBookingSlotsListDataModel> data) {
        this.slotList = data;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        // This order is the wire format; createFromParcel must read the same fields in the same
        // order.
        dest.writeString(centerName);
        dest.writeDouble(fee);
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(consentAccepted ? 1 : 0);
        dest.writeString(patientConsentBoxText);
        dest.writeString(partnerName);
        dest.writeInt(count);
        ArrayList slots = slotList;
        // Slots are written inline after their count, with no class tag, so only
        // AllBookingSlotsListDataModel's creator can read them back. An empty list writes just 0.
        dest.writeInt(slots.size());
        for (Object value : slots) {
            ((AllBookingSlotsListDataModel) value).writeToParcel(dest, flags);
        }
    }

    /**
     * Mask 255 sets all eight bits, so every null or zero passed here is replaced: the strings
     * become "", fee 0.0, both flags false, count 0 and the slot list a new empty ArrayList.
     */
    public AllBookingSlotsCenterWiseDataModel() {
        this(null, 0.0D, false, false, null,
                null, 0, null, 255, null);
    }

    /**
     * Center Wise Slots dataModelCreator.
     *
     */
    public static final class CenterWiseDataModelCreator implements Creator<AllBookingSlotsCenterWiseDataModel> {
        @NotNull
        public final AllBookingSlotsCenterWiseDataModel createFromParcel(@NotNull Parcel parcel) {
            String centerName = parcel.readString();
            double fee = parcel.readDouble();
            boolean enabled = parcel.readInt() != 0;
            boolean consentAccepted = parcel.readInt() != 0;
            String patientConsentBoxText = parcel.readString();
            String partnerName = parcel.readString();
            int count = parcel.readInt();
            // This count decides how many slot records are read; each call to
            // AllBookingSlotsListDataModel.CREATOR reads exactly one slot's five values.
            int slotListSize = parcel.readInt();
            ArrayList slotList = new ArrayList(slotListSize);
            for (int i = 0;
                 i != slotListSize; ++i) {
                slotList.add(AllBookingSlotsListDataModel.CREATOR
                        .createFromParcel(parcel));
            }

            return new AllBookingSlotsCenterWiseDataModel(centerName, fee, enabled, consentAccepted,
                    patientConsentBoxText, partnerName, count, slotList);
        }

        @NotNull
        public AllBookingSlotsCenterWiseDataModel[] newArray(int size) {
            return new AllBookingSlotsCenterWiseDataModel[size];
        }
    }

    /**
     * Android finds the creator through this public static CREATOR field.
     */
    public static final Creator<AllBookingSlotsCenterWiseDataModel> CREATOR = new CenterWiseDataModelCreator();
}
