package unnamed

import android.graphics.drawable.Drawable

/**
 * One entry of the vaccination dashboard: its icon, its localized title (also the key the screen
 * matches a tap against) and the line under it.
 */
data class VaccinationOption(val icon: Drawable, val key: String, val subHeader: String)
