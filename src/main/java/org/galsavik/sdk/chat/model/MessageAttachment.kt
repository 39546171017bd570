package org.galsavik.sdk.chat.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.lt3

data class MessageAttachment(

	 @lt3("imageTrancodedURL") var imageTrancodedURL: String = "",
	 @lt3("downloadURL") var downloadURL: String = "",
	 @lt3("streamingURL") var streamingURL: String = "",
	 @lt3("documentURL") var documentURL: String = "",
	 @lt3("fileName") var fileName: String = "",
	 @lt3("fileSize") var fileSize: String = "",

	 @lt3("fileID") var fileID: String = "",
): Parcelable {

	/**
	 * No file descriptors are written.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order must match the read order in createFromParcel, so a new field needs a change
	 * in both.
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
		override fun createFromParcel(parcel: Parcel): MessageAttachment {
			// Arguments follow the write order, and a null read throws through !!.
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

		override fun newArray(size: Int): Array<MessageAttachment?> {
			return arrayOfNulls(size)
		}
	}
}
