package unnamed

/**
 * A dose the user took (VaccinationDoseDetailsActivity): its number and the date it was given.
 */
class DoseUpdateRequest(
    val doseNumber: String,
    val vaccinationDate: String
)
