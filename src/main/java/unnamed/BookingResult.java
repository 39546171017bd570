package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a vaccination booking: on success (no error message) the appointment and order ids,
 * the booking status (16: pending confirmation) and the success text; otherwise the error code
 * (406, 440: the slot is gone) and message.
 */
public class BookingResult {
    @SerializedName("appointment_id")
    private int appointmentId;
    @SerializedName("order_id")
    private String orderId = "";
    @SerializedName("status")
    private int status;
    @SerializedName("success_message")
    private String successMessage = "";
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_message")
    private String errorMessage = "";

    public int getAppointmentId() {
        return appointmentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
