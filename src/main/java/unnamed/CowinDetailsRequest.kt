package unnamed

/**
 * The CoWIN details of a vaccination appointment as the user edits them: the registered mobile,
 * the beneficiary reference id and the name.
 */
class CowinDetailsRequest {
    var mobile: String = ""
    var referenceId: String = ""
    var name: String = ""
}
