package org.galsavik.telemedicine.common.customview

import android.content.Context
import android.content.ContextWrapper

/** The context ToastCompat gives a toast's view (its window calls go to the wrapped context). */
class ToastContextWrapper(base: Context) : ContextWrapper(base)
