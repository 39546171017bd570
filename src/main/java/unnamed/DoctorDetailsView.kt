package unnamed

/** The care-team screens that show or edit one doctor (their component injects them). */
interface DoctorDetailsView
