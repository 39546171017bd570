package org.galsavik.meet.chat.view.adapter

/** The shared-files screen as its list adapter reports to it. */
interface FilesUIHelper {
    fun setError(msg: String)

    fun setRefreshTokenExpired(isRefreshTokenExpired: Boolean)
}
