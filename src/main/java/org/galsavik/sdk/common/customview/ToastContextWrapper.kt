/*
 * Wraps a Context so that views added through its application context's WindowManager drop a
 * BadTokenException instead of throwing it. getApplicationContext returns an
 * ApplicationContextWrapper. Its getSystemService swaps the window service for a
 * WindowManagerWrapper and passes every other service name to the real context. The other
 * overridden WindowManager calls delegate unchanged to the real manager.
 */
package org.galsavik.sdk.common.customview

import android.content.Context
import android.content.ContextWrapper
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class ToastContextWrapper(base: Context) : ContextWrapper(base) {

    override fun getApplicationContext(): Context {
        // A new wrapper around the base context's real application context is built on every call.
        val appContext = baseContext.applicationContext
        return ApplicationContextWrapper(appContext)
    }

    internal inner class ApplicationContextWrapper(base: Context) : ContextWrapper(base) {

        override fun getSystemService(name: String): Any {
            return if (Context.WINDOW_SERVICE == name) {
                WindowManagerWrapper(baseContext.getSystemService(name) as WindowManager)
            } else super.getSystemService(name)
        }
    }

    internal inner class WindowManagerWrapper(private val base: WindowManager) :
        WindowManager {

        /**
         * Only BadTokenException is caught; any other exception from the real addView still
         * propagates. When one is caught, the view is simply not added.
         */
        override fun addView(view: View, params: ViewGroup.LayoutParams) {
            try {
                base.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                // ignore
            }

        }

        override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver?, deviceId: Int) =
            base.requestAppKeyboardShortcuts(receiver, deviceId)

        override fun getCurrentImeTouchRegion(): android.graphics.Region = base.currentImeTouchRegion

        override fun getDefaultDisplay(): Display {
            return base.defaultDisplay
        }

        override fun removeViewImmediate(view: View) {
            base.removeViewImmediate(view)
        }

        override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
            base.updateViewLayout(view, params)
        }

        override fun removeView(view: View) {
            base.removeView(view)
        }
    }
}
