/*
 * Adds click-listener helpers that wrap a listener in OnSingleClickListener with a throttling
 * interval in milliseconds.
 */
package org.galsavik.sdk.util

import android.view.View
import org.galsavik.sdk.common.Utilities.OnSingleClickListener

fun View.setOnSingleClickListener(onClickListener: View.OnClickListener? = null, actionIntervalMillis: Long = 1000L) {
    onClickListener?.let { listener ->
        setOnClickListener(OnSingleClickListener(listener, actionIntervalMillis))
    } ?: run {
        // A null listener clears any click listener already on the view.
        setOnClickListener(null)
    }
}

/** The block form: block runs at most once a second. */
fun View.setOnSingleClickListener(block: (View) -> Unit) =
    setOnSingleClickListener(View.OnClickListener { block(it) })
