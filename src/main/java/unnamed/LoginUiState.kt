package unnamed

/**
 * States of the add-member-by-mobile-number screen (LoginWithAnotherMobNumberActivity). The
 * NO_INTERNET_* states say which request could not be sent, so the screen restores that step.
 */
enum class LoginUiState {
    SHOW_LOADING,
    POPULATED,
    EMPTY,
    NO_INTERNET,
    NO_INTERNET_SEND_OTP,
    NO_INTERNET_RESEND_OTP,
    NO_INTERNET_VERIFY_OTP
}
