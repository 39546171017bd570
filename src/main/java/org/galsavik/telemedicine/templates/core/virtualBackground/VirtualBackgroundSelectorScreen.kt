/*
 * Builds a virtual-background picker screen inside the core theme, with a square camera preview on
 * top, a four-column grid of background options below it and an apply button at the bottom. The
 * option list and a VirtualBackgroundStates holder are each created once and passed by reference
 * to VirtualBackgroundHelper, the grid tiles and the apply button, so all of them read and change
 * the same state. On first composition the last background is applied again. Images returned from
 * the system picker are validated and then added as custom backgrounds. The system back and the
 * toolbar back both deselect everything and apply the last background again before calling
 * onBackButtonClick, and an error dialog is shown while the shared toShow flag is true.
 */
package org.galsavik.telemedicine.templates.core.virtualBackground

import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt
import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlania.core.mediaEngine.agora.model.RenderView
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType
import org.galsavik.telemedicine.common.customview.CustomErrorDialog
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.CoreUiBackground
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import com.hh.healthhub.R
import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraVideoView
import org.galsavik.telemedicine.templates.core.ui.ToolbarKt
import org.galsavik.telemedicine.templates.core.ui.theme.ThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import org.galsavik.telemedicine.templates.core.virtualBackground.customViews.VirtualBackgroundTypeItemKt
import org.galsavik.telemedicine.templates.core.virtualBackground.customViews.ApplyButtonKt
import org.galsavik.telemedicine.templates.core.virtualBackground.helper.VirtualBackgroundHelper
import org.galsavik.telemedicine.templates.core.virtualBackground.model.ErrorType
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundModel
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundOptionItemData
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundStates

/**
 * The view model supplies the preferences and the media client, and onBackButtonClick is the exit
 * callback used by system back, toolbar back and apply.
 */
@Composable
fun VirtualBackgroundSelectorScreen(
    coreTemplateViewModel: CoreTemplateViewModel,
    onBackButtonClick: () -> Unit,
) {
    val context: Context = LocalContext.current

    // Built from the stored preferences only on the first composition, because of remember. It is
    // a SnapshotStateList, so additions or replacements made by the helpers recompose the grid.
    val backgroundSources by
        remember {
            mutableStateOf(
                VirtualBackgroundHelper.populateBackgroundSources(
                    coreTemplateViewModel.preferenceHelper
                )
            )
        }

    // The outer MutableState stays the same object, so every child that receives it reads and
    // writes the same nested states, including errorType, toShow and enableApplyButton.
    val virtualBgStates = remember {
        mutableStateOf(VirtualBackgroundStates())
    }
    // Fetched once; if the client returns null, the preview box stays an empty rounded square with
    // no caption.
    val view: RenderView? = remember { coreTemplateViewModel.jmClient.getLocalCameraPreview() }

    // Runs once on entry. The apply button is disabled after the helper call rather than before
    // it, so the button starts off whatever applyLastBackground set.
    LaunchedEffect(Unit) {
        VirtualBackgroundHelper.applyLastBackground(
            coreTemplateViewModel, backgroundSources, virtualBgStates
        )
        virtualBgStates.value.enableApplyButton.value = false
    }

    // The launcher is registered during composition. Results with any code other than RESULT_OK,
    // or without a data Uri, are ignored.
    val imagePickerLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { url ->
                    if (VirtualBackgroundHelper.checkImageValidation(context, url, virtualBgStates)) {
                        VirtualBackgroundHelper.addCustomVirtualBackgroundImage(
                            coreTemplateViewModel,
                            url,
                            context,
                            backgroundSources,
                            virtualBgStates
                        )
                    }
                }
            }
        }

    // The whole body, including the back handler and the dialog, is a lambda passed to the theme
    // wrapper below, so it all renders inside CoreAndroidTheme.
    val themeContent: @Composable () -> Unit = {
        // Leaving discards the unapplied selection and restores the last applied background
        BackHandler {
            VirtualBackgroundHelper.deselectAllBackgrounds(
                backgroundSources
            )
            VirtualBackgroundHelper.applyLastBackground(
                coreTemplateViewModel, backgroundSources, virtualBgStates
            )
            onBackButtonClick()
        }
        Column(
            modifier = Modifier
                .background(CoreUiBackground)
                .fillMaxSize()
        ) {
            // The toolbar back action repeats the system-back sequence, so both exits leave the
            // list and the applied background in the same state.
            ToolbarKt.ToolbarView(stringResource(R.string.apply_background),
                {
                    VirtualBackgroundHelper.deselectAllBackgrounds(
                        backgroundSources
                    )
                    VirtualBackgroundHelper.applyLastBackground(
                        coreTemplateViewModel, backgroundSources, virtualBgStates
                    )
                    onBackButtonClick()
                }, false, currentComposer, 0, 4)
            Column(modifier = Modifier.padding(16.dp)) {
                // aspectRatio(1F) makes the preview a square as wide as the padded column, and
                // clip also rounds the corners of the video.
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth()
                        .aspectRatio(1F)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(ColorKt.getCoreBackground().toULong()))
                ) {
                    // The caption strip is drawn only when a preview exists, as half-transparent
                    // black across the bottom edge.
                    view?.let {
                        AgoraVideoView(view)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Black.copy(alpha = 0.5F))
                                .align(Alignment.BottomCenter)
                        ) {
                            Text(
                                text = stringResource(R.string.preview_title),
                                modifier = Modifier
                                    .padding(5.dp)
                                    .align(Alignment.Center),
                                color = Color.White,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // SpaceBetween places the apply button at the bottom of the remaining height,
                // below the grid.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The grid has four fixed columns; for example, six options fill one full row
                    // and two cells of a second row.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(4),
                        modifier = Modifier.padding(16.dp)
                    ) {
                        // Each tile receives the shared list and state so it can update them. The
                        // picker callback reaches the launcher only through the tile.
                        items(backgroundSources) { option ->
                            VirtualBackgroundOptions(
                                coreTemplateViewModel, option, backgroundSources, virtualBgStates
                            ) {
                                imagePickerLauncher.launch(
                                    VirtualBackgroundHelper.pickImageChooserIntent
                                )
                            }
                        }
                    }
                    // The apply button gets the same list and state and leaves the screen through
                    // the onBackButtonClick lambda.
                    ApplyButtonKt.applyButton(coreTemplateViewModel,
                        backgroundSources,
                        virtualBgStates, {
                        onBackButtonClick()
                    }, currentComposer, 8)
                }
            }
        }
        if (virtualBgStates.value.toShow.value) {
            // Shown again on each recomposition while toShow is true. Dismissing it sets toShow to
            // false, which removes it on the next composition.
            showVbError(
                context, virtualBgStates.value.errorType.value, virtualBgStates.value.toShow
            )
        }
    }
    // The typed lambda is cast to the Function2 shape that the theme function takes, and the
    // current composer is passed to it explicitly.
    @Suppress("UNCHECKED_CAST")
    ThemeKt.CoreAndroidTheme(themeContent as Function2<Composer, Int, Unit>, currentComposer, 0)
}

