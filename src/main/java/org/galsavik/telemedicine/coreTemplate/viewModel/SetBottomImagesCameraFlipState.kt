package org.galsavik.telemedicine.coreTemplate.viewModel

import org.galsavik.telemedicine.coreTemplate.model.bottomControlList

/**
 * Same as the audio setter, but for entry 2, so the list needs at least three entries.
 */
suspend fun SetBottomImagesCameraFlipState(isSelected: Boolean){
        bottomControlList[2]=bottomControlList[2].copy(
                isChooseShapeSelected = isSelected
        )
}
