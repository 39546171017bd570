/*
 * Static helpers for MPIN, contact and OTP requests. Each one builds a new HashMap, adds the
 * session's auth details through UserSession.addAuthDetails, adds its own fields and sends an
 * AuthRequest through a new ApiRequest2 that reports to the given Consent callback. setMpin,
 * submitContactDetails and verifyMpinOtp all post to ApiEndpoints.appPath82 and differ only in the
 * fields they send.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MpinApi {

    public static void setMpin(String mpin, Consent callback) {

        String url = ApiEndpoints.appPath82;
        Map<String, String> parmas = new HashMap<>();
        // Auth details go in first, so a call field with the same key would replace the auth
        // value.
        UserSession.addAuthDetails(parmas);
        parmas.put("mpin", mpin);

        // Each call creates its own ApiRequest2, so no request state is shared between calls.
        new ApiRequest2(callback).execute(new AuthRequest(url, parmas));
    }

    public static void resetMpin(String mpin, Consent callback) {

        String url = ApiEndpoints.resetMpinPath;
        Map<String, String> parmas = new HashMap<>();
        UserSession.addAuthDetails(parmas);
        parmas.put("mpin", mpin);

        new ApiRequest2(callback).execute(new AuthRequest(url, parmas));
    }

    /**
     * @param oldPin   old mpin
     * @param newpin   new mpin
     */
    public static void changeMpin(String oldPin, String newpin, Consent callback) {

        String url = ApiEndpoints.changeMpinPath;
        Map<String, String> parmas = new HashMap<>();
        UserSession.addAuthDetails(parmas);
        // The new PIN goes under "mpin" and the previous one under "old_mpin".
        parmas.put("mpin", newpin);
        parmas.put("old_mpin", oldPin);

        new ApiRequest2(callback).execute(new AuthRequest(url, parmas));
    }

    public static void submitContactDetails(String dob, String mobile, String countryCode,
                                            String emailId, Consent callback) {
        String url = ApiEndpoints.appPath82;
        Map<String, String> parmas = new HashMap<>();
        UserSession.addAuthDetails(parmas);
        parmas.put("dob", dob);
        parmas.put("mobile", mobile);
        parmas.put("country_code", countryCode);
        parmas.put("email_id", emailId);


        new ApiRequest2(callback).execute(new AuthRequest(url, parmas));
    }

    public static void submitOtpDetails(int otpId, String dob, String mobile, String countryCode,
                                        String emailId, Consent callback) {
        String url = ApiEndpoints.submitOtpDetailsPath;
        // A raw Map is used because otp_id is stored as a boxed Integer while the other values are
        // Strings.
        Map parmas = new HashMap<>();
        UserSession.addAuthDetails(parmas);
        parmas.put("dob", dob);
        parmas.put("mobile", mobile);
        parmas.put("country_code", countryCode);
        parmas.put("otp_id", otpId);
        parmas.put("email_id", emailId);


        new ApiRequest2(callback).execute(new AuthRequest(url, parmas));
    }

    public static void verifyMpinOtp(String otp, int otpId, String mpin, Consent callback) {
        String url = ApiEndpoints.appPath82;
        Map parmas = new HashMap<>();
        UserSession.addAuthDetails(parmas);
        parmas.put("mpin", mpin);
        parmas.put("otp", otp);
        // otp_id is autoboxed to an Integer, as in submitOtpDetails.
        parmas.put("otp_id", otpId);

        new ApiRequest2(callback).execute(new AuthRequest(url, parmas));

    }

    public static void verifyMobileOtp(String otp, int otpId, String mobile, String country_code, Consent callback) {
        String url = ApiEndpoints.verifyMobileOtpPath;
        Map parmas = new HashMap<>();
        UserSession.addAuthDetails(parmas);
        parmas.put("otp", otp);
        // otp_id is autoboxed to an Integer, as in the other OTP calls.
        parmas.put("otp_id", otpId);
        parmas.put("mobile", mobile);
        parmas.put("country_code", country_code);

        new ApiRequest2(callback).execute(new AuthRequest(url, parmas));
    }
}
