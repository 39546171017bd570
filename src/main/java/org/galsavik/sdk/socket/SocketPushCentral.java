/*
 * Routes raw socket payloads to a parser chosen by the action name, and republishes each parsed
 * event through one of three LiveData holders kept on a lazily created shared instance.
 * getSocketMessage logs the payload. For a recognised action it posts work to the main thread that
 * raises refresh flags on the DashboardTabsRefreshStatus singleton, parses the message and posts
 * the result. Observers subscribe through the observe accessors, and any other action is only
 * logged.
 */
package org.galsavik.sdk.socket;

import android.os.Handler;
import android.os.Looper;

import org.galsavik.meet.socket.models.ConversationCreatedEvent;
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus;
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.chat.model.ChatMessage;
import org.galsavik.sdk.chat.model.DeleteMessageEvent;
import org.galsavik.sdk.chat.utility.ResponseParsingUtility;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.socket.repository.ISocketMessage;

import androidx.lifecycle.MutableLiveData;

public class SocketPushCentral implements ISocketMessage {

    public static final String TAG = "SocketCentralPush";

    private static SocketPushCentral socketPushCentral;

    private MutableLiveData<ChatMessage> chatMessageMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ConversationCreatedEvent> conversationCreatedEventMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<DeleteMessageEvent> deleteMessageEventMutableLiveData = new MutableLiveData<>();

    private SocketPushCentral() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share the same three LiveData holders.
     */
    public static SocketPushCentral getInstance() {
        if (socketPushCentral == null) {
            socketPushCentral = new SocketPushCentral();
        }
        return socketPushCentral;
    }

    @Override
    public void getSocketMessage(String message, String socketAction, PrefHelper preferenceHelper) {
        Log.d(TAG, "Message Received = " + message);
        // Parsing and posting run later on the main looper rather than on the calling thread, so
        // getSocketMessage returns before any event is delivered.
        Handler mHandler = new Handler(Looper.getMainLooper());

        // Action names match ignoring case, so socketAction must not be null; an action that
        // matches none of the three branches posts nothing.
        if (socketAction.equalsIgnoreCase("chatMessage")) {
            //chat message received
            mHandler.post(() -> {
                DashboardTabsRefreshStatus.getInstance().chatHistoryChangeMutableLiveData.postValue(true);
                ChatMessage parsedChatMessage = ResponseParsingUtility.parseChatMessageReceivedEvent(message).getChatMessage();

                // The files tab is flagged only when the message carries a non-null, non-empty
                // attachment list; a text-only message refreshes only the history and in-call
                // state.
                if (parsedChatMessage.getMessageComponent().getMessageAttachments() != null &&
                        parsedChatMessage.getMessageComponent().getMessageAttachments().size() > 0) {
                    DashboardTabsRefreshStatus.getInstance().chatFilesChangeMutableLiveData.postValue(parsedChatMessage.getConversationId());
                }

                DashboardTabsRefreshStatus.getInstance().inCallChatNewMessage.postValue(true);
                // postValue hands the value to the main thread again; if several values are posted
                // before it runs, observers receive only the latest.
                chatMessageMutableLiveData.postValue(parsedChatMessage);
            });
        } else if (socketAction.equalsIgnoreCase("chatThreadAddOrEdit")) {
            //New chat created or edited
            mHandler.post(() -> {
                DashboardTabsRefreshStatus.getInstance().chatHistoryChangeMutableLiveData.postValue(true);
                ConversationCreatedEvent conversationCreatedEvent =
                        ResponseParsingUtility.parseConversationCreatedEvent(message);
                conversationCreatedEventMutableLiveData.postValue(conversationCreatedEvent);
            });
        } else if (socketAction.equalsIgnoreCase("chatMessageUpdate")) {
            //Chat Deleted or Edited
            mHandler.post(() -> {
                DashboardTabsRefreshStatus.getInstance().chatHistoryChangeMutableLiveData.postValue(true);
                DeleteMessageEvent deleteMessageEvent = ResponseParsingUtility.parseDeleteChatEvent(message);
                // Unlike the chat branch, this files refresh always runs, keyed by the thread id
                // from the event's recipients.
                DashboardTabsRefreshStatus.getInstance().chatFilesChangeMutableLiveData.postValue(deleteMessageEvent.getDeleteChatModelRecipients().getThreadId());
                deleteMessageEventMutableLiveData.postValue(deleteMessageEvent);
            });
        }
    }

    /**
     * Returns the holder itself rather than a copy, so observers attached here see every value the
     * socket branches post.
     */
    public MutableLiveData<ConversationCreatedEvent> observeConversationCreatedEvent() {
        return conversationCreatedEventMutableLiveData;
    }

    public MutableLiveData<DeleteMessageEvent> observeDeleteMessageEvent() {
        return deleteMessageEventMutableLiveData;
    }

    public MutableLiveData<ChatMessage> observeReceivedChatMessage() {
        return chatMessageMutableLiveData;
    }

}
