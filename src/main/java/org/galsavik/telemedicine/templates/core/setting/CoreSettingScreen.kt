/*
 * Draws the settings page full screen on the core background, with a titled toolbar above the
 * audio options. Both are tied to the shared view model and the back callback.
 */
package org.galsavik.telemedicine.templates.core.setting

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.CoreUiBackground
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.templates.core.ui.AudioOptionsUI
import org.galsavik.telemedicine.templates.core.ui.ToolbarKt
import unnamed.StringResources2

/** The call's settings: the audio route choices under the settings title bar. */
@Composable
fun CoreSettingScreen(coreTemplateViewModel: CoreTemplateViewModel, onBackButtonClick: () -> Unit) {
    // The system back gesture calls the same onBackButtonClick as the toolbar's back button.
    BackHandler { onBackButtonClick() }
    Column(Modifier.fillMaxSize().background(CoreUiBackground)) {
        // The title is the localised setting string, and onBackButtonClick is the toolbar's back
        // action.
        ToolbarKt.ToolbarView(stringResource(StringResources2.setting), onBackButtonClick, false, currentComposer, 0, 4)
        // The audio options receive the shared CoreTemplateViewModel itself rather than separate
        // callbacks.
        AudioOptionsUI(coreTemplateViewModel)
    }
}
