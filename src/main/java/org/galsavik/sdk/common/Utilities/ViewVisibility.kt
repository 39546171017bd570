@file:JvmName("ViewVisibility")

package org.galsavik.sdk.common.Utilities

import android.view.View

/** visible/gone/invisible as the callers that pass the view write them. */
fun visible(view: View) = ExtenstionKt.visible(view)

fun gone(view: View) = ExtenstionKt.gone(view)

fun invisible(view: View) = ExtenstionKt.invisible(view)
