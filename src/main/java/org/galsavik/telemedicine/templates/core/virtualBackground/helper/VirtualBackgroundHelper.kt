/*
 * Builds and drives the virtual-background selector. populateBackgroundSources lists none, blur,
 * each saved image in path order and a final add-image entry, each with its own isSelected state.
 * Tapping an option deselects the rest, applies it to the media engine at once and enables Apply.
 * onApplyBackground then stores the option's key in preferences, and applyLastBackground restores
 * that choice, falling back to the first entry. checkImageValidation and
 * addCustomVirtualBackgroundImage are separate steps: the adding one does no validation or count
 * check of its own.
 */
package org.galsavik.telemedicine.templates.core.virtualBackground.helper

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType
import com.lorlania.core.utils.preferences.PreferenceHelper
import java.io.File
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.templates.core.virtualBackground.model.ErrorType
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundModel
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundStates

/**
 * The virtual-background choices of the selector screen: none, blur, the user's own images (kept
 * in the app's files and in the core's preferences) and the add-image entry; the chosen one is
 * applied through the media engine and remembered.
 */
object VirtualBackgroundHelper {
    /**
     * canAddCustomImage allows another image only while fewer than 5 are saved;
     * addCustomVirtualBackgroundImage does not check this itself.
     */
    private const val MAX_CUSTOM_IMAGES = 5
    /**
     * 5,242,880 bytes. The check is strictly greater than, so a file of exactly this size passes.
     */
    private const val MAX_FILE_SIZE = 5 * 1024 * 1024
    /**
     * Both sides must reach the minimum: 1280 x 720 passes, 800 x 600 fails on width, and 1000 x
     * 400 fails on height.
     */
    private const val MIN_WIDTH = 848
    private const val MIN_HEIGHT = 480

    /**
     * A single Intent, built once and shared by every caller.
     */
    val pickImageChooserIntent: Intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    fun populateBackgroundSources(preferenceHelper: PreferenceHelper): SnapshotStateList<VirtualBackgroundModel> {
        // NONE comes first, which applyLastBackground relies on as its fallback.
        val sources = mutableStateListOf(VirtualBackgroundModel(VirtualBackgroundType.NONE), VirtualBackgroundModel(VirtualBackgroundType.BLUR))
        // Sorted by path. Added files are named vb_<milliseconds>.jpg in one folder, so images
        // added later usually sort after earlier ones.
        preferenceHelper.getUserChosenBackgroundImages().sorted().forEach { sources.add(VirtualBackgroundModel(VirtualBackgroundType.IMAGE, it)) }
        // The add entry stays last, which is why addCustomVirtualBackgroundImage inserts at size -
        // 1.
        sources.add(VirtualBackgroundModel(VirtualBackgroundType.CUSTOM))
        return sources
    }

    /**
     * The saved selection key is the type's name, a colon and the image path, so two images differ
     * only by path.
     */
    private fun key(model: VirtualBackgroundModel) = model.type.name + ":" + model.imagePath

    private fun apply(viewModel: CoreTemplateViewModel, model: VirtualBackgroundModel) {
        // applyVirtualBackground receives only the type, so the image path is written onto the
        // type value before the call.
        model.type.imagePath = model.imagePath
        viewModel.jmClient.applyVirtualBackground(model.type)
    }

    fun deselectAllBackgrounds(sources: SnapshotStateList<VirtualBackgroundModel>) {
        sources.forEach { it.isSelected.value = false }
    }

    /** Selects and applies the background saved last (none when nothing was saved). */
    fun applyLastBackground(viewModel: CoreTemplateViewModel, sources: SnapshotStateList<VirtualBackgroundModel>, states: MutableState<VirtualBackgroundStates>) {
        val saved = viewModel.preferenceHelper.getGetSelectedVirtualBackgroundHash()
        // No saved key, or a key whose image is gone, falls back to the first entry: NONE from
        // populateBackgroundSources.
        val model = sources.firstOrNull { key(it) == saved } ?: sources.first()
        deselectAllBackgrounds(sources)
        model.isSelected.value = true
        apply(viewModel, model)
        // Nothing is pending after a restore, so Apply is disabled.
        states.value.enableApplyButton.value = false
    }

    /** A tapped option is previewed at once; Apply keeps it. */
    fun updateVbUI(viewModel: CoreTemplateViewModel, states: MutableState<VirtualBackgroundStates>, option: VirtualBackgroundModel, sources: SnapshotStateList<VirtualBackgroundModel>) {
        deselectAllBackgrounds(sources)
        option.isSelected.value = true
        // Preview only: the choice is applied to the engine but not saved until onApplyBackground.
        option.isUserSelected = true
        apply(viewModel, option)
        states.value.enableApplyButton.value = true
    }

