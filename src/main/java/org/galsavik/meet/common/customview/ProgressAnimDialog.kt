/*
 * Shows a modal spinner dialog with an optional message line. The static show builds it from the
 * progress_spinner_dialog layout and ProgressSpinner style, hides the message view when no text is
 * given, sets cancel behaviour, centers and lightly dims the window, then displays it. The
 * spinner's frame animation starts when window focus changes, and setMessage can fill in text
 * later.
 */
package org.galsavik.meet.common.customview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.galsavik.meet.R
import org.galsavik.meet.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.meet.common.Utilities.Log

class ProgressAnimDialog : Dialog {
    /**
     * A null context throws NullPointerException at the !! before any dialog exists.
     */
    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, theme: Int) : super(context!!, theme) {}

    /**
     * Runs on every focus change, gained or lost; the spinner background must be an
     * AnimationDrawable or the cast throws.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val imageView :ImageView = findViewById(R.id.spinnerImageView)
        val frameAnimation = imageView.background as AnimationDrawable
        frameAnimation.start()
    }

    /**
     * Null or empty text is ignored, leaving the current text and visibility unchanged.
     */
    fun setMessage(message: CharSequence?) {
        if (message != null && message.isNotEmpty()) {
            findViewById<View>(R.id.message).visibility = View.VISIBLE
            val txt = findViewById<TextView>(R.id.message)
            txt.text = message
            txt.invalidate()
        }
    }

    companion object {
        private val TAG = ProgressAnimDialog::class.java.simpleName

        /**
         * Returns null for a finishing Activity; if a later step throws, the handler gets the
         * error and the dialog may be returned built but not shown.
         */
        fun show(context: Context?, message: CharSequence?, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?): ProgressAnimDialog?{
            var dialog: ProgressAnimDialog? = null
            try {
                if (context is Activity) {
                    if (context.isFinishing) {
                        Log.d(TAG, "Context Finished")
                        return null
                    }
                }
                dialog = ProgressAnimDialog(
                    context, R.style.ProgressSpinner
                )
                dialog.setTitle("")
                dialog.setContentView(R.layout.progress_spinner_dialog)
                if (message == null || message.isEmpty()) {
                    dialog.findViewById<View>(R.id.message).visibility = View.GONE
                } else {
                    val txt = dialog.findViewById<TextView>(R.id.message)
                    txt.text = message
                }
                dialog.setCancelable(cancelable)
                dialog.setOnCancelListener(cancelListener)
                dialog.window!!.attributes.gravity = Gravity.CENTER
                val lp = dialog.window!!.attributes
                lp.dimAmount = 0.1f
                dialog.window!!.attributes = lp
                dialog.show()
            }catch (exception: Exception){
                LorlaNiaExceptionHandler.handle(exception)
            }
            return dialog
        }
    }
}
