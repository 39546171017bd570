package org.galsavik.meet.chat.dao

import org.galsavik.sdk.chat.model.DownloadDetail

/** The chat's file downloads kept in the DownloadDetail table of the SDK's database. */
interface DownloadDao {
    fun deleteAll()

    fun insertDownloadRecord(downloadDetail: DownloadDetail): Long

    fun updateDownloadDetail(downloadDetail: DownloadDetail): Int

    /** The downloads not yet completed, oldest first. */
    fun getPendingDownloads(): List<DownloadDetail>
}
