/*
 * Shows an error popup pinned to the top of the screen, with an optional close control above a row
 * that holds a caller-supplied icon, a bold one-line message and a gray caption. The Dialog opens
 * its own window, that window's gravity is moved to the top, and the content is built as a lambda
 * and then drawn inside the app's core theme. onDismiss is the single exit path, reached both from
 * the system dismiss request and from the close control. The dialog stays visible as long as the
 * caller keeps composing it, so onDismiss must change the caller's state to hide it.
 */
package org.galsavik.telemedicine.common.customview

import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import com.hh.healthhub.R
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.CoreUiBackground
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.toastBorder
import org.galsavik.telemedicine.templates.core.ui.theme.ThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * Displays a custom error dialog.
 *
 * @param drawable The drawable resource ID for the dialog's icon.
 * @param message The main error message to display.
 * @param errorCaption The caption providing more details about the error.
 * @param showCloseIcon Whether to show the close icon at the top of the dialog.
 * @param onDismiss The callback to be invoked when the dialog is dismissed.
 */
@Composable
fun CustomErrorDialog(
    drawable: Int,
    message: String,
    errorCaption: String,
    showCloseIcon: Boolean = true,
    onDismiss: () -> Unit,
) {
    // With default dialog properties, onDismissRequest fires on a back press or a tap outside the
    // dialog; it only forwards to the caller.
    Dialog(onDismissRequest = { onDismiss() }) {
        // Inside a Dialog, LocalView resolves to the view hosting the dialog's own composition,
        // not the activity's view.
        val view = LocalView.current
        // The cast throws ClassCastException if the parent does not implement
        // DialogWindowProvider, which is the only way this code reaches the dialog's Window.
        val dialogWindowProvider = view.parent as DialogWindowProvider
        // Without this the window would use its default centred position.
        dialogWindowProvider.window.setGravity(Gravity.TOP)

        // Built as a lambda rather than emitted directly so it can be handed to the theme call
        // below; modifier order puts the 16dp bottom padding outside the background and border,
        // and the 10dp/8dp padding inside them.
        val themeContent: @Composable () -> Unit = {
            Box(
                modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .wrapContentSize()
                    .background(CoreUiBackground)
                    .border(
                        BorderStroke(1.dp, toastBorder),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column {
                    // Animates the close row in and out when showCloseIcon changes, so a false
                    // value leaves no empty space.
                    AnimatedVisibility(showCloseIcon) {
                        // Filling the width makes the whole row, not just the 16dp image, the tap
                        // target for onDismiss.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp)
                                .clickable { onDismiss() },
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                contentDescription = "close icon",
                                modifier = Modifier.size(16.dp),
                                painter = painterResource(R.drawable.wp_leave_jiocinema),
                                contentScale = ContentScale.Fit,
                            )
                        }
                    }

                    Column(
                        modifier = Modifier.padding(4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Uses the message as contentDescription, so accessibility services
                            // announce the error text for the icon.
                            Image(
                                contentDescription = message,
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(id = drawable),
                                contentScale = ContentScale.Fit,
                            )
                            // The 8dp start padding is the gap between the 24dp icon and the text
                            // column.
                            Column(
                                modifier = Modifier.padding(start = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Limited to one line and ellipsized, so a long message never
                                // pushes the caption down.
                                Text(
                                    text = message,
                                    color = colorResource(id = R.color.White),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.jio_type_bold)),
                                    fontSize = 18.sp,
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                                // Has no maxLines, so the caption wraps to as many 20sp lines as
                                // it needs.
                                Text(
                                    text = errorCaption,
                                    modifier = Modifier.padding(top = 10.dp),
                                    color = colorResource(id = R.color.color_text_gray),
                                    fontWeight = FontWeight.Normal,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 20.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
        // The lambda is cast to the (Composer, Int) function form that composable lambdas take at
        // runtime, and the theme is called with the current composer and 0 as its change flags;
        // the suppression is needed because generic type arguments cannot be checked after
        // erasure.
        @Suppress("UNCHECKED_CAST")
        ThemeKt.CoreAndroidTheme(themeContent as Function2<Composer, Int, Unit>, currentComposer, 0)
    }
}
