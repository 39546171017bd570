/*
 * Holds a status, message, status code and primary card id and carries them between Android
 * components through a Parcel. writeToParcel and ProfileResponseCreator must handle the four
 * fields in the same order, two strings then two ints, because a Parcel stores values by position
 * with no field names.
 */
package com.hh.healthhub.familyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class FamilyProfileResponseModel implements Parcelable {
    public static final int $stable = 8;
    @NotNull
    public static final Creator<FamilyProfileResponseModel> CREATOR = new ProfileResponseCreator();
    
    @NotNull
    public String status;
    
    @NotNull
    public String message;
    
    public int statusCode;
    
    public int primaryCardId;

    public FamilyProfileResponseModel(@NotNull String status, @NotNull String message, int statusCode, int primaryCardId) {
        this.status = status;
        this.message = message;
        this.statusCode = statusCode;
        this.primaryCardId = primaryCardId;
    }


    public FamilyProfileResponseModel() {
        // Empty strings and -1 stand in for values not yet received.
        this("", "", -1, -1);
    }
    
    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        out.writeString(status);
        out.writeString(message);
        out.writeInt(statusCode);
        out.writeInt(primaryCardId);
    }

    public static final class ProfileResponseCreator implements Creator<FamilyProfileResponseModel> {

        @NotNull
        @Override
        public final FamilyProfileResponseModel createFromParcel(@NotNull Parcel in) {
            // Reads back in exactly the order writeToParcel wrote; reading out of order would put
            // the message into status or mix up the two ints.
            String responseStatus = in.readString();
            String responseMessage = in.readString();
            int statusCode = in.readInt();
            int primaryCardId = in.readInt();
            return new FamilyProfileResponseModel(responseStatus, responseMessage, statusCode, primaryCardId);
        }
        
        @NotNull
        @Override
        public final FamilyProfileResponseModel[] newArray(int size) {
            // Elements of the new array start as null.
            return new FamilyProfileResponseModel[size];
        }
    }
}
