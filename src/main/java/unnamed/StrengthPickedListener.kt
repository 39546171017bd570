package unnamed

/** Told the strength picked in the strength sheet (StrengthBottomSheet) on save. */
interface StrengthPickedListener {
    fun onStrengthPicked(strength: StrengthModel)
}
