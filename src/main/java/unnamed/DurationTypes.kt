package unnamed

/**
 * What the medicine duration picker offers: a count (1 to 30) and a unit (days, weeks, months,
 * years, in that order; AddNewMedicineActivity turns a pick into days by the unit's position).
 * The screens read the units under several names (types, labels, durationTypes) and the counts as
 * values or typeKeys.
 */
object DurationTypes {

    private val values: List<String> = (1..30).map { it.toString() }

    private val types: List<String> = listOf("Days", "Weeks", "Months", "Years")

    fun getValues(): List<String> = values

    fun getTypes(): List<String> = types

    @JvmStatic
    fun labels(): List<String> = types

    @JvmStatic
    fun durationTypes(): List<String> = types

    @JvmStatic
    fun typeKeys(): List<String> = values
}
