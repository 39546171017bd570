/*
 * Shows a bottom sheet of actions for one member of a group or meeting chat and reports the chosen
 * action to a listener passed to the constructor. The constructor fixes whether the member is the
 * viewer, whether the viewer owns the group, and the chat mode. onViewCreated uses these three
 * values to hide rows, then wires each row to send its GroupMemberOptions value and close the
 * sheet. The view binding exists only between onCreateView and onDestroyView.
 */
package org.galsavik.meet.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.model.ChatMode;
import org.galsavik.sdk.chat.model.GroupMemberOptions;
import org.galsavik.sdk.common.Utilities.ExtenstionKt;

import unnamed.GroupMemberOptionsBinding;

public final class GroupMemberOptionsDialog extends BottomSheetDialogFragment {
    @NotNull
    public static final String TAG = "GroupMemberOptionsDialog";
    
    /**
     * Null only when the no-argument constructor built the sheet; onCreate then dismisses it, and
     * the click handlers call this without a check.
     */
    @Nullable
    private final GroupMemberOptionsSelectionListener groupMemberOptionsSelectionListener;
    
    private final boolean isGroupOwner;
    
    private final boolean isSelf;
    /**
     * Set in onCreateView and cleared in onDestroyView, so the sheet holds no views after they are
     * destroyed; getBinding returns it unchecked, so it may only be used between those two calls.
     */
    @Nullable
    private GroupMemberOptionsBinding _binding;
    @NotNull
    private final ChatMode chatMode;
    @NotNull
    public static final GroupMemberOptionsDialog.Companion Companion = new GroupMemberOptionsDialog.Companion();
    
    private final GroupMemberOptionsBinding getBinding() {
        return this._binding;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the fragment manager (no-argument constructor, after a rotation or a
        // process restore), the sheet has no listener, so it closes.
        if (groupMemberOptionsSelectionListener == null) {
            dismiss();
        }
    }
    
    @NotNull
    @Override
    public android.view.View onCreateView(@NotNull
    android.view.LayoutInflater inflater, @Nullable
    android.view.ViewGroup container, @Nullable
    android.os.Bundle savedInstanceState) {
        _binding = GroupMemberOptionsBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _binding = null;
    }
    
    @Override
    public void onViewCreated(@NotNull
    android.view.View view, @Nullable
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The owner check runs first and the mode check below can hide the same row again, so this
        // order lets the second rule win. For example, an owner opening their own entry in a group
        // chat gets the row shown here, then hidden at the self check.
        if (isGroupOwner) {
            TextView removeMember = getBinding().moreRemoveMember;
            ExtenstionKt.visible(removeMember);
        } else {
            TextView removeMember = getBinding().moreRemoveMember;
            ExtenstionKt.gone(removeMember);
        }
        // Private chat and member removal are not offered in meeting chat or for oneself
        if (chatMode == ChatMode.MEETING_CHAT || isSelf) {
            TextView chatPrivately = getBinding().moreChatPrivately;
            ExtenstionKt.gone(chatPrivately);
            TextView removeMember = getBinding().moreRemoveMember;
            ExtenstionKt.gone(removeMember);
        }
        // Each row reports its option before dismissing, so the listener receives the choice while
        // the fragment is still attached.
        getBinding().moreViewProfile.setOnClickListener(clicked -> {
            groupMemberOptionsSelectionListener.onMoreOptionSelected(GroupMemberOptions.VIEW_PROFILE);
            dismiss();
        });
        getBinding().moreChatPrivately.setOnClickListener(clicked -> {
            groupMemberOptionsSelectionListener.onMoreOptionSelected(GroupMemberOptions.CHAT_PRIVATELY);
            dismiss();
        });
        getBinding().moreRemoveMember.setOnClickListener(clicked -> {
            groupMemberOptionsSelectionListener.onMoreOptionSelected(GroupMemberOptions.REMOVE_MEMBER);
            dismiss();
        });
    }
    
    public void _$_clearFindViewByIdCache() {
    }
    
    /**
     * Takes everything the sheet needs as constructor values rather than arguments, which the
     * fragment manager does not restore.
     */
    public GroupMemberOptionsDialog(boolean isSelf, boolean isGroupOwner, @NotNull
    ChatMode chatMode, @NotNull
    GroupMemberOptionsDialog.GroupMemberOptionsSelectionListener groupMemberOptionsSelectionListener) {
        super();
        this.isSelf = isSelf;
        this.isGroupOwner = isGroupOwner;
        this.chatMode = chatMode;
        this.groupMemberOptionsSelectionListener = groupMemberOptionsSelectionListener;
    }
    
    /**
     * Supplies defaults for the fragment manager; the null listener makes onCreate close the sheet
     * at once.
     */
    public GroupMemberOptionsDialog() {
        this(false, false, ChatMode.GROUP_CHAT, null);
    }
    
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
    
    /**
     * Implemented by the caller to act on the chosen option, such as opening a profile or removing
     * the member.
     */
    public interface GroupMemberOptionsSelectionListener {
        
        public void onMoreOptionSelected(@NotNull
        GroupMemberOptions moreOptions);
    }
}
