/*
 * Shows a title-less dialog announcing that a device has connected, with a spinning sync icon and
 * a localized message whose greeting is colored. Everything is built in the constructor: views are
 * found in the inflated layout, the animation is started and the texts are filled before
 * setContentView. Back presses and outside touches are disabled, so only the close icon dismisses
 * it.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import java.util.regex.Matcher
import java.util.regex.Pattern

class SyncCompleteDialog(context: Context) : Dialog(
    context
), View.OnClickListener {
    private val layoutInflater: LayoutInflater
    private val closeIcon: ImageView

    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = layoutInflater.inflate(R.layout.layout_sync_complete_dialog, null)
        // requestWindowFeature has to come before content is set, and setContentView runs only at
        // the end of init.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        closeIcon = dialogView.findViewById(IdResources.closeIv)
        closeIcon.setOnClickListener(this)
        val syncIV: ImageView = dialogView.findViewById(IdResources.syncIV)
        val rotate: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise)
        // An infinite repeat count keeps the icon rotating for as long as the animation stays
        // attached.
        rotate.setRepeatCount(Animation.INFINITE)
        syncIV.startAnimation(rotate)
        val text: TextView = dialogView.findViewById(IdResources.deviceConnectedMsgTv)
        val redirectingTv: TextView = dialogView.findViewById(IdResources.redirectingTv)
        text.setText(buildConnectedMessage())
        redirectingTv.setText(LocalizedStrings.getInstance().get("REDIRECTING"))
        // A transparent window background replaces the default dialog frame behind the layout.
        getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(dialogView)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Builds the greeting, a newline and the success text, then colors every occurrence of the
     * greeting in that combined text. Example: a 4-character greeting gets a span over 0..4, plus
     * a span on any later repeat inside the success text.
     */
    fun buildConnectedMessage(): SpannableStringBuilder {
         // The localized "YAY" text is quoted before compiling, so characters like '.' or
         // '(' in a translation match literally.
         val textHighlightPattern: Pattern =
             Pattern.compile(Pattern.quote(LocalizedStrings.getInstance().get("YAY")))
        //construct highlighted message
        val ssb = SpannableStringBuilder(LocalizedStrings.getInstance().get("YAY"))
        ssb.append("\n")
        ssb.append(LocalizedStrings.getInstance().get("SUCCESS_DEVICE_CONNECTED_LOOK_HEALTH"))
        // Any exception while matching or coloring is swallowed. The text is still returned,
        // keeping whatever spans were set before the exception.
        try {
            //highlight specific text
            val matchedTextForHighlight: Matcher = textHighlightPattern.matcher(ssb)
            while (matchedTextForHighlight.find()) {
                ssb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            ColorResources2.color_10A8AB
                        )
                    ),
                    matchedTextForHighlight.start(),
                    matchedTextForHighlight.end(),
                    0
                )
            }
        } catch (illegalArgumentException: Exception) {
        }
        return ssb
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            IdResources.closeIv -> dismiss()
        }
    }
}
