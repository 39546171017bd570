/*
 * Holds one user's id, name, email, mobile, address and four string lists, and carries them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order. The index field is set here but never written to the parcel, so it
 * does not survive a round trip.
 */
package com.hh.healthhub.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.UserSession;

public class UserDto implements Parcelable {

	public static UserDto create(String name, String email, String mobileNo) {
		UserDto userDto = new UserDto();
		userDto.setName(name);
		// Only this factory passes the email through AppUtils2.normalizeEmail; setEmail stores
		// whatever it is given.
		userDto.setEmail(AppUtils2.normalizeEmail(email));
		userDto.setMobile(mobileNo);
		return userDto;
	}

	public int index;

	public void setIndex(int index) {
		this.index = index;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}


	/**
	 * Shows "You" when isCurrentUser matches the session user, otherwise the raw name, which may
	 * be null.
	 */
	public String getDisplayName() {
		if (isCurrentUser()) {
			return "You";
		} else {
			return name;
		}
	}


	public int userId;
	public String name;
	public String email;
	public String mobile;
	public String address;
	public List<String> groups;
	public List<String> options;
	public List<String> listContactNumbers = new ArrayList<>();
	public List<String> listEmailIds = new ArrayList<>();

	/**
	 * Android looks up CREATOR to rebuild a UserDto from a Parcel, and it hands the work to the
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<UserDto> CREATOR = new Parcelable.Creator<UserDto>() {
		@Override
		public UserDto createFromParcel(Parcel in) {
			return new UserDto(in);
		}

		@Override
		public UserDto[] newArray(int size) {
			return new UserDto[size];
		}
	};

	public UserDto() {

	}


	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * The order is userId, then four strings, then four lists. The Parcel constructor reads in
	 * exactly this order, and any change on one side without the other shifts values into the
	 * wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {

		parcel.writeInt(this.userId);
		parcel.writeString(this.name);
		parcel.writeString(this.email);
		parcel.writeString(this.mobile);
		parcel.writeString(this.address);

		parcel.writeStringList(groups);
		parcel.writeStringList(options);
		parcel.writeStringList(listContactNumbers);
		parcel.writeStringList(listEmailIds);

	}

	public UserDto(Parcel in) {
		userId = in.readInt();
		name = in.readString();
		email = in.readString();
		mobile = in.readString();
		address = in.readString();
		// createStringArrayList gives back null when a null list was written, so groups and
		// options, which start as null, come back null.
		groups = in.createStringArrayList();
		options = in.createStringArrayList();
		listContactNumbers = in.createStringArrayList();
		listEmailIds = in.createStringArrayList();
	}


	/**
	 * Compares the session id with the int turned into text, so userId 42 matches "42" but not
	 * "042".
	 */
	public boolean isCurrentUser() {
		if (UserSession.userId.equals("" + userId)) {
			return true;
		} else {
			return false;
		}
	}

}
