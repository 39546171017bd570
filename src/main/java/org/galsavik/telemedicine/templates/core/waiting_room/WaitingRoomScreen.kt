/*
 * Renders a full-screen black waiting room shown while a participant waits to be admitted to a
 * meeting. WaitingRoomScreen shows WaitingRoomHeader only while errorMessage is empty. The header
 * holds a ringed spinner and a Leave button that calls stopWaiting and then leaveMeeting. When an
 * error is present, a toast shows it and a delayed effect leaves the meeting. The screen keeps no
 * state of its own; the caller owns the error text and both callbacks.
 */
package org.galsavik.telemedicine.templates.core.waiting_room

import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import com.hh.healthhub.R
import org.galsavik.telemedicine.common.customview.NotificationToastKt
import org.galsavik.telemedicine.common.utilities.isValidAndNotEmpty
import org.galsavik.telemedicine.coreTemplate.ui.theme.AppTypography

@Composable
fun WaitingRoomHeader(leaveMeeting: () -> Unit, stopWaiting: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally){
        Text(
            text = "Please wait while the host admits you",
            modifier = Modifier.padding(bottom = 22.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTypography().title
        )
        // One stroke width is shared by the spinner and its ring so that the two line up exactly.
        val strokeWidth = 5.dp
        // Track ring drawn behind the spinner
        CircularProgressIndicator(
            modifier = Modifier
                .drawBehind {
                    // The radius is inset by half the stroke so the ring stays inside the bounds:
                    // a 100px box with a 10px stroke gives radius 45, so the stroke spans 40 to
                    // 50.
                    val radius = size.minDimension / 2f - strokeWidth.toPx() / 2f
                    drawCircle(
                        color = Color(ColorKt.getButtonBackground().toULong()), // Set the stroke color
                        radius = radius,
                        style = Stroke(width = strokeWidth.toPx()) // Draw only the border
                    )
                },
            color = Color.Gray,
            strokeWidth = strokeWidth
        )
        Button(modifier = Modifier
            .fillMaxWidth()
            .padding(22.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(ColorKt.getButtonBackground().toULong()), contentColor = Color.White),
            onClick = {
                stopWaiting()
                leaveMeeting()
            }) {
            Text(text = "Leave")
        }
    }
}

@Composable
fun WaitingRoomScreen(
    errorMessage: String,
    stopWaiting: () -> Unit,
    leaveMeeting: () -> Unit
) {


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Any non-empty message hides the header, which removes the Leave button while the error
        // is shown.
        if (errorMessage.isEmpty()){
            WaitingRoomHeader(leaveMeeting) {
                stopWaiting()
            }
        }
    }
    if (isValidAndNotEmpty(errorMessage)){
        NotificationToastKt.NotificationToast(R.drawable.ic_error, errorMessage, currentComposer, 0)
        // Leave the meeting 5 seconds after the error is shown
        LaunchedEffect(errorMessage) {
            delay(5000)
            if (isValidAndNotEmpty(errorMessage)) {
                leaveMeeting()
            }
        }
    }

}
