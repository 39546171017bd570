package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The plain reply of the vaccination requests (booking eligibility, booking status) and of the
 * offers share's partner check (with its code): a status
 * ("success" or not), the server's message, and where the user must go on (a link) or whether
 * they may book.
 */
public class ApiResponse {
    @SerializedName("status")
    private String status = "";
    @SerializedName("code")
    private String code = "";
    @SerializedName("message")
    private String message = "";
    @SerializedName("link")
    private String link = "";
    @SerializedName("is_eligible")
    private boolean eligible;
    @SerializedName("has_booking")
    private boolean booking;

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return "success".equalsIgnoreCase(status);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public boolean isEligible() {
        return eligible;
    }

    public boolean hasBooking() {
        return booking;
    }
}
