package org.galsavik.sdk.contacts.models

import androidx.lifecycle.MutableLiveData

object ChannelDetailsData {
    val channelPayloadLiveData: MutableLiveData<ChannelPayload> = MutableLiveData()

    /**
     * The payload lives only in the holder: the getter reads its value and the setter posts to it,
     * so observers see each assignment.
     */
    var channelPayload : ChannelPayload?
    get() = channelPayloadLiveData.value
    set(value) { channelPayloadLiveData.postValue(value) }

    data class ChannelPayload(
        val status : ChannelStatus,
        val groupListModel: GroupListModel
    )
}
