package com.galsavik.ds.inputcode

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import unnamed.DimensionUtils

/**
 * The pin row of an InputCode: one PinItemView per digit, with an invisible PinChildEditText on
 * top that takes the typing. Each digit goes to its field; the field the next digit goes to is
 * active, typed ones are filled, and the others wait. The fields read InputCode's attributes.
 */
class PinView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val items: List<PinItemView> = List(PIN_LENGTH) { PinItemView(context, attrs) }
    private val input = PinChildEditText(context)
    private var status = 0
    private var locked = false

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        val size = DimensionUtils.toPx(context, 40f).toInt()
        val gap = DimensionUtils.toPx(context, 4f).toInt()
        items.forEach { item ->
            val params = LinearLayout.LayoutParams(size, size)
            params.setMargins(gap, 0, gap, 0)
            row.addView(item, params)
        }
        addView(row, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        input.filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = render()
        })
        addView(input, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        render()
    }

    fun getPin(): String? = input.text?.toString()

    /** The status code (0 normal, 1 success, 2 error, 3 warning) colours the active field's line. */
    fun setStatus(status: Int) {
        this.status = status
        items.forEach { it.setStatusColor(status) }
        render()
    }

    /** A locked row takes no typing and its lines go transparent. */
    fun setLocked(locked: Boolean) {
        this.locked = locked
        input.isEnabled = !locked && isEnabled
        items.forEach { it.setLocked(if (locked) InputCode.FOURTH_STATUS else status) }
        render()
    }

    fun setEnableDisable(enabled: Boolean) {
        isEnabled = enabled
        input.isEnabled = enabled && !locked
        render()
    }

    private fun render() {
        val pin = input.text?.toString().orEmpty()
        items.forEachIndexed { index, item ->
            item.setText(if (index < pin.length) pin[index].toString() else "")
            item.setViewState(
                when {
                    !input.isEnabled -> 2
                    index == pin.length -> 1
                    index < pin.length -> 0
                    else -> 2
                },
            )
        }
    }

    private companion object {
        const val PIN_LENGTH = 6
    }
}
