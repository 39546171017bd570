/*
 * Inflates family_success_view into itself and offers setters for the icon, the title, the button
 * text and the link text. setActionListener wires the button to onSuccessClicked and the text link
 * to onOtherOptionClicked, each receiving the tapped view.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hh.healthhub.R

/**
 * Last step of the family-profile wizards: an icon, a title and two answers (view the profile,
 * or do it later), which go to the Listener.
 */
class SuccessView(context: Context, inflater: LayoutInflater?) : LinearLayout(context) {

    interface Listener {
        fun onSuccessClicked(view: View)
        fun onOtherOptionClicked(view: View)
    }

    private val icon: ImageView
    private val title: TextView
    private val successButton: Button
    private val otherOption: TextView

    init {
        (inflater ?: LayoutInflater.from(context)).inflate(R.layout.family_success_view, this, true)
        icon = findViewById(R.id.success_icon)
        title = findViewById(R.id.success_title)
        successButton = findViewById(R.id.success_button)
        otherOption = findViewById(R.id.other_option_text)
    }

    fun setActionListener(listener: Listener) {
        // Calling this again replaces both click handlers, so only the latest listener hears taps.
        successButton.setOnClickListener { listener.onSuccessClicked(it) }
        otherOption.setOnClickListener { listener.onOtherOptionClicked(it) }
    }

    fun setIcon(resId: Int) {
        icon.setImageResource(resId)
    }

    fun setSuccessTitle(text: String?) {
        title.text = text
    }

    fun setSuccessViewText(text: String?) {
        successButton.text = text
    }

    fun setOtherOptionViewText(text: String?) {
        otherOption.text = text
    }
}
