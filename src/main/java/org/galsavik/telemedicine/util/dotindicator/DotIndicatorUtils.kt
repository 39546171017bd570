/*
 * Converts dp to pixels by system display density, truncating fractions.
 */
package org.galsavik.telemedicine.util.dotindicator

import android.content.res.Resources

object DotIndicatorUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
