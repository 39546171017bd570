/*
 * Shows a non-cancelable error popup with a message, one button and a close icon, all wired up in
 * the constructor from an inflated layout. What the button does depends on its current label. If
 * the label matches the localized "RETRY" string, ignoring case, the dialog asks a
 * HealthTrendsActivity to retry the stored retry state, but only when the device is online. Any
 * other label just dismisses the dialog. The host is kept only when it is a HealthTrendsActivity,
 * so the retry and sync follow-ups happen only there. A retry click needs setRetryState to have
 * been called first.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.hh.core.shared.ui.CoreUIActivity
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import com.hh.trends.ui.HealthTrendsActivity

import java.util.Locale

class ErrorPopupDialog(activity: CoreUIActivity) : Dialog(activity), View.OnClickListener {
    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Set only when the constructor argument is a HealthTrendsActivity and stays null otherwise,
     * which turns off the retry and close follow-ups in onClick.
     */
    var activity: CoreUIActivity? = null
    val errorTextView: TextView?
    val okTextView: TextView?
    val closeImageView: ImageView?

    init {
        if (activity is HealthTrendsActivity) {
            this.activity = activity
        }
        val dialogView = inflater.inflate(R.layout.layout_error_pop_up_dialog, null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        errorTextView = dialogView.findViewById<View>(IdResources.errorTV) as TextView
        okTextView = dialogView.findViewById<View>(IdResources.okTV) as TextView
        // This is the default label, which setButtonText can replace; onClick compares the current
        // label text to choose between retry and a plain dismiss.
        okTextView.text = LocalizedStrings.getInstance().getString("OK")
        okTextView.isAllCaps = false
        okTextView.setOnClickListener(this)
        closeImageView = dialogView.findViewById<View>(IdResources.closeIv) as ImageView
        closeImageView.setOnClickListener(this)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(dialogView)
        // Back presses and outside taps can't close the dialog, so it only leaves through the
        // button or the close icon.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Passing the localized "RETRY" string here puts the button into retry mode.
     */
    fun setButtonText(buttonText: String) {
        okTextView?.text = buttonText
        okTextView?.isAllCaps = false
    }

    fun setErrorText(errorText: String) {
        errorTextView?.text = errorText
    }

    private var retryState: HealthTrendsActivity.RetryState? = null
    fun setRetryState(retryState: HealthTrendsActivity.RetryState) {
        this.retryState = retryState
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            IdResources.okTV -> {
                val buttonText = (view as UbuntuMediumTextView).text.toString()
                // The comparison ignores case under the default locale, so for example "Retry"
                // matches "RETRY".
                if (buttonText.lowercase(Locale.getDefault()) == LocalizedStrings.getInstance()
                        .getString("RETRY").lowercase(
                            Locale.getDefault()
                        )
                ) {
                    if (activity is HealthTrendsActivity) {
                        // With no connection the dialog stays open and shows a connectivity
                        // message, so the user can press retry again.
                        if (ConnectivityHelper.isConnected(activity as Context)) {
                            dismiss()
                            (activity as HealthTrendsActivity?)!!.onRetry(retryState!!)
                        } else activity?.let {
                            ConnectivityHelper.showMessage(
                                it, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                            )
                        }
                    }
                } else {
                    dismiss()
                }
            }
            // The close icon dismisses the dialog first and then asks the activity to refresh its
            // device sync state.
            IdResources.closeIv -> {
                dismiss()
                if (activity is HealthTrendsActivity) {
                    (activity as HealthTrendsActivity?)!!.updateDeviceSyncState()
                }
            }
        }
    }
}
