package org.galsavik.sdk.chat.model

/**
 * This data class object will store detailed information related to download resource/file
 */
data class DownloadDetail(
    val downloadId: Int,
    var fileName: String,
    var fileType: String,
    var url: String,
    var createdTime: Int,
    var priority: Int,
    var downloadStatus: org.galsavik.sdk.worker.DownloadStatus,
    var isNotify: Boolean = false
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore filePath.
     */
    var filePath: String = ""
}
