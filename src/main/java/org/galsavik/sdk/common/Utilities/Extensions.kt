/*
 * Gives Kotlin code receiver-style calls for helpers that live in ExtenstionKt; each function only
 * forwards its receiver and arguments there, and the JvmName makes Java see them as static methods
 * of Extensions.
 */
@file:JvmName("Extensions")

package org.galsavik.sdk.common.Utilities

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.ImageLoader

/** The Kotlin callers' extension form of ExtenstionKt's helpers, which hold the work. */
fun View.visible() = ExtenstionKt.visible(this)

fun View.gone() = ExtenstionKt.gone(this)

fun View.invisible() = ExtenstionKt.invisible(this)

fun String?.isValidAndNotEmpty(): Boolean = ExtenstionKt.isValidAndNotEmpty(this)

fun String.parseHtml(): String = ExtenstionKt.parseHtml(this)

fun ImageView.loadPhoto(url: String, initialText: TextView, fullLocalName: String, suffix: String?): ImageLoader? =
    ExtenstionKt.loadPhoto(this, url, initialText, fullLocalName, suffix)

/**
 * This one is not an extension; the nullable uri is passed through as given.
 */
fun compressInputImage(uri: Uri?, context: Context): Bitmap = ExtenstionKt.compressInputImage(uri, context)
