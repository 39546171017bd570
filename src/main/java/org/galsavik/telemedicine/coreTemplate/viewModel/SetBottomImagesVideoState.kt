package org.galsavik.telemedicine.coreTemplate.viewModel

import org.galsavik.telemedicine.coreTemplate.model.bottomControlList

/**
 * Updates entry 1. It then passes the same flag to setBottomImagesCameraFlipState, so the flip
 * control follows the video state.
 */
suspend fun CoreTemplateViewModel.SetBottomImagesVideoState(isSelected: Boolean){
        bottomControlList[1]=bottomControlList[1].copy(
                isChooseShapeSelected = isSelected
        )
        this.setBottomImagesCameraFlipState(isSelected)
}
