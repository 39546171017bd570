/*
 * Holds the ten string fields of a health id creation request and passes them between components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, mapping any null to an empty string
 * so the non-null annotations hold after unparceling. equals, hashCode and toString all cover
 * every one of the ten fields.
 */
package com.hh.healthhub.corporateprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AbdmCreateHealthIdRequestModel implements Parcelable {
    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();
    @NotNull
    public String firstName;
    @NotNull
    public String lastName;
    @NotNull
    public String gender;
    @NotNull
    public String healthId;
    @NotNull
    public String name;
    @NotNull
    public String token;
    @NotNull
    public String txnId;
    @NotNull
    public String yearOfBirth;
    @NotNull
    public String email;
    @NotNull
    public String jioId;

    public AbdmCreateHealthIdRequestModel(@NotNull String firstName, @NotNull String lastName, @NotNull String gender,
            @NotNull String healthId, @NotNull String name, @NotNull String token, @NotNull String txnId,
            @NotNull String yearOfBirth, @NotNull String email, @NotNull String jioId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.healthId = healthId;
        this.name = name;
        this.token = token;
        this.txnId = txnId;
        this.yearOfBirth = yearOfBirth;
        this.email = email;
        this.jioId = jioId;
    }

    /**
     * The write order here must match the read order in the Parcel constructor; adding, removing
     * or reordering a field means changing both, or each value lands in a neighbouring field.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(gender);
        parcel.writeString(healthId);
        parcel.writeString(name);
        parcel.writeString(token);
        parcel.writeString(txnId);
        parcel.writeString(yearOfBirth);
        parcel.writeString(email);
        parcel.writeString(jioId);
    }

    /**
     * Java evaluates the ten readString arguments left to right, which keeps them aligned with the
     * order writeToParcel used.
     */
    public AbdmCreateHealthIdRequestModel(@NotNull Parcel parcel) {
        // Strings missing from the parcel are read back as empty
        this(orEmpty(parcel.readString()), orEmpty(parcel.readString()), orEmpty(parcel.readString()),
                orEmpty(parcel.readString()), orEmpty(parcel.readString()), orEmpty(parcel.readString()),
                orEmpty(parcel.readString()), orEmpty(parcel.readString()), orEmpty(parcel.readString()),
                orEmpty(parcel.readString()));
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Compares field by field with Objects.equals and returns at the first mismatch; the
        // instanceof check also yields false for null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbdmCreateHealthIdRequestModel)) {
            return false;
        }
        AbdmCreateHealthIdRequestModel model = (AbdmCreateHealthIdRequestModel) o;
        if (!Objects.equals(firstName, model.firstName)) {
            return false;
        }
        if (!Objects.equals(lastName, model.lastName)) {
            return false;
        }
        if (!Objects.equals(gender, model.gender)) {
            return false;
        }
        if (!Objects.equals(healthId, model.healthId)) {
            return false;
        }
        if (!Objects.equals(name, model.name)) {
            return false;
        }
        if (!Objects.equals(token, model.token)) {
            return false;
        }
        if (!Objects.equals(txnId, model.txnId)) {
            return false;
        }
        if (!Objects.equals(yearOfBirth, model.yearOfBirth)) {
            return false;
        }
        if (!Objects.equals(email, model.email)) {
            return false;
        }
        if (!Objects.equals(jioId, model.jioId)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields as h = h * 31 + next, so firstName's hash is multiplied by 31 nine times
     * and jioId's is added last, with int overflow wrapping silently; each field's hashCode is
     * called directly, relying on the fields being non-null.
     */
    @Override
    public int hashCode() {
        return ((((((((firstName.hashCode() * 31 + lastName.hashCode()) * 31 + gender.hashCode()) * 31
                + healthId.hashCode()) * 31 + name.hashCode()) * 31 + token.hashCode()) * 31 + txnId.hashCode())
                * 31 + yearOfBirth.hashCode()) * 31 + email.hashCode()) * 31 + jioId.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "AbdmCreateHealthIdRequestModel(firstName=" + firstName + ", lastName=" + lastName + ", gender=" + gender
                + ", healthId=" + healthId + ", name=" + name + ", token=" + token + ", txnId=" + txnId
                + ", yearOfBirth=" + yearOfBirth + ", email=" + email + ", jioId=" + jioId + ")";
    }

    public static final class ParcelCreator implements Parcelable.Creator<AbdmCreateHealthIdRequestModel> {
        public ParcelCreator() {}

        @Override
        @NotNull
        public AbdmCreateHealthIdRequestModel createFromParcel(@NotNull Parcel parcel) {
            return new AbdmCreateHealthIdRequestModel(parcel);
        }

        @Override
        @NotNull
        public AbdmCreateHealthIdRequestModel[] newArray(int size) {
            return new AbdmCreateHealthIdRequestModel[size];
        }
    }
}
