/*
 * Carries one affiliated-hospital entry (centre name, number, service, department and facility
 * lists, distance, rating, coordinates, phone and city) and lets it travel through Android
 * Parcels. The checked constructor refuses a null centerName or city. The masked constructor swaps
 * in a default for each argument whose bit is set, and the no-argument constructor sets every bit.
 * writeToParcel and ParcelCreator.createFromParcel walk the eleven fields in one fixed order,
 * because a Parcel is read back by position, not by name.
 */
package com.hh.healthhub.service_listing.blood_bank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AffiliatedHospitalsModel implements Parcelable {
    public static final int MAX_ITEMS = 8;

    @NotNull
    public String centerName;
    public int number;
    @Nullable
    public List<String> services;
    @Nullable
    public List<String> departments;
    public double distance;
    public double rating;
    public double longitude;
    public double latitude;
    @Nullable
    public String phone;
    @Nullable
    public List<String> facilities;
    @NotNull
    public String city;

    public AffiliatedHospitalsModel(@NotNull String centerName, int number,
                                    @Nullable List<String> services,
                                    @Nullable List<String> departments,
                                    double distance, double rating,
                                    double longitude, double latitude,
                                    @Nullable String phone, @Nullable List<String> facilities, @NotNull String city) {
        // Throws before any field is assigned when either non-null argument is null; the other
        // nine arguments may be null or zero.
        Intrinsics.checkNotNullParameter(centerName, "centerName");
        Intrinsics.checkNotNullParameter(city, "city");

        this.centerName = centerName;
        this.number = number;
        this.services = services;
        this.departments = departments;
        this.distance = distance;
        this.rating = rating;
        this.longitude = longitude;
        this.latitude = latitude;
        this.phone = phone;
        this.facilities = facilities;
        this.city = city;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AffiliatedHospitalsModel(String centerName,
                                    int number,
                                    List<String> services,
                                    List<String> departments,
                                    double distance,
                                    double rating,
                                    double longitude,
                                    double latitude,
                                    String phone,
                                    List<String> facilities,
                                    String city,
                                    int mask,
                                    DefaultConstructorMarker marker) {

        // Bit 1 is centerName, 2 is number, 4 is services and so on up to 1024 for city. Non-null
        // Strings default to the empty string, numbers to zero and nullable fields to null. For
        // example, mask 6 (2|4) resets number to 0 and services to null and keeps the other nine
        // arguments. The marker is not read.
        this((mask & 1) != 0 ? "" : centerName,
                (mask & 2) != 0 ? 0 : number,
                (mask & 4) != 0 ? null : services,
                (mask & 8) != 0 ? null : departments,
                (mask & 16) != 0 ? 0.0 : distance,
                (mask & 32) != 0 ? 0.0 : rating,
                (mask & 64) != 0 ? 0.0 : longitude,
                (mask & 128) != 0 ? 0.0 : latitude,
                (mask & 256) != 0 ? null : phone,
                (mask & 512) != 0 ? null : facilities,
                (mask & 1024) != 0 ? "" : city);

    }

    public AffiliatedHospitalsModel() {
        // 0x7FF is 2047, all eleven low bits set, so every argument is replaced; the nulls passed
        // for centerName and city become empty strings before the null check runs.
        this(null, 0, null, null, 0.0, 0.0, 0.0, 0.0, null, null, null, 0x7FF, null);
    }

    @NotNull
    public final String getCenterName() {
        return centerName;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // The order here is centerName, number, services, departments, distance, rating,
        // longitude, latitude, phone, facilities, city. createFromParcel reads the same sequence,
        // so adding, removing or reordering a write without matching the read shifts every later
        // value.
        out.writeString(centerName);
        out.writeInt(number);
        // writeStringList accepts a null list and marks it, so createStringArrayList yields null
        // again on the reading side.
        out.writeStringList(services);
        out.writeStringList(departments);
        out.writeDouble(distance);
        out.writeDouble(rating);
        out.writeDouble(longitude);
        out.writeDouble(latitude);
        out.writeString(phone);
        out.writeStringList(facilities);
        out.writeString(city);
    }

    public static final class ParcelCreator implements Parcelable.Creator<AffiliatedHospitalsModel> {
        @Override
        @NotNull
        public final AffiliatedHospitalsModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // Java evaluates the arguments left to right, which matches the write order.
            // centerName and city were written non-null, so the constructor's check passes for
            // parcels produced by writeToParcel.
            return new AffiliatedHospitalsModel(parcel.readString(), parcel.readInt(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.createStringArrayList(), parcel.readString());
        }

        @Override
        @NotNull
        public final AffiliatedHospitalsModel[] newArray(int size) {
            return new AffiliatedHospitalsModel[size];
        }
    }

    /**
     * Android finds the unparcelling factory through this public static field named CREATOR.
     */
    @NotNull
    public static final Parcelable.Creator<AffiliatedHospitalsModel> CREATOR = new ParcelCreator();
}
