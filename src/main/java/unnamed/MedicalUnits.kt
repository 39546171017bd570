package unnamed

/** The strength units the medicine strength picker (TMMStrengthPickerView) offers. */
object MedicalUnits {

    val units: List<String> = listOf("mg", "mcg", "g", "ml", "IU", "%")
}
