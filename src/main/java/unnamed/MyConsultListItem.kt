package unnamed

import androidx.annotation.DrawableRes

/** One row of the My Consults menu: an icon and its localized title. */
data class MyConsultListItem(@DrawableRes val iconRes: Int, val title: String)
