package unnamed

/**
 * What AbdmActivity asks the ABDM health id check with: the member's gender label ("M", "F",
 * "O"), mobile number, name and year of birth.
 */
class CreateHealthIdRequest(val gender: String, val mobileNumber: String, val name: String, val yearOfBirth: String)
