/*
 * Draws a panel of three audio output choices. Each choice is a full-width clickable row that
 * calls updateAudioState on the view model with SPEAKER, PHONE or OFF. The middle row's icon and
 * label follow audioState.isHeadSetConnected. The panel content is built as a lambda and handed to
 * the theme wrapper, which composes it inside the theme.
 */
package org.galsavik.telemedicine.templates.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlania.core.utils.AudioSource
import org.galsavik.telemedicine.common.customview.CommonMoreViewKt
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.moreViewBackground
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import com.hh.healthhub.R as DrawableR
import com.hh.healthhub.R as SR
import org.galsavik.telemedicine.templates.core.ui.theme.ThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

@Composable
fun AudioOptionsUI(coreTemplateViewModel: CoreTemplateViewModel) {
    // The value is read once per composition, and the headset flag used below comes from this
    // read.
    val audioState = coreTemplateViewModel.audioState.value
    // The black Box sits behind the Column, so its colour shows where the Column's top corners are
    // clipped round.
    val themeContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .background(Color.Black)
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .clip(
                        RoundedCornerShape(
                            topStart = 25.dp,
                            topEnd = 25.dp
                        )
                    )
                    .background(moreViewBackground)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center
            ) {
                Spacer(modifier = Modifier.height(2.dp))
                // All three rows pass modifier, drawable and label, then false, 0L,
                // currentComposer, 0 and 24 in that order. These positional arguments must stay in
                // step with MoreImageView_yrwZFoE's parameter list.
                CommonMoreViewKt.MoreImageView_yrwZFoE(Modifier
                        .fillMaxWidth()
                        .clickable {
                                                                                    coreTemplateViewModel.updateAudioState(AudioSource.SPEAKER)
                        }, DrawableR.drawable.baseline_volume, stringResource(SR.string.loudspeaker), false, 0L, currentComposer, 0, 24)
                CommonMoreViewKt.MoreImageView_yrwZFoE(Modifier
                        .fillMaxWidth()
                        .clickable {
                                                                                    coreTemplateViewModel.updateAudioState(
                                AudioSource.PHONE
                            )
                        }, if (audioState.isHeadSetConnected) {
                        DrawableR.drawable.ic_audio_earphones
                    } else {
                        DrawableR.drawable.ic_audio_phone
                    }, if (audioState.isHeadSetConnected) {
                        stringResource(SR.string.headsets)
                    } else {
                        stringResource(SR.string.device)
                    }, false, 0L, currentComposer, 0, 24)
                CommonMoreViewKt.MoreImageView_yrwZFoE(Modifier
                        .fillMaxWidth()
                        .clickable {
                            coreTemplateViewModel.updateAudioState(
                                AudioSource.OFF
                            )
                        }, DrawableR.drawable.ic_audio_off, stringResource(SR.string.no_audio), false, 0L, currentComposer, 0, 24)
                // This spacer leaves 30 dp below the last row, while the 2 dp spacer sits above
                // the first row.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
    // The cast lets the theme wrapper take the content as a function of composer and int. The
    // annotation silences the unchecked-cast warning, and currentComposer and 0 are passed
    // explicitly.
    @Suppress("UNCHECKED_CAST")
    ThemeKt.CoreAndroidTheme(themeContent as Function2<Composer, Int, Unit>, currentComposer, 0)
}