/**
 * Maps the option's type to a tile icon and label, then leaves rendering and click handling to
 * VirtualBackgroundTypeItem.
 */
@Composable
fun VirtualBackgroundOptions(
    coreTemplateViewModel: CoreTemplateViewModel,
    option: VirtualBackgroundModel,
    backgroundSources: SnapshotStateList<VirtualBackgroundModel>,
    showCustomErrorDialog: MutableState<VirtualBackgroundStates>,
    onImagePickerClick: () -> Unit,
) {

    // Any type other than the three listed falls back to the blur icon here and to an empty title
    // below.
    val icon = when (option.type) {
        VirtualBackgroundType.BLUR -> painterResource(R.drawable.ic_blur)
        VirtualBackgroundType.NONE -> painterResource(R.drawable.ic_none)
        VirtualBackgroundType.CUSTOM -> painterResource(R.drawable.ic_custom)
        else -> {
            painterResource(R.drawable.ic_blur)
        }
    }
    val title = when (option.type) {
        VirtualBackgroundType.BLUR -> "Blur"
        VirtualBackgroundType.NONE -> "None"
        VirtualBackgroundType.CUSTOM -> "Custom"
        else -> {
            ""
        }
    }
    VirtualBackgroundTypeItemKt.VirtualBackgroundTypeItem(
        VirtualBackgroundOptionItemData(
            option, icon, title
        ), coreTemplateViewModel, showCustomErrorDialog, backgroundSources, onImagePickerClick, currentComposer, 8
    )
}

/**
 * Picks an icon and two strings for the error type and then always shows the dialog. Callers gate
 * it on toShow, because NONE still produces a dialog with the none icon and empty text.
 */
@Composable
fun showVbError(context: Context, error: ErrorType, toShow: MutableState<Boolean>) {
    var icon = R.drawable.ic_none
    var title = ""
    var subTitle = ""
    when (error) {
        ErrorType.FILE_TYPE_ERROR -> {
            icon = R.drawable.ic_error
            subTitle = context.getString(R.string.file_type_error)
            title = context.getString(R.string.file_type_error_caption)
        }

        ErrorType.FILE_LIMIT_ERROR -> {
            icon = R.drawable.ic_error
            // In this case the format argument goes into the subtitle.
            subTitle = context.getString(R.string.file_limit_error, 5)
            title = context.getString(R.string.file_limit_error_caption)
        }

        ErrorType.FILE_SIZE_ERROR -> {
            // Size errors use the warning icon, while every other listed error uses the error
            // icon.
            icon = R.drawable.ic_warning
            subTitle = context.getString(R.string.file_size_error)
            title = context.getString(R.string.file_size_error_caption)
        }

        ErrorType.MIN_RES_ERROR -> {
            icon = R.drawable.ic_error
            subTitle = context.getString(R.string.min_res_error)
            // Unlike the limit case, the format arguments go into the title, not the subtitle.
            title = context.getString(
                R.string.min_resolution_required,
                848,
                480
            )
        }

        ErrorType.NONE -> {}
    }

    // Dismissing only clears toShow, so errorType keeps its last value until the next error sets
    // it.
    CustomErrorDialog(icon, subTitle, title) {
        toShow.value = false
    }
}
