/*
 * Gson-mapped chat message attachment whose seven string fields default to empty and can also pass
 * through an Android Parcel, with writeToParcel and CREATOR sharing one field order.
 */
package org.galsavik.sdk.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageAttachment(

	 @SerializedName("imageTrancodedURL") var imageTrancodedURL: String = "",
	 @SerializedName("downloadURL") var downloadURL: String = "",
	 @SerializedName("streamingURL") var streamingURL: String = "",
	 @SerializedName("documentURL") var documentURL: String = "",
	 @SerializedName("fileName") var fileName: String = "",
	 @SerializedName("fileSize") var fileSize: String = "",

	 @SerializedName("fileID") var fileID: String = "",
): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes fields in constructor order, which createFromParcel reads back by position, so
	 * reordering either side swaps values.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(imageTrancodedURL)
		out.writeString(downloadURL)
		out.writeString(streamingURL)
		out.writeString(documentURL)
		out.writeString(fileName)
		out.writeString(fileSize)
		out.writeString(fileID)
	}

	companion object CREATOR : Parcelable.Creator<MessageAttachment> {
		/**
		 * Each non-null assertion holds because every field is a non-null String when written.
		 */
		override fun createFromParcel(parcel: Parcel): MessageAttachment {
			return MessageAttachment(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		/**
		 * Returns an all-null array of the requested size.
		 */
		override fun newArray(size: Int): Array<MessageAttachment?> {
			return arrayOfNulls(size)
		}
	}
}
