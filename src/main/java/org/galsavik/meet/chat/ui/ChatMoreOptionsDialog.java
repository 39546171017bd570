/*
 * Shows a bottom sheet of chat actions: view info, star or unstar, and media files. onViewCreated
 * first sets labels by chat mode, then hides rows for a guest on the other side and for a
 * temporary user, so those hides win over the mode setup. Each tap reports a ChatOptions value to
 * the listener and dismisses the sheet. The binding lives from onCreateView to onDestroyView, and
 * prefHelper is read while the view is built, so it has to be set by then.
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
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.chat.model.ChatMode;
import org.galsavik.sdk.chat.model.ChatOptions;
import org.galsavik.sdk.common.Utilities.ExtenstionKt;

import unnamed.ChatMoreOptionsBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringResources;

public final class ChatMoreOptionsDialog extends BottomSheetDialogFragment {
    
    
    @NotNull
    public static final Companion Companion = new Companion(null);
    
    @NotNull
    public static final String TAG = "ChatMoreOptionsDialog";
    
    /**
     * Picks the label set; the switch covers NORMAL_CHAT, MEETING_CHAT and GROUP_CHAT, and any
     * other value keeps the layout's own texts.
     */
    @NotNull
    private final ChatMode chatMode;
    /**
     * Chooses between star and remove-star labels for normal and group chats; meetings ignore it.
     */
    private final boolean isFavourite;
    @Nullable
    private final ChatMoreOptionSelectionListener chatMoreOptionSelectionListener;
    /**
     * Read for the temporary-user flag each time the view is built.
     */
    @Nullable
    private final PrefHelper prefHelper;
    private final boolean isOtherUserGuest;
    @Nullable
    private ChatMoreOptionsBinding _binding;
    
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the fragment manager (no-argument constructor, after a rotation or a
        // process restore), the sheet has no listener, so it closes.
        if (this.chatMoreOptionSelectionListener == null) {
            this.dismiss();
        }
    }
    
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater,
                              @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this._binding = ChatMoreOptionsBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        return (View) root;
    }
    
    /**
     * Throws NullPointerException through checkNotNull when called outside the onCreateView to
     * onDestroyView window.
     */
    private ChatMoreOptionsBinding getBinding() {
        ChatMoreOptionsBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }
    
    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
    
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChatMoreOptionsBinding binding = this.getBinding();
        ChatMode mode = this.chatMode;
        switch (mode) {
            case NORMAL_CHAT:
                setTextNormalChatMode();
                break;
            
            // Meetings have no star option, and the info row lists participants instead of a
            // profile.
            case MEETING_CHAT:
                TextView meetingStarGroup = binding.moreStarGroup;
                ExtenstionKt.gone(meetingStarGroup);
                binding.moreViewInfo.setText(this.getString(StringResources.view_participants));
                break;
            case GROUP_CHAT:
                if (!this.isFavourite) {
                    binding.moreStarGroup.setText(this.getString(StringResources.star_group));
                } else {
                    binding.moreStarGroup.setText(this.getString(StringResources.remove_star_group));
                }
                
                binding.moreViewInfo.setText(this.getString(StringResources.view_group_info));
                break;
        }
        // A guest on the other side gets neither info nor star, leaving only the media files row.
        if (this.isOtherUserGuest) {
            TextView guestView = binding.moreViewInfo;
            ExtenstionKt.gone(guestView);
            guestView = binding.moreStarGroup;
            ExtenstionKt.gone(guestView);
        }
        
        // A temporary user never sees the star row, whatever the chat mode.
        Boolean isTempUser = this.prefHelper.getIsTempUser();
        if (isTempUser) {
            TextView tempStarGroup = binding.moreStarGroup;
            ExtenstionKt.gone(tempStarGroup);
        }
        
        binding.moreViewInfo.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            
            public final void onClick(View it) {
                ChatMoreOptionsDialog.this.chatMoreOptionSelectionListener.onMoreOptionSelected(ChatOptions.VIEW_INFO);
                ChatMoreOptionsDialog.this.dismiss();
            }
        }));
        // The star row reports STAR_CONTACT in every mode, groups included, so the value alone
        // does not tell the listener which kind of chat it came from.
        binding.moreStarGroup.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            
            public final void onClick(View it) {
                ChatMoreOptionsDialog.this.chatMoreOptionSelectionListener.onMoreOptionSelected(ChatOptions.STAR_CONTACT);
                ChatMoreOptionsDialog.this.dismiss();
            }
        }));
        // Media files has no hide rule, so it is the one row every user sees.
        binding.moreMediaFiles.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            
            public final void onClick(View it) {
                ChatMoreOptionsDialog.this.chatMoreOptionSelectionListener.onMoreOptionSelected(ChatOptions.MEDIA_FILES);
                ChatMoreOptionsDialog.this.dismiss();
            }
        }));
        
    }
    
    /**
     * For one-to-one chats: a temporary user loses the star row, others get star or remove-star
     * contact labels by isFavourite, and the info row is labelled as contact info.
     */
    private final void setTextNormalChatMode() {
        final ChatMoreOptionsBinding viewBinding = getBinding();
        TextView starGroup;
        if (prefHelper.getIsTempUser().equals(false)) {
            if (!this.isFavourite) {
                viewBinding.moreStarGroup.setText((CharSequence) this.getString(StringResources.star_contact));
            } else {
                viewBinding.moreStarGroup.setText((CharSequence) this.getString(StringResources.remove_star_contact));
            }
        } else {
            starGroup = viewBinding.moreStarGroup;
            ExtenstionKt.gone(starGroup);
        }
        
        viewBinding.moreViewInfo.setText((CharSequence) this.getString(StringResources.view_contact_info));
        
    }
    
    public ChatMoreOptionsDialog(@NotNull ChatMode chatMode, boolean isFavourite,
                                 @NotNull ChatMoreOptionSelectionListener chatMoreOptionSelectionListener
            , @NotNull PrefHelper prefHelper, boolean isOtherUserGuest) {
        this.chatMode = chatMode;
        this.isFavourite = isFavourite;
        this.chatMoreOptionSelectionListener =
                chatMoreOptionSelectionListener;
        this.prefHelper = prefHelper;
        this.isOtherUserGuest = isOtherUserGuest;
    }
    
    /**
     * Normal chat, not favourite, null listener and null prefHelper; onCreate dismisses any
     * instance built this way.
     */
    public ChatMoreOptionsDialog() {
        this(ChatMode.NORMAL_CHAT, false, null, null, false);
    }
    
    /**
     * Receives exactly one ChatOptions value per tap: VIEW_INFO, STAR_CONTACT or MEDIA_FILES.
     */
    public interface ChatMoreOptionSelectionListener {
        void onMoreOptionSelected(@NotNull
                                  ChatOptions moreOption);
    }
    
    /**
     * Empty holder; the marker constructor delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
