package unnamed

/** Result of creating a health id (AbdmEnterOtpActivity): the token the confirmation screen passes on. */
class ConfirmationData(val token: String)
