package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.hh.healthhub.R

/** The step shown while the entered number is being linked (a progress indicator and a wait message). */
class LinkingStepView(context: Context, inflater: LayoutInflater?) : LinearLayout(context) {

    init {
        (inflater ?: LayoutInflater.from(context)).inflate(R.layout.family_linking_step_view, this, true)
        findViewById<TextView>(R.id.linking_message).text = LocalizedStrings.getInstance().getString("PLEASE_WAIT")
    }
}
