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
import com.hh.integration.devices.ui.ManageDevicesActivity
import java.util.Locale

/**
 * Shows an error message with an OK button and a close icon; the OK button can act as a retry
 * button when the host is a ManageDevicesActivity.
 */
class ErrorPopupDialog2(activity: CoreUIActivity) : Dialog(activity),
    View.OnClickListener {
    @JvmField
    val errorTextView: TextView?
    @JvmField
    val okTextView: TextView?
    @JvmField
    val closeImageView: ImageView?
    @JvmField
    var manageDevicesActivity: ManageDevicesActivity? = null
    /**
     * Initialized before the init block runs, because property initializers and init blocks
     * execute in declaration order and init inflates the layout with it.
     */
    @JvmField
    val layoutInflater: LayoutInflater =
        context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Must be set through setRetryState before a connected RETRY click, since onClick passes it
     * with !!.
     */
    @JvmField
    var retryState: ManageDevicesActivity.RetryState? = null

    init {
        // For any other activity this stays null, so a RETRY click does nothing and the dialog
        // stays open.
        if (activity is ManageDevicesActivity) {
            manageDevicesActivity = activity
        }
        val view = layoutInflater.inflate(
            R.layout.layout_error_pop_up_dialog,
            null
        )
        // Has to come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        errorTextView = view.findViewById<View>(IdResources.errorTV) as TextView
        okTextView =
            view.findViewById<View>(IdResources.okTV) as TextView
        // The default label never matches RETRY, so a plain click only dismisses.
        okTextView.text = LocalizedStrings.getInstance().getString("OK")
        okTextView.isAllCaps = false
        okTextView.setOnClickListener(this)
        closeImageView =
            view.findViewById<View>(IdResources.closeIv) as ImageView
        closeImageView.setOnClickListener(this)
        // Clears the window's default background so only the inflated layout is drawn.
        this.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        setContentView(view)
        // Back presses and outside taps are ignored; only the OK button and close icon dismiss the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Setting the localized RETRY text here is what switches the OK button into retry mode.
     */
    fun setButtonText(buttonText: String) {
        if (okTextView != null) {
            okTextView.text = buttonText
        }
        if (okTextView != null) {
            okTextView.isAllCaps = false
        }
    }

    // A "RETRY" button re-runs the stored retry state when connected; any other label just closes the dialog
    override fun onClick(v: View?) {
        if (v?.id == IdResources.okTV) {
            // Both sides are lowercased with the default locale, so "Retry" and "RETRY" both
            // become "retry" and match.
            if (((v as UbuntuMediumTextView).text.toString()
                    .lowercase(Locale.getDefault()) == LocalizedStrings.getInstance()
                    .getString("RETRY").lowercase(
                        Locale.getDefault()
                    ))
            ) {
                manageDevicesActivity?.let { manageDevicesActivity ->
                    if (ConnectivityHelper.isConnected(
                            manageDevicesActivity
                        )
                    ) {
                        // The dialog is closed before the retry handler runs.
                        dismiss()
                        manageDevicesActivity.handleRetryState(retryState!!)
                    } else {
                        // Without a connection the dialog stays open, so the user can press RETRY
                        // again.
                        ConnectivityHelper.showError(
                            manageDevicesActivity,
                            LocalizedStrings.getInstance().getString(
                                "SERVER_CONNECTIVITY_ERROR"
                            )
                        )
                    }
                }
            } else {
                dismiss()
            }
        } else if (v?.id == IdResources.closeIv) {
            dismiss()
        }
    }

    fun setErrorText(errorText: String) {
        if (errorTextView != null) {
            errorTextView.text = errorText
        }
    }

    fun setRetryState(retryState: ManageDevicesActivity.RetryState) {
        this.retryState = retryState
    }
}
