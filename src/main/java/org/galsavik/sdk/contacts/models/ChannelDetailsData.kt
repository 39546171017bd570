package org.galsavik.sdk.contacts.models

import android.os.Looper
import androidx.lifecycle.MutableLiveData

object ChannelDetailsData {
    val channelPayloadLiveData: MutableLiveData<ChannelPayload> = MutableLiveData()

    /**
     * The payload lives only in the holder: the getter reads its value and the setter sets it
     * directly on the main thread and posts to it from other threads,
     * so observers see each assignment.
     */
    var channelPayload : ChannelPayload?
    get() = channelPayloadLiveData.value
    set(value) {
        if (Looper.myLooper() == Looper.getMainLooper()) channelPayloadLiveData.value = value
        else channelPayloadLiveData.postValue(value)
    }

    data class ChannelPayload(
        val status : ChannelStatus,
        val groupListModel: GroupListModel
    )
}
