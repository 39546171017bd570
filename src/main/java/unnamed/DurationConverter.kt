package unnamed

/**
 * Turns a medicine duration into days by its unit, the rule AddNewMedicineActivity applies when a
 * duration is picked: Days x1, Weeks x7, Months x30, Years x365 (units as DurationTypes lists them).
 * An unknown unit leaves the count as it is.
 */
object DurationConverter {

    fun toDays(duration: Int, durationType: String): Int =
        when (DurationTypes.labels().indexOf(durationType)) {
            1 -> duration * 7
            2 -> duration * 30
            3 -> duration * 365
            else -> duration
        }
}
