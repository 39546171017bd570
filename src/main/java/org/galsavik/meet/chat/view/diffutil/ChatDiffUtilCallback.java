/*
 * Tells RecyclerView's DiffUtil how two chat message lists differ. Rows match by message id, and a
 * matched row counts as unchanged only while its modified-on value is equal. DiffUtil asks for
 * both sizes, then calls areItemsTheSame, and calls areContentsTheSame only for pairs that match.
 * Positions it passes stay below those sizes.
 */
package org.galsavik.meet.chat.view.diffutil;

import java.util.ArrayList;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.model.ChatMessage;

public final class ChatDiffUtilCallback extends DiffUtil.Callback {

    /**
     * Both lists are kept by reference, not copied, so changing either one while DiffUtil runs
     * changes the positions it reads.
     */
    private ArrayList<ChatMessage> oldChatMessages;
    private ArrayList<ChatMessage> newChatMessages;

    public ChatDiffUtilCallback(@NotNull ArrayList<ChatMessage> oldChatMessages, @NotNull ArrayList<ChatMessage> newChatMessages) {
        Intrinsics.checkNotNullParameter(oldChatMessages, "oldChatMessages");
        Intrinsics.checkNotNullParameter(newChatMessages, "newChatMessages");
        this.oldChatMessages = oldChatMessages;
        this.newChatMessages = newChatMessages;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-safe: two null modified-on values count as equal content,
        // while one null and one set value count as a change and the row is redrawn.
        return Intrinsics.areEqual(oldChatMessages.get(oldItemPosition).getModifiedOn(), newChatMessages.get(newItemPosition).getModifiedOn());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the message id alone, so equal ids let DiffUtil treat a row as moved or
        // updated rather than removed and inserted.
        return Intrinsics.areEqual(oldChatMessages.get(oldItemPosition).getMessageId(), newChatMessages.get(newItemPosition).getMessageId());
    }

    @Override
    public int getNewListSize() {
        return newChatMessages.size();
    }

    @Override
    public int getOldListSize() {
        return oldChatMessages.size();
    }
}
