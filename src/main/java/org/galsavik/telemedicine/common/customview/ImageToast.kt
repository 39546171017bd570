/*
 * Shows a short message in a dark rounded dialog, with an optional drawable icon to its left.
 */
package org.galsavik.telemedicine.common.customview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** A toast-like dialog: the icon (none for 0) beside the message; dismissed by the caller. */
@Composable
fun ImageToastDialog(icon: Int = 0, message: String, onDismiss: () -> Unit) {
    // The dialog reports back presses and outside taps through onDismiss, but it stays shown until
    // the caller stops composing it.
    Dialog(onDismissRequest = onDismiss) {
        Row(
            Modifier.background(Color.DarkGray, RoundedCornerShape(8.dp)).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image has no content description, so accessibility services skip it and read
            // only the message.
            if (icon != 0) Image(painterResource(icon), null, Modifier.padding(end = 8.dp))
            Text(message, color = Color.White)
        }
    }
}
