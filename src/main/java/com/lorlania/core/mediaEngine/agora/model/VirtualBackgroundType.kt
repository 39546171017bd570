package com.lorlania.core.mediaEngine.agora.model

/**
 * Background the camera image is put on; IMAGE shows the picture at imagePath.
 */
enum class VirtualBackgroundType {
    NONE, BLUR, IMAGE, CUSTOM;

    var imagePath: String = ""
}
