/*
 * Builds chat dialogs and assembles the Bundle used to join a meeting from a decoded short URL.
 * showMessageOKCancel shows a plain confirm alert. addDataToBundle copies room fields from the
 * response, plus the local user's full name from PrefHelper, into fixed string keys.
 * dialogDeleteFile shows a full-screen confirmation; on OK it sends a delete request through
 * SDKChatViewModel and reports the result via messageDeleteStatus and a local database delete. The
 * object holds no state, so each call builds new objects.
 */
package org.galsavik.sdk.chat.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import org.json.JSONArray
import org.json.JSONObject
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.viewModel.SDKChatViewModel
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.network.models.SuccessResponse
import org.galsavik.sdk.schedule.model.DecodeShortUrlResponse
import androidx.appcompat.app.AlertDialog
import unnamed.AppUtils
import unnamed.DeleteFileDialogBinding
import unnamed.StringResources
import unnamed.StyleResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

object ChatDialogNavigator {

    /**
     * The positive label defaults to the OK string resource. The negative button has a null
     * listener, so tapping it only closes the alert.
     */
    fun showMessageOKCancel(
        context: Context, message: String,
        okListener: DialogInterface.OnClickListener, text: Int = StringResources.dialog_button_ok
    ) {
        val alertDialog =
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(text, okListener)
                .setNegativeButton(context.getString(StringResources.cancel), null)
                .create()

        alertDialog.show()
    }

    internal fun addDataToBundle(
        decodeShortUrlResponse: DecodeShortUrlResponse,
        pre: PrefHelper,
        context: Context
    ):
            Bundle {
        val localBundle = Bundle()
        localBundle.putString("userId", decodeShortUrlResponse.userId)
        localBundle.putString("baseUrl", "")
        // The hash key is set only when room details exist. Pin and extension below are always
        // put, as null when room details are missing.
        if (decodeShortUrlResponse.decodeShortRoomDetails != null) {
            localBundle.putString(
                "hash", HelperUtility.extractMeetingQueryParams(
                    decodeShortUrlResponse.decodeShortRoomDetails!!.roomUrl
                ).hash
            )
        }
        localBundle.putString(
            "pin", decodeShortUrlResponse.decodeShortRoomDetails?.roomPin
        )

        localBundle.putString(
            "extension", decodeShortUrlResponse.decodeShortRoomDetails?.lorlaniaId
        )
        localBundle.putBoolean("isWaitToJoinHost", false)
        // isWaitingRoom is compared with == true, so a null value is stored as false.
        localBundle.putBoolean(
            "isWaitingRoom", decodeShortUrlResponse.isWaitingRoom == true
        )

        localBundle.putBoolean("isFromJoinMeeting", true)
        localBundle.putString("topic", decodeShortUrlResponse.topic)
        // The same full name is computed three times and stored under userName, guestUserName and
        // mGroupName.
        localBundle.putString(
            "userName", HelperUtility.getFullNameOfLocalSyncContact(
                pre.name,
                pre.lastName, context
            )
        )
        localBundle.putString(
            "guestUserName", HelperUtility.getFullNameOfLocalSyncContact(
                pre.name,
                pre.lastName, context
            )
        )
        localBundle.putString(
            "mGroupName", HelperUtility.getFullNameOfLocalSyncContact(
                pre.name,
                pre.lastName, context
            )
        )
        localBundle.putParcelable(
            "legacyConnect",
            decodeShortUrlResponse.legacyConnect
        )
        return localBundle
    }

    /**
     * messageIDs holds whole ChatMessage objects. The activity and dismissDialog arguments only
     * control the early dismiss on OK. Every other path cancels the dialog itself.
     */
    internal fun dialogDeleteFile(
        context: Context,
        threadID: String,
        messageIDs: List<ChatMessage>,
        chatMainViewModel: SDKChatViewModel,
        dismissDialog: Boolean,
        activity: FragmentActivity?,
        viewLifecycleOwner: LifecycleOwner
    ): Dialog {

        val dialog = Dialog(context, StyleResources.full_screen_dialog)
        val dialogDeleteFileDialogBinding = DeleteFileDialogBinding.inflate(
            LayoutInflater.from(context)
        )
        dialog.setContentView(dialogDeleteFileDialogBinding.root)

        dialogDeleteFileDialogBinding.title.text = context.getString(StringResources.delete_file)
        dialogDeleteFileDialogBinding.message.text = context.getString(StringResources.delete_file_confirmation_msg)
        dialogDeleteFileDialogBinding.buttonOk.text = context.getString(StringResources.delete)
        dialogDeleteFileDialogBinding.buttonCancel.text = context.getString(StringResources.cancel)

        // Click handlers use the helper's default click interval
        AppUtils.setOnSingleClickListener(dialogDeleteFileDialogBinding.buttonCancel, {
            dialog.cancel()
        })

        AppUtils.setOnSingleClickListener(dialogDeleteFileDialogBinding.buttonOk, onOkClick@{
            // The early dismiss runs only if the activity is non-null, not finishing, and
            // dismissDialog is true. Otherwise the dialog stays open until one of the cancel calls
            // below.
            if (activity != null && !activity.isFinishing) {
                if (dismissDialog) {
                    dialog.dismiss()
                }
            }
            // When offline, no request is sent. The user gets a network toast and the dialog
            // closes.
            if (!AppUtils.isNetworkAvailable(context)) {
                CustomView.showNetworkErrorToast(context)
                dialog.cancel()
                return@onOkClick
            }

            val messageIdList = ArrayList<String>()
            val fileIdList = ArrayList<String?>()

            val messageIds = JSONArray()
            // Message IDs go both into a JSON array for the request body and into a plain list for
            // the database delete. For example, messages "a" and "b" give
            // {"messageIds":["a","b"]}.
            for (message in messageIDs) {
                messageIds.put(message.messageId)
                messageIdList.add(message.messageId)
                if (message.messageComponent?.messageAttachments != null && message.messageComponent?.messageAttachments?.isNotEmpty() == true) {
                    fileIdList.add(message.messageComponent?.messageAttachments?.get(0)?.fileID)
                }
            }
            val requestObject = JSONObject()
            requestObject.put("messageIds", messageIds)

            // The LiveData is observed against viewLifecycleOwner, so results stop arriving once
            // that lifecycle is destroyed. The dialog is cancelled right after subscribing, so
            // results are handled after it closes. Loading is ignored.
            chatMainViewModel.deleteChatMessages(threadID, requestObject, messageIdList)
                .observe(viewLifecycleOwner) {
                    chatMainViewModel.let { viewModel ->
                        when (it) {
                            is Result.Loading -> {
                            }

                            is Result.Success -> {
                                // The cast is to a nullable type, so null data skips both updates.
                                // Non-null data of another type would throw.
                                val successResponse = it.data as SuccessResponse?
                                successResponse?.let {
                                    viewModel.messageDeleteStatus.postValue(true)
                                    viewModel.deleteChatMessagesInDB(messageIdList)
                                }
                            }

                            is Result.Failure -> {
                                // postValue lets the status be set regardless of which thread
                                // delivers the result.
                                viewModel.messageDeleteStatus.postValue(false)
                            }
                        }
                    }
                }
            dialog.cancel()
        })

        // A cancelable dialog also closes on back press without sending a request.
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }
}
