package org.galsavik.sdk.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Custom text watcher class to set max length of edit text
 */
class MaxLengthTextWatcher(
    private val editText: EditText,
    private val textChangeListener: TextChangeListener? = null,
    private val maxLength: Int = 50
) : TextWatcher {

    /**
     * callback to be invoked after text change
     * @param editable text being changed by user
     */
    override fun afterTextChanged(editable: Editable) {
        // if max length exceeds, trim the text to match max length
        if (editText.text?.toString()!!.length > maxLength) {

            // set text without its last character
            editText.setText(
                editable.substring(
                    0,
                    editable.length - 1
                )
            )

            // set cursor at last position
            editText.setSelection(editText.text.length)

            // invoke limit exceeded
            textChangeListener?.onTextLimitExceeded()
        } else textChangeListener?.afterTextChanged(editable)
    }

    /**
     * callback to be invoked before text change
     * @param charSequence current sequence of text before change
     * @param start starting index of new change
     * @param count count of characters deleted from current input
     * @param after after changing number of characters after current change
     */
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    /**
     * callback to be invoked during text change
     * @param charSequence sequence of text after change
     * @param start starting index of new change
     * @param before number of characters replaced by the current change
     * @param count count of characters added in the new input
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * interface to listen for max character limit exceeded
     */
    interface TextChangeListener {
        /**
         * callback to be invoked after text change
         * @param editable text being changed by user
         */
        fun afterTextChanged(editable: Editable) { /* do nothing */
        }

        /**
         * callback to be invoked when limit exceeds while typing
         */
        fun onTextLimitExceeded() { /* do nothing */
        }
    }
}
