/*
 * Builds a revoke-access confirmation in code: a localized message over cancel and revoke buttons.
 * Every way of closing it goes through dismiss, and the dismiss listener reports cancel unless
 * revoke was pressed, so each showing ends in exactly one listener call.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks before revoking the consultation centre's access to the health profile: revoke goes to
 * onRevokeAccess, cancel (or back) to onCancelClicked, which puts the share switch back.
 */
class PaymentDialog(context: Context, private val listener: PaymentDialogListener) : Dialog(context) {

    interface PaymentDialogListener {
        fun onRevokeAccess()

        fun onCancelClicked()
    }

    /**
     * Tells the dismiss listener whether revoke closed the dialog.
     */
    private var answered = false

    init {
        // Sixteen density-independent pixels in screen pixels; at density 2.0 the padding is 32
        // px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)

        val message = TextView(context)
        message.text = LocalizedStrings.getInstance().getString("REVOKE_HEALTH_PROFILE_ACCESS")
        root.addView(message)

        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        val cancel = Button(context)
        cancel.text = LocalizedStrings.getInstance().getString("CANCEL")
        // Cancel only dismisses; onCancelClicked comes from the dismiss listener, as for back or
        // an outside tap.
        cancel.setOnClickListener { dismiss() }
        val revoke = Button(context)
        revoke.text = LocalizedStrings.getInstance().getString("REVOKE")
        revoke.setOnClickListener {
            // Set before dismiss, because dismiss runs the dismiss listener, which would otherwise
            // also report cancel.
            answered = true
            dismiss()
            listener.onRevokeAccess()
        }
        buttons.addView(cancel)
        buttons.addView(revoke)
        root.addView(buttons)

        setContentView(root)
        setOnDismissListener {
            if (!answered) listener.onCancelClicked()
        }
    }

    override fun show() {
        // Cleared on each show, so a dialog shown again after a revoke still reports a cancel.
        answered = false
        super.show()
    }
}
