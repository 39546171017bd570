/*
 * Loads a Typeface for a ResourceFont through an API-26 loader on Android O and later, or
 * ResourcesCompat below that; loadAsync runs the same blocking load on the IO dispatcher.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun loadSync(font: ResourceFont, context: Context): Typeface {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Api26FontLoader.load(context, font)
    } else {
        // The !! throws NullPointerException when ResourcesCompat returns null.
        ResourcesCompat.getFont(context, font.resId)!!
    }
}

private suspend fun loadAsync(font: ResourceFont, context: Context): Typeface {
    return withContext(Dispatchers.IO) {
        loadSync(font, context)
    }
}
