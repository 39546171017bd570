package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

/**
 * The health profile share dialog of a consultation: the user picks how long the consultation's
 * centre may see the health profile, accepts the sharing terms and shares. The terms link opens
 * the share terms, the terms-and-conditions link the app's terms. Closing it (its close button,
 * back or a tap outside) tells the listener, which reverts the share switch.
 */
class ProfileActionDialog(
    context: Context,
    private val listener: ProfileActionListener,
    title: String
) : Dialog(context) {

    interface ProfileActionListener {
        fun openShareHealthProfile()

        fun openTermsAndConditions()

        fun onCloseClicked()

        fun onDialogDismissed()

        /** duration is one of SHARE_DURATIONS. */
        fun onShareConfirmed(duration: String)
    }

    private val termsCheck = CheckBox(context)
    private val durations = RadioGroup(context)
    private var confirmed = false

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)

        val titleView = TextView(context)
        titleView.text = if (title.isNotEmpty()) title else
            LocalizedStrings.getInstance().getString("SHARE_HEALTH_PROFILE")
        root.addView(titleView)

        SHARE_DURATIONS.forEachIndexed { index, duration ->
            val option = RadioButton(context)
            option.id = index + 1
            option.text = LocalizedStrings.getInstance().getString(duration)
            option.tag = duration
            durations.addView(option)
        }
        durations.check(1)
        root.addView(durations)

        termsCheck.text = LocalizedStrings.getInstance().getString("AGREE_SHARE_HEALTH_PROFILE_TERMS")
        termsCheck.setOnClickListener { if (termsCheck.isChecked) listener.openShareHealthProfile() }
        root.addView(termsCheck)

        val termsLink = TextView(context)
        termsLink.text = LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS")
        termsLink.setOnClickListener { listener.openTermsAndConditions() }
        root.addView(termsLink)

        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        val close = Button(context)
        close.text = LocalizedStrings.getInstance().getString("CANCEL")
        close.setOnClickListener {
            confirmed = true
            dismiss()
            listener.onCloseClicked()
        }
        val share = Button(context)
        share.text = LocalizedStrings.getInstance().getString("SHARE")
        share.setOnClickListener {
            if (termsCheck.isChecked) {
                confirmed = true
                dismiss()
                val checked = durations.findViewById<RadioButton>(durations.checkedRadioButtonId)
                listener.onShareConfirmed((checked?.tag ?: SHARE_DURATIONS[0]) as String)
            } else {
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("ACCEPT_TERMS_TO_SHARE"))
            }
        }
        buttons.addView(close)
        buttons.addView(share)
        root.addView(buttons, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        setContentView(root)
        setOnDismissListener {
            if (!confirmed) listener.onDialogDismissed()
        }
    }

    override fun show() {
        confirmed = false
        super.show()
    }

    /** The share terms were left without accepting them: the terms box is cleared. */
    fun onTermsDeclined() {
        termsCheck.isChecked = false
    }

    companion object {
        /** The share durations offered, as the backend takes them. */
        @JvmField
        val SHARE_DURATIONS = arrayOf("1_DAY", "7_DAYS", "30_DAYS")
    }
}
