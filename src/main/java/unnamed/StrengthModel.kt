package unnamed

/** A medicine's strength unit as the strength picker (TMMStrengthPickerView) gives it. */
data class StrengthModel(val value: String)
