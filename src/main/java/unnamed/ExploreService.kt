package unnamed

import android.graphics.drawable.Drawable

/** A service offered on the ABDM profile screen: its name, its icon and the deep link it opens. */
class ExploreService(val name: String, val icon: Drawable?, val action: String)
