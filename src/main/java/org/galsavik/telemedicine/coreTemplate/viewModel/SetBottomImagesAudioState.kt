package org.galsavik.telemedicine.coreTemplate.viewModel

import org.galsavik.telemedicine.coreTemplate.model.bottomControlList

/**
 * Changes only isChooseShapeSelected of entry 0 in bottomControlList. The list must have at least
 * one entry.
 */
suspend fun SetBottomImagesAudioState(isSelected: Boolean){
        bottomControlList[0]=bottomControlList[0].copy(
                isChooseShapeSelected = isSelected
        )
}