    fun onApplyBackground(viewModel: CoreTemplateViewModel, sources: SnapshotStateList<VirtualBackgroundModel>, states: MutableState<VirtualBackgroundStates>) {
        // With no selected entry, nothing is saved or applied and the button stays as it is.
        val model = sources.firstOrNull { it.isSelected.value } ?: return
        // Saving the key first is what lets applyLastBackground restore this option later.
        viewModel.preferenceHelper.setSelectedVirtualBackgroundHash(key(model))
        apply(viewModel, model)
        states.value.enableApplyButton.value = false
    }

    fun canAddCustomImage(preferenceHelper: PreferenceHelper): Boolean =
        preferenceHelper.getUserChosenBackgroundImages().size < MAX_CUSTOM_IMAGES

    /**
     * Always returns false, so each check below can return showError(...) directly.
     */
    private fun showError(states: MutableState<VirtualBackgroundStates>, error: ErrorType): Boolean {
        states.value.errorType.value = error
        states.value.toShow.value = true
        return false
    }

    /** An image of at most 5 MB and at least 848 x 480 pixels; otherwise the error dialog shows why. */
    fun checkImageValidation(context: Context, uri: Uri, states: MutableState<VirtualBackgroundStates>): Boolean {
        val resolver = context.contentResolver
        val type = resolver.getType(uri)
        // A null MIME type is not rejected here; such files are judged by the decode below.
        if (type != null && !type.startsWith("image/")) return showError(states, ErrorType.FILE_TYPE_ERROR)
        // The whole file is read into memory; a URI that cannot be opened counts as a wrong file
        // type.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return showError(states, ErrorType.FILE_TYPE_ERROR)
        if (bytes.size > MAX_FILE_SIZE) return showError(states, ErrorType.FILE_SIZE_ERROR)
        // Only the bounds are decoded and no bitmap is allocated; outWidth stays at or below zero
        // when the bytes are not a decodable image.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0) return showError(states, ErrorType.FILE_TYPE_ERROR)
        if (bounds.outWidth < MIN_WIDTH || bounds.outHeight < MIN_HEIGHT) return showError(states, ErrorType.MIN_RES_ERROR)
        return true
    }

    /** Copies the picked image into the app's files, adds it before the add entry and selects it. */
    fun addCustomVirtualBackgroundImage(viewModel: CoreTemplateViewModel, uri: Uri, context: Context, sources: SnapshotStateList<VirtualBackgroundModel>, states: MutableState<VirtualBackgroundStates>) {
        val dir = File(context.filesDir, "virtual_backgrounds").apply { mkdirs() }
        // The name uses the current time and always ends in .jpg, whatever the source format.
        val file = File(dir, "vb_" + System.currentTimeMillis() + ".jpg")
        // The output file is opened only inside the lambda, so if the URI cannot be opened nothing
        // is written or recorded and the method returns.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        val prefs = viewModel.preferenceHelper
        // The path is recorded before the entry is shown, so the image also appears on the next
        // populateBackgroundSources.
        prefs.setUserChosenBackgroundImages(prefs.getUserChosenBackgroundImages() + file.absolutePath)
        val model = VirtualBackgroundModel(VirtualBackgroundType.IMAGE, file.absolutePath)
        // Example: [NONE, BLUR, img1, CUSTOM] has size 4, so the new image goes to index 3, just
        // before CUSTOM.
        sources.add(sources.size - 1, model)
        // The new image is previewed and Apply is enabled, but it is not saved as the selection
        // yet.
        updateVbUI(viewModel, states, model, sources)
    }

    fun onDeleteImage(option: VirtualBackgroundModel, preferenceHelper: PreferenceHelper, sources: SnapshotStateList<VirtualBackgroundModel>, viewModel: CoreTemplateViewModel, states: MutableState<VirtualBackgroundStates>) {
        // The image is removed from the stored list, then from disk, then from the shown list, in
        // that order.
        preferenceHelper.setUserChosenBackgroundImages(preferenceHelper.getUserChosenBackgroundImages() - option.imagePath)
        File(option.imagePath).delete()
        sources.remove(option)
        // A saved key pointing at the deleted image is cleared, so a later restore falls back to
        // the first entry.
        if (preferenceHelper.getGetSelectedVirtualBackgroundHash() == key(option)) preferenceHelper.setSelectedVirtualBackgroundHash(null)
        // The saved background is applied again only when the deleted image was the one shown.
        if (option.isSelected.value) applyLastBackground(viewModel, sources, states)
    }
}
