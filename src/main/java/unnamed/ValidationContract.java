package unnamed;

/**
 * Presenter of the change-number screen: validates the new number and asks the server to send
 * the OTP for it. Implemented by {@link ValidationPresenter}.
 */
public interface ValidationContract {
    void checkServer(String validPhoneNumber, String validEmailId, int smsLanguageId, String otherPhoneNumber,
                     String otherEmailId, boolean isOtherAccountLessService);
}
