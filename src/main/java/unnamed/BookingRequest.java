package unnamed;

/**
 * A vaccination appointment booked by reference (BookVaccineAppointmentActivity): the mobile
 * number and the reference id given at the centre's registration, and the beneficiary's name.
 */
public class BookingRequest {
    private String mobileNumber = "";
    private String referenceId = "";
    private String name = "";

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
