/*
 * Carries one vaccination centre's listing data across a Parcel, together with its doctor, partner
 * consult centre and dose list. The listing data covers name, slot count, id, contact details,
 * image, distance, message, description, coordinates, age limit, two colour strings and
 * availability. The sixteen-argument constructor rejects null strings and sets the listing fields.
 * The mask constructor substitutes defaults first, and the no-argument constructor calls it with
 * every bit set. doctorId, partnerConsultCenterId and vaccineDoses sit outside the constructors,
 * so the creator builds the model from the first sixteen values and then assigns these three from
 * the rest of the parcel.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaccinationCenterModel implements Parcelable {
    @NotNull
    public String centerName;
    public int slotCount;
    public long centerId;
    @NotNull
    public String address;
    @NotNull
    public String contactNo;
    @NotNull
    public String emailId;
    @NotNull
    public String centerImageUrl;
    @NotNull
    public String distance;
    @NotNull
    public String message;
    @NotNull
    public String centerDescription;
    public double latitude;
    public double longitude;
    @NotNull
    public String vaccinationMinAgeLimit;
    @NotNull
    public String colorAgeRule;
    public boolean available;
    @NotNull
    public String slotAvailableColorCode;

    public static final int MAX_SLOTS = 8;
    /** The centre's doctor and partner consult centre, with which its slots are booked. */
    public long doctorId;
    public int partnerConsultCenterId;
    /** The doses this centre offers, shown in the centre's details sheet. */
    @NotNull
    public java.util.ArrayList<VaccineDoseNumberModel> vaccineDoses = new java.util.ArrayList<>();

    @NotNull
    public static final Parcelable.Creator<VaccinationCenterModel> CREATOR = new VaccinationCenterCreator();

    public static final class VaccinationCenterCreator implements Parcelable.Creator<VaccinationCenterModel> {
        @Override
        @NotNull
        public final VaccinationCenterModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String centerName = parcel.readString();
            int slotCount = parcel.readInt();
            long centerId = parcel.readLong();
            String address = parcel.readString();
            String contactNo = parcel.readString();
            String emailId = parcel.readString();
            String centerImageUrl = parcel.readString();
            String distance = parcel.readString();
            String message = parcel.readString();
            String centerDescription = parcel.readString();
            double latitude = parcel.readDouble();
            double longitude = parcel.readDouble();
            String vaccinationMinAgeLimit = parcel.readString();
            String colorAgeRule = parcel.readString();
            // available arrives as an int, with any nonzero value meaning true, mirroring the 1 or
            // 0 that writeToParcel writes.
            boolean available = parcel.readInt() != 0;
            String slotAvailableColorCode = parcel.readString();
            // The sixteen values read so far go through the checking constructor; the last three
            // are read only after it, in the order writeToParcel writes them at the end.
            VaccinationCenterModel model = new VaccinationCenterModel(centerName,slotCount,centerId,address,contactNo, emailId,centerImageUrl,distance, message,centerDescription, latitude, longitude,vaccinationMinAgeLimit,colorAgeRule,available,slotAvailableColorCode);
            model.doctorId = parcel.readLong();
            model.partnerConsultCenterId = parcel.readInt();
            // readTypedList fills model.vaccineDoses in place, so the field's initializer is what
            // gives it a list to fill.
            parcel.readTypedList(model.vaccineDoses, VaccineDoseNumberModel.CREATOR);
            return model;
        }

        @Override
        @NotNull
        public final VaccinationCenterModel[] newArray(int size) {
            return new VaccinationCenterModel[size];
        }
    }

    public VaccinationCenterModel(@NotNull String centerName, int slotCount,
            long centerId, @NotNull String address, @NotNull String contactNo, @NotNull String emailID, @NotNull String centerImageUrl,
            @NotNull String distance, @NotNull String message,@NotNull String centerDescription,double latitude, double longitude, @NotNull String vaccinationMinAgeLimit, @NotNull String colorAgeRule,boolean available, @NotNull String slotAvailableColorCode) {
        super();
        // A null centerName is reported under the name "name" and the other strings under their
        // own names; ids, slotCount, coordinates and available are stored unchecked.
        Intrinsics.checkNotNullParameter(centerName, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(contactNo, "contactNo");
        Intrinsics.checkNotNullParameter(emailID, "emailID");
        Intrinsics.checkNotNullParameter(centerImageUrl, "centerImageUrl");
        Intrinsics.checkNotNullParameter(distance, "distance");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(centerDescription, "centerDescription");
        Intrinsics.checkNotNullParameter(vaccinationMinAgeLimit, "vaccinationMinAgeLimit");
        Intrinsics.checkNotNullParameter(colorAgeRule, "colorAgeRule");
        Intrinsics.checkNotNullParameter(slotAvailableColorCode, "slotAvailableColorCode");
        this.centerName = centerName;
        this.slotCount = slotCount;
        this.centerId = centerId;
        this.address = address;
        this.contactNo = contactNo;
        this.emailId = emailID;
        this.centerImageUrl = centerImageUrl;
        this.distance = distance;
        this.message = message;
        this.centerDescription = centerDescription;
        this.latitude = latitude;
        this.longitude = longitude;
        this.vaccinationMinAgeLimit = vaccinationMinAgeLimit;
        this.colorAgeRule = colorAgeRule;
        this.available = available;
        this.slotAvailableColorCode = slotAvailableColorCode;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public VaccinationCenterModel(String centerName, int slotCount, long centerId, String address, String contactNo, String emailId, String centerImageUrl,String distance,String message,String centerDescription,double latitude,double longitude,String vaccinationMinAgeLimit,String colorAgeRule,boolean available,String slotAvailableColorCode, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 32768 map in order to the sixteen arguments. Defaults are the empty
        // string for text, 0 for slotCount and the coordinates, -1 for centerId, false for
        // available, and fixed strings for colorAgeRule and slotAvailableColorCode. For example,
        // mask 4 + 16384 = 16388 keeps everything passed except that centerId becomes -1 and
        // available becomes false.
        this((mask & 1) != 0 ? "" : centerName, (mask & 2) != 0 ? 0 : slotCount, (mask & 4) != 0 ? (long)-1 : centerId, (mask & 8) != 0 ? "" : address, (mask & 16) != 0 ? "" : contactNo, (mask & 32) != 0 ? "" : emailId, (mask & 64) != 0 ? "" : centerImageUrl, (mask & 128) != 0 ? "" : distance, (mask & 256) != 0 ? "" : message, (mask & 512) != 0 ? "" : centerDescription, (mask & 1024) != 0 ? (double)0 : latitude, (mask & 2048) != 0 ? (double)0 : longitude, (mask & 4096) != 0 ? "" : vaccinationMinAgeLimit, (mask & 8192) != 0 ? "#19A83A" : colorAgeRule, (mask & 16384) != 0 ? false:available, (mask & 32768) != 0 ? "#FF6666" : slotAvailableColorCode);
    }

    public VaccinationCenterModel() {
        // 65535 is 2^16 - 1, which sets all sixteen bits, so none of these nulls reach the checks.
        // The model starts with empty text, centerId -1, zero coordinates, available false and the
        // two fixed default strings, plus doctorId 0, partnerConsultCenterId 0 and an empty dose
        // list.
        this(null, 0, 0, null, null, null, null,null,null,null,0.0,0.0,null,null, false,null, 65535, null);
    }

    public final String getCenterName() {
        return centerName;
    }

    public final String getAddress() {
        return address;
    }

    @NotNull
    public final java.util.ArrayList<VaccineDoseNumberModel> getVaccineDoses() {
        return vaccineDoses;
    }

    public final double getLatitude() {
        return this.latitude;
    }
    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The sixteen constructor fields go first, in the order VaccinationCenterCreator reads
        // them before constructing.
        out.writeString(this.centerName);
        out.writeInt(this.slotCount);
        out.writeLong(this.centerId);
        out.writeString(this.address);
        out.writeString(this.contactNo);
        out.writeString(this.emailId);
        out.writeString(this.centerImageUrl);
        out.writeString(this.distance);
        out.writeString(this.message);
        out.writeString(this.centerDescription);
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
        out.writeString(this.vaccinationMinAgeLimit);
        out.writeString(this.colorAgeRule);
        out.writeInt(this.available ? 1 : 0);
        out.writeString(this.slotAvailableColorCode);
        // These three come after the constructor fields because the creator assigns them only once
        // the model exists; moving them would misalign every read that follows.
        out.writeLong(this.doctorId);
        out.writeInt(this.partnerConsultCenterId);
        // writeTypedList writes the element count followed by each dose, which readTypedList then
        // consumes into vaccineDoses.
        out.writeTypedList(this.vaccineDoses);


    }
}
