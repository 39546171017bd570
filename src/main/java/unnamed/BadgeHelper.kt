package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.galsavik.ds.badges.Badge

/** Puts a Badge's model (text, icon, description, id) on the styled child button that shows it. */
class BadgeHelper(private val host: Host, private val context: Context) {

    /** The badge whose model is shown. */
    interface Host {
        fun getModel(): Badge.Model
    }

    /** Shows the model on a newly styled [button]; a service badge shows its icon only. */
    fun applyAttributes(attributes: TypedArray, button: AppCompatButton, kind: BadgeKind) {
        val model = host.getModel()
        button.text = if (kind == BadgeKind.Service) "" else model.text
        button.isEnabled = model.isEnabled
        updateIcon(model.icon, button)
        updateContentDescription()
    }

    fun updateId(id: Int, view: View?) {
        view?.id = id
    }

    fun updateIcon(icon: Drawable?, view: View?) {
        (view as? TextView)?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    fun updateText() {
        val model = host.getModel()
        (model.view as? TextView)?.text = if (model.kind == BadgeKind.Service) "" else model.text
    }

    fun updateContentDescription() {
        val model = host.getModel()
        model.view?.contentDescription = model.contentDescription
        (host as? View)?.contentDescription = model.contentDescription
    }
}
