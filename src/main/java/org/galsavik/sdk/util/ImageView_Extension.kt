/*
 * Loads an image from a URL into an ImageView through Coil, showing the placeholder resource while
 * loading and on failure.
 */
package org.galsavik.sdk.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import org.galsavik.sdk.socket.WebSocketClientUtils
import coil.request.CachePolicy
import coil.util.CoilUtils
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target

fun ImageView.loadImageView(url: String, placeholder: Int, scaleType: ImageView.ScaleType? = null) {

    // Each call builds a new loader with crossfade, taking its HTTP client from
    // WebSocketClientUtils.INSTANCE.
    val imageLoader = ImageLoader.Builder(context)
        .crossfade(true)
        .okHttpClient {
            WebSocketClientUtils.INSTANCE.getUnsafeOkHttpClient().build()
        }
        .build()

    // The URL doubles as the memory cache key and disk caching is on, so repeat loads of one URL
    // can skip the network.
    imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(url)
            .memoryCacheKey(url)
            .diskCachePolicy(CachePolicy.ENABLED)
            .placeholder(placeholder)
            .error(placeholder)
            .target(object : Target {

                override fun onStart(placeholder: Drawable?) {
                    setImageDrawable(placeholder)
                }

                override fun onError(error: Drawable?) {
                    setImageDrawable(error)
                }

                override fun onSuccess(result: Drawable) {
                    setImageDrawable(result)
                    // Only success changes the scale type, so placeholder and error drawables keep
                    // the view's current one.
                    if (scaleType != null) this@loadImageView.scaleType = scaleType
                }
            }).build()
    )
}
