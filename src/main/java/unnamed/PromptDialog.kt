package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asked before a video consultation starts while the health profile is not shared: "yes" or "no"
 * goes to onOptionSelected; leaving it unanswered (back or a tap outside) to onPromptResult(false).
 */
class PromptDialog(context: Context, private val listener: PromptDialogListener) : Dialog(context) {

    interface PromptDialogListener {
        /** "yes" to share the health profile first, "no" to start without it. */
        fun onOptionSelected(optionSelected: String)

        fun onPromptResult(proceed: Boolean)
    }

    private var answered = false

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)

        val message = TextView(context)
        message.text = LocalizedStrings.getInstance().getString("SHARE_HEALTH_PROFILE_BEFORE_CALL")
        root.addView(message)

        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        buttons.addView(answerButton(context, "NO", "no"))
        buttons.addView(answerButton(context, "YES", "yes"))
        root.addView(buttons)

        setContentView(root)
        setOnDismissListener {
            if (!answered) listener.onPromptResult(false)
        }
    }

    private fun answerButton(context: Context, labelKey: String, option: String): Button {
        val button = Button(context)
        button.text = LocalizedStrings.getInstance().getString(labelKey)
        button.setOnClickListener {
            answered = true
            dismiss()
            listener.onOptionSelected(option)
        }
        return button
    }

    override fun show() {
        answered = false
        super.show()
    }
}
