/*
 * Holds one doctor's profile for the care team and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed sequence, and CREATOR rebuilds an
 * instance through the Parcel constructor, which must read that same sequence back. Every field
 * has a default, so the no-argument constructor gives an empty profile with -1 for the id and
 * years of experience and null for both lists.
 */
package com.hh.healthhub.mycareteam.model

import android.os.Parcel
import android.os.Parcelable

class VerifiedDoctorModel() : Parcelable {

    var doctorId: Long = -1
    var firstName: String = ""
    var lastName: String = ""
    var title: String = ""
    var yearsOfExperience: Int = -1
    var clinicName: String = ""
    var clinicAddress: String = ""
    var city: String = ""
    var language: String = ""
    var specialities: List<SpecialityModel>? = null
    var consultationFees: List<DoctorConsultationFeeModel>? = null

    /**
     * Reads follow writeToParcel's order rather than the declaration order, with specialities
     * after lastName and consultationFees after city; changing one method without the other shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this() {
        doctorId = parcel.readLong()
        firstName = parcel.readString()
        lastName = parcel.readString()
        // The element class's loader lets Parcel recreate custom list items, and a list written as
        // null comes back as null.
        @Suppress("UNCHECKED_CAST")
        specialities = parcel.readArrayList(SpecialityModel::class.java.classLoader) as List<SpecialityModel>?
        title = parcel.readString()
        yearsOfExperience = parcel.readInt()
        clinicName = parcel.readString()
        clinicAddress = parcel.readString()
        city = parcel.readString()
        @Suppress("UNCHECKED_CAST")
        consultationFees = parcel.readArrayList(DoctorConsultationFeeModel::class.java.classLoader) as List<DoctorConsultationFeeModel>?
        language = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(doctorId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeList(specialities)
        parcel.writeString(title)
        parcel.writeInt(yearsOfExperience)
        parcel.writeString(clinicName)
        parcel.writeString(clinicAddress)
        parcel.writeString(city)
        parcel.writeList(consultationFees)
        parcel.writeString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifiedDoctorModel> {
        override fun createFromParcel(parcel: Parcel): VerifiedDoctorModel {
            return VerifiedDoctorModel(parcel)
        }

        override fun newArray(size: Int): Array<VerifiedDoctorModel?> {
            return arrayOfNulls(size)
        }
    }
}
