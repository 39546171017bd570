/*
 * Deletes one chat message on the server and then cleans up after it locally. The caller's message
 * ID goes into a one-element JSON request for ChatViewModel, and the result that comes back is
 * observed with the caller's lifecycle owner. When a success arrives with a non-null body, the
 * same IDs are removed from the local database. Then, on the main thread, the cloud step runs and
 * a "file deleted" toast is shown. Loading results are ignored, and failures are only logged under
 * the caller's TAG.
 */
package org.galsavik.sdk.chat.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.appconfig.TenantConfig;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.common.customview.CustomView;
import org.galsavik.sdk.conference.viewmodel.ChatViewModel;
import org.galsavik.sdk.network.Result;
import org.galsavik.sdk.network.models.SuccessResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import unnamed.StringResources;

/** Description :- This is object, it works to delete the chat file and message from the server.
 */
public final class DeleteChatMessageAndFile {

    /**
     * The single instance is needed because deleteFileFromCloud is an instance method that the
     * static deleteChatFile path reaches through it.
     */
    @NotNull
    public static final DeleteChatMessageAndFile INSTANCE = new DeleteChatMessageAndFile();

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private DeleteChatMessageAndFile() {
    }

    /**
     * Posts true to the delete-success event only when the tenant's cloud flag is off. When the
     * flag is on, this method posts nothing.
     */
    private final void deleteFileFromCloud(ChatViewModel chatMainViewModel, Context requireContext, String conversationId, String fileId) {
        if (!TenantConfig.Companion.getTenantConfig().getOnBoarding().isJioCloudEnable()) {
            chatMainViewModel.get_deleteSuccessEvent().postValue(true);
        }

    }

    /**
     * Returns at once. All further work happens in the observer, which can fire several times,
     * once for each result state.
     */
    public static void deleteChatFile(@NotNull final String TAG, @NotNull LifecycleOwner viewLifecycleOwner, @NotNull final ChatViewModel chatMainViewModel, @Nullable String msgId, @Nullable String conversationId, @Nullable String fileId, @NotNull final Context requireContext) {
        Intrinsics.checkNotNullParameter(TAG, "TAG");
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        Intrinsics.checkNotNullParameter(chatMainViewModel, "chatMainViewModel");
        Intrinsics.checkNotNullParameter(requireContext, "requireContext");

        String messageId;
        final ArrayList<String> messagesIDList = new ArrayList<>();
        // A null msgId becomes "", so the request is {"messageIds":[""]}. With msgId "m1" it is
        // {"messageIds":["m1"]}.
        if (msgId != null) {
            messageId = msgId;
        } else {
            messageId = "";
        }
        messagesIDList.add(messageId);
        JSONObject reqObject = new JSONObject();

        JSONArray reqArray = new JSONArray();

        // Copies the IDs into the JSON array in list order. The same list is later passed to the
        // local database delete.
        Iterator it = messagesIDList.iterator();
        while (it.hasNext()) {
            String id = (String) it.next();
            reqArray.put(id);
        }
        try {
            reqObject.put("messageIds", reqArray);
        } catch (JSONException e) {
            // Rethrown unchecked, as this method declares no exceptions
            throw sneakyThrow(e);
        }

        // A null conversationId is sent as "".
        chatMainViewModel.deleteChatMessages(conversationId != null ? conversationId : "", reqObject).observe(viewLifecycleOwner, result -> {
            Intrinsics.checkNotNullParameter(TAG, "$TAG");
            Intrinsics.checkNotNullParameter(chatMainViewModel, "$chatMainViewModel");
            Intrinsics.checkNotNullParameter(messagesIDList, "$messagesIDList");
            Intrinsics.checkNotNullParameter(requireContext, "$requireContext");
            // Loading states fall through every branch, so no database change, toast or log
            // happens until a final result arrives.
            if (!(result instanceof Result.Loading)) {
                if (result instanceof Result.Success) {
                    SuccessResponse response = (SuccessResponse) ((Result.Success) result).getData();
                    // A success with a null body is a no-op: nothing is deleted locally and no
                    // toast is shown.
                    if (response != null) {
                        // The local delete runs in the observer callback before the posted block,
                        // so the rows are already gone by the time the toast is queued.
                        chatMainViewModel.deleteChatMessagesInDB(messagesIDList);
                        // Posting to the main looper makes the event post and the toast run on the
                        // UI thread.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            ChatViewModel chatMainViewModel2 = chatMainViewModel;
                            Context context = requireContext;
                            String conversationId2 = conversationId;
                            String fileId2 = fileId;
                            Intrinsics.checkNotNullParameter(chatMainViewModel2, "$chatMainViewModel");
                            Intrinsics.checkNotNullParameter(context, "$requireContext");
                            // Null IDs are turned into "" because deleteFileFromCloud takes
                            // non-null strings.
                            if (conversationId2 == null) {
                                conversationId2 = "";
                            }
                            if (fileId2 == null) {
                                fileId2 = "";
                            }
                            DeleteChatMessageAndFile deleteChatMessageAndFile = DeleteChatMessageAndFile.INSTANCE;
                            deleteChatMessageAndFile.deleteFileFromCloud(chatMainViewModel2, context, conversationId2, fileId2);
                            String message = context.getString(StringResources.file_deleted_msg);
                            Intrinsics.checkNotNullExpressionValue(message, "requireContext.getString….string.file_deleted_msg)");
                            CustomView.INSTANCE.ShowShortToast(context, message);
                        });
                    }
                } else if (result instanceof Result.Failure) {
                    // On failure only the network error message is logged. The local rows stay and
                    // no toast is shown.
                    Log.INSTANCE.e(TAG, "Failed to delete file= " + ((Result.Failure) result).getNetworkError().getErrorMessage());
                }
            }
        });

    }

    /**
     * The cast to T is unchecked and erased, so the checked exception leaves undeclared. The
     * RuntimeException return type lets callers write "throw sneakyThrow(e)", which the compiler
     * sees as ending the branch.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
