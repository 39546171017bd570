package unnamed

/**
 * The dose-status request of the vaccination centre listing: the dose number and the vaccine.
 */
class DoseStatusRequest(
    val doseNumber: String,
    val vaccineName: String
)
