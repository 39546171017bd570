/*
 * Handles the room-details-by-PIN result. A non-null response is stored as Success on the view
 * model, and the progress and error flags are set to true. A null response changes nothing.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinState
import org.galsavik.telemedicine.common.utilities.Log

/**
 * Implements Function1, so an instance can be passed wherever a (RoomDetailsWithPinResponse?) ->
 * Unit callback is expected.
 */
internal class JoinMeetingResponseHandler(
    private val viewModel: CoreTemplateViewModel
):Function1<RoomDetailsWithPinResponse?, Unit> {
    override fun invoke(roomDetailsWithPinResponse: RoomDetailsWithPinResponse?){
        roomDetailsWithPinResponse?.let {
            Log.d("JMClient", "RoomDetailsWithPinState Success")
            viewModel.roomDetailsFromPin.value = RoomDetailsWithPinState.Success(it)
            viewModel.setIsProgressDialog(true)
            viewModel.setIsErrorState(true)
        }
    }
}
