/*
 * A bottom sheet edits the goal value for one metric and reports Save or Cancel through a
 * GoalEditListener. setMetric must run first to store the metric identifier. showValue then fills
 * either a single number field or, for Sleep_Duration, separate hours and minutes fields. Sleep
 * durations travel as total minutes: showValue splits them and Save joins them again. The sheet's
 * container is made transparent, and the dialog dismisses itself once the sheet is dragged hidden.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class SetGoalBottomSheetDialog(
    context: Context,
    themeResId: Int
) :
    BottomSheetDialog(context, themeResId), View.OnClickListener {

    private var listener: GoalEditListener? = null
    private var metricIdentifier: String? = null
    private var binding: SetGoalBottomSheetBinding? = null
    /**
     * Stored by initBinding and used for the validation messages shown in onClick.
     */
    private var context: Context? = null

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        this.context = context
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.set_goals_bottom_sheet_dialog, null, false
        ) as SetGoalBottomSheetBinding
        // setContentView must come first, because the bottom sheet wraps the content in its
        // container only then. The background change and BottomSheetBehavior.from both need that
        // parent.
        setContentView(binding!!.root)
        binding?.titleText?.text = LocalizedStrings.getInstance().getString("ENTER_VALUE")
        val parentView = binding!!.root.parent as View
        parentView.setBackgroundColor(Color.TRANSPARENT)
        attachBottomSheetCallback(binding!!.root)
        setupViews(binding!!.root)
    }

    /**
     * Because this is open and called from init, an override runs before any subclass property is
     * initialized.
     */
    open fun setupViews(contentView: View) {
        with(binding!!) {

            hoursLabel.text = LocalizedStrings.getInstance().getString("ENTER_HOURS")
            minutesLabel.text = LocalizedStrings.getInstance().getString("ENTER_MINUTES")

            cancelButton.text = LocalizedStrings.getInstance().getString("CANCEL")
            cancelButton.setOnClickListener(this@SetGoalBottomSheetDialog)

            saveButton.text = LocalizedStrings.getInstance().getString("SAVE")
            saveButton.setOnClickListener(this@SetGoalBottomSheetDialog)
        }
    }

    private fun attachBottomSheetCallback(contentView: View) {
        val parentView = contentView.parent as View
        val behavior = BottomSheetBehavior.from(parentView)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully hidden closes the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onClick(v: View) {

        // Clicks do nothing until setListener supplies a listener.
        val listener = listener ?: return

        val id = v.id
        if (id == ViewIds.cancelTV) {
            // Cancel and Save are matched by ViewIds values, and both paths require
            // metricIdentifier to have been set.
            listener.onCancel(metricIdentifier!!)
        } else if (id == ViewIds.saveTV) {
            val isSleepDuration = metricIdentifier == "Sleep_Duration"

            if (isSleepDuration) {
                val hours = binding?.hoursInput?.text.toString()
                val minutes = binding?.minutesInput?.text.toString()

                // Accepts hours up to 23 and minutes up to 59; for example, 7 and 30 save "450".
                // Because && short-circuits, toInt never runs on an empty field.
                if (hours.isNotEmpty() && minutes.isNotEmpty() &&
                    hours.toInt() <= 23 && minutes.toInt() <= 59
                ) {
                    val totalMinutes = (hours.toInt() * 60 + minutes.toInt()).toString()
                    listener.onSave(metricIdentifier!!, totalMinutes)
                } else {
                    ConnectivityHelper.showMessage(context!!, LocalizedStrings.getInstance().getString("ENTER_VALID_VALUE"))
                }
            } else {
                // Any non-empty text is passed on exactly as typed, with no range check.
                val value = binding?.valueInput?.text.toString()
                if (value.isEmpty()) {
                    ConnectivityHelper.showMessage(context!!, LocalizedStrings.getInstance().getString("ENTER_VALID_VALUE"))
                } else {
                    listener.onSave(metricIdentifier!!, value)
                }
            }
        }
    }

    fun setListener(listener: GoalEditListener?) {
        this.listener = listener
    }

    fun showValue(value: Int) {
        // The input type depends on the metric's precision, so metricIdentifier must already be
        // set or the !! throws.
        updateInputType()

        val isSleepDuration = metricIdentifier == "Sleep_Duration"

        with(binding!!) {
            if (isSleepDuration) {
                singleValueLayout.visibility = View.GONE
                durationLayout.visibility = View.VISIBLE

                // Splits total minutes, so 450 shows 7 hours and 30 minutes. Each selection places
                // the cursor at the end of its text.
                hoursInput.setText((value / 60).toString())
                hoursInput.setSelection(hoursInput.text.length)
                minutesInput.setText((value % 60).toString())
                minutesInput.setSelection(minutesInput.text.length)
            } else {
                singleValueLayout.visibility = View.VISIBLE
                durationLayout.visibility = View.GONE

                valueInput.setText(value.toString())
                valueInput.setSelection(valueInput.text.length)
            }
        }
    }

    private fun updateInputType() {
        // Decimal entry is allowed only when this metric's precision is a CountHolder; otherwise
        // whole numbers only. Only the single value field is changed.
        if (DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier!!) is CountHolder) {
            binding?.valueInput?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        } else {
            binding?.valueInput?.setInputType(InputType.TYPE_CLASS_NUMBER)
        }
    }

    fun setMetric(metricIdentifier: String, metricName: String) {
        this.metricIdentifier = metricIdentifier
        with(binding!!) {
            // The localized SET_ENTITY_GOAL pattern gets the metric name as its only format
            // argument.
            goalText.text = String.format(
                LocalizedStrings.getInstance().getString("SET_ENTITY_GOAL"),
                metricName
            )
        }
    }
}
