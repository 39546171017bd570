/*
 * Holds the six values of a consultation's status: a numeric code plus display text, colour,
 * message, image url and reschedule warning text. Every field has a getter and a setter, and
 * getValue returns the same code as getStatus. The Parcel constructor and writeToParcel must keep
 * one field order: the code first, then the five strings.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status of a consultation, from the appointment_status object (HealthHubResponseParser.parseAppointmentStatus).
 */
public final class AppointmentStatusModel implements Parcelable {

    public static final Parcelable.Creator<AppointmentStatusModel> CREATOR = new Parcelable.Creator<AppointmentStatusModel>() {
        @Override
        public AppointmentStatusModel createFromParcel(Parcel in) {
            return new AppointmentStatusModel(in);
        }

        @Override
        public AppointmentStatusModel[] newArray(int size) {
            return new AppointmentStatusModel[size];
        }
    };
    private int status;
    private String displayText;
    private String displayColor;
    private String statusMessage;
    private String statusImageUrl;
    private String rescheduleWarningText;

    /**
     * Stores each argument as given, nulls included; only the mask and no-argument forms put in
     * defaults.
     */
    public AppointmentStatusModel(int status, String displayText, String displayColor, String statusMessage, String statusImageUrl, String rescheduleWarningText) {
        this.status = status;
        this.displayText = displayText;
        this.displayColor = displayColor;
        this.statusMessage = statusMessage;
        this.statusImageUrl = statusImageUrl;
        this.rescheduleWarningText = rescheduleWarningText;
    }

    /** Bit i of mask gives field i its default, as the callers pass it. */
    public AppointmentStatusModel(int status, String displayText, String displayColor, String statusMessage, String statusImageUrl, String rescheduleWarningText, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 6 (bits 2 and 4) sets displayText and displayColor to empty strings and
        // keeps the other four values as passed. Mask 63 gives the same values as the no-argument
        // constructor.
        this((mask & 1) != 0 ? 0 : status, (mask & 2) != 0 ? "" : displayText, (mask & 4) != 0 ? "" : displayColor, (mask & 8) != 0 ? "" : statusMessage, (mask & 16) != 0 ? "" : statusImageUrl, (mask & 32) != 0 ? "" : rescheduleWarningText);
    }

    public AppointmentStatusModel() {
        this(0, "", "", "", "", "");
    }

    /**
     * A string set to null survives the trip as null, not as an empty string.
     */
    private AppointmentStatusModel(Parcel in) {
        this.status = in.readInt();
        this.displayText = in.readString();
        this.displayColor = in.readString();
        this.statusMessage = in.readString();
        this.statusImageUrl = in.readString();
        this.rescheduleWarningText = in.readString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayColor() {
        return displayColor;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusImageUrl() {
        return statusImageUrl;
    }

    public void setStatusImageUrl(String statusImageUrl) {
        this.statusImageUrl = statusImageUrl;
    }

    public String getRescheduleWarningText() {
        return rescheduleWarningText;
    }

    public void setRescheduleWarningText(String rescheduleWarningText) {
        this.rescheduleWarningText = rescheduleWarningText;
    }

    /** The video screen reads the status code under this name. */
    public int getValue() {
        // Reads the same field as getStatus, so a setStatus call changes both.
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The int goes first. Changing this order without changing the reads in the Parcel
        // constructor would shift every later field.
        out.writeInt(status);
        out.writeString(displayText);
        out.writeString(displayColor);
        out.writeString(statusMessage);
        out.writeString(statusImageUrl);
        out.writeString(rescheduleWarningText);
    }
}
