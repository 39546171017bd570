package unnamed;

/** Refresh of the login entry views (OTP focus and phone entry state). */
public interface OtpCallbacks {
    void onOtpRefresh();
}
