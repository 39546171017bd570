/*
 * Shows a centered, lightly dimmed progress dialog with an animated spinner image and an optional
 * message line. The companion show() builds it with the spinner style and layout, fills or hides
 * the message view, applies the cancel settings and window attributes, then shows it. The
 * spinner's AnimationDrawable is started from onWindowFocusChanged, once the window exists.
 * setMessage can later fill the message view of a dialog that is already built.
 */
package org.galsavik.sdk.common.customview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.Utilities.Log
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.StyleResources

class ProgressAnimDialog : Dialog {

    /**
     * Both constructors force the nullable context to non-null, so a null context throws here;
     * show() catches that and returns null.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, theme: Int) : super(context!!, theme)

    /**
     * Runs on each focus change, gained or lost. It expects the layout's spinner view to have an
     * AnimationDrawable background, otherwise the casts throw.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val dialogImageCircular = this.findViewById<View>(IdResources.spinnerImageView) as ImageView
        val animationCircular = dialogImageCircular.background as AnimationDrawable
        animationCircular.start()
    }

    fun setMessage(message: CharSequence?) {
        // A null or empty message leaves the view as it is, so unlike show() this never hides an
        // earlier message.
        if (message != null && message.isNotEmpty()) {
            findViewById<View>(IdResources.message).visibility = View.VISIBLE
            val txtViewMessage = findViewById<View>(IdResources.message) as TextView
            txtViewMessage.text = message
            txtViewMessage.invalidate()
        }
    }

    companion object {
        private val TAG = ProgressAnimDialog::class.java.simpleName

        fun show(
            context: Context?,
            message: CharSequence?,
            cancelable: Boolean,
            cancelListener: DialogInterface.OnCancelListener?
        ): ProgressAnimDialog? {
            var dialog: ProgressAnimDialog? = null
            try {
                // A finishing Activity gets no dialog at all: show() returns null before building
                // anything.
                if (context is Activity && context.isFinishing) {
                    Log.d(TAG, "Context Finished")
                    return null
                }
                dialog = ProgressAnimDialog(context, StyleResources.ProgressSpinner)
                dialog.setTitle("")
                dialog.setContentView(LayoutResources.progress_spinner_dialog)
                // GONE rather than INVISIBLE, so the empty message view takes no space beside the
                // spinner.
                if (message == null || message.isEmpty()) {
                    dialog.findViewById<View>(IdResources.message).visibility = View.GONE
                } else {
                    val txt = dialog.findViewById<View>(IdResources.message) as TextView
                    txt.text = message
                }
                dialog.setCancelable(cancelable)
                dialog.setOnCancelListener(cancelListener)
                // Gravity is written straight into the live attributes. dimAmount 0.1f is then set
                // on the same object, and reassigning it makes the window apply both changes.
                dialog.window!!.attributes.gravity = Gravity.CENTER
                val lp = dialog.window!!.attributes
                lp.dimAmount = 0.1f
                dialog.window!!.attributes = lp
                dialog.show()
            } catch (e: Exception) {
                LorlaNiaExceptionHandler.handle(e)
            }
            return dialog
        }
    }
}
