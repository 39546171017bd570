package unnamed;

/** Number and country code to show on the phone entry of the login screen. */
public class ProfileData {
    public String mobileNumber;
    public String countryCode;
}
