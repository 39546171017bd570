/*
 * Immutable result of one file upload, carrying its download and streaming URLs.
 */
package org.galsavik.sdk.chat.model

data class FileUploadEntity(
    val fileName: String,
    val fileSize: Int,
    val id: String,
    val downloadURL: String,
    val streamingURL: String,
    val success: Boolean
)
