package org.galsavik.telemedicine.coreTemplate.viewModel

import org.galsavik.telemedicine.coreTemplate.model.CoreConferenceBottomControlImagesKt.getBottomControlList

/**
 * Changes only isSelected of entry 0 in bottomControlList. The list must have at least
 * one entry.
 */
fun CoreTemplateViewModel.setBottomImagesAudioState(isSelected: Boolean){
        getBottomControlList()[0]=getBottomControlList()[0].copy(
                isSelected = isSelected
        )
}
