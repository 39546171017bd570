package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Extra of the help screen: go back to the WeCare page when the user leaves help. */
const val returnToWeCareText = "returnToWeCare"

/** The support desk's WhatsApp number is one of the app's hidden strings. */
val whatsAppSupportNumber: String = StringDecoder.decode("")

/**
 * Opens a WhatsApp chat with the support desk; the screen the user asks from goes in as the first
 * message. Without WhatsApp (or a browser for the link) nothing opens.
 */
fun openWhatsApp(context: Context, screenType: String) {
    val uri = Uri.parse("https://wa.me/" + whatsAppSupportNumber + "?text=" + Uri.encode(screenType))
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
    }
}
