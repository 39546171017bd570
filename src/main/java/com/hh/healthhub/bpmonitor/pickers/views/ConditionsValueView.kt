/*
 * Wraps a single RadioButton that fills the width of its row. Callers set its text and checked
 * state through this view, or take the button itself through getConditionvalue.
 */
package com.hh.healthhub.bpmonitor.pickers.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RadioButton

/** One row of a single-choice condition list (ConditionsAdapter): a radio button with its text. */
class ConditionsValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val radioButton = RadioButton(context)

    init {
        addView(radioButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setValueText(text: String?) {
        radioButton.text = text
    }

    /**
     * Returns the same button instance on every call, so changes made to it show in this row.
     */
    fun getConditionvalue(): RadioButton = radioButton

    fun setCheck(checked: Boolean) {
        radioButton.isChecked = checked
    }
}
