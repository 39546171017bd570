/*
 * Replaces entry 2 of bottomControlList with a copy that changes only isSelected. The list needs
 * at least three entries.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import org.galsavik.telemedicine.coreTemplate.model.CoreConferenceBottomControlImagesKt.getBottomControlList

fun CoreTemplateViewModel.setBottomImagesCameraFlipState(isSelected: Boolean){
        getBottomControlList()[2]=getBottomControlList()[2].copy(
                isSelected = isSelected
        )
}
