/*
 * Sets isSelected on entry 1 of bottomControlList, then copies the same value to entry 2. The
 * camera-flip entry therefore follows the video entry each time this runs.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import org.galsavik.telemedicine.coreTemplate.model.CoreConferenceBottomControlImagesKt.getBottomControlList

fun CoreTemplateViewModel.setBottomImagesVideoState(isSelected: Boolean){
        getBottomControlList()[1]=getBottomControlList()[1].copy(
                isSelected = isSelected
        )
        this.setBottomImagesCameraFlipState(isSelected)
}
