package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Non-cancelable popup with a message and a horizontal progress bar, shown while a device
 * connects, syncs or is removed. setProgress moves the bar and its percentage label.
 */
class ProgressPopupDialog(context: Context) : Dialog(context) {
    private val messageText: TextView
    private val progressBar: ProgressBar
    private val percentText: TextView

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.progress_popup_dialog, null)
        messageText = view.findViewById(R.id.progressMessageText)
        progressBar = view.findViewById(R.id.progressPopupBar)
        percentText = view.findViewById(R.id.progressPercentText)
        setContentView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /** The message, with the visibility of the percentage label and of the bar. */
    fun setContent(percentVisibility: Int, message: String, progressVisibility: Int) {
        messageText.text = message
        percentText.visibility = percentVisibility
        progressBar.visibility = progressVisibility
    }

    fun setProgress(progress: Int, max: Int, label: String) {
        progressBar.max = max
        progressBar.progress = progress
        percentText.text = label
    }
}
