/*
 * Shows a bottom sheet of actions for a chat attachment: download, delete and view info. The two
 * flags given at construction hide the download and delete rows, label and icon together, while
 * view info always stays. Each tap passes the matching ChatOptions value to the listener and then
 * dismisses the sheet. The no-argument constructor leaves the listener null, and onCreate closes
 * such an instance.
 */
package org.galsavik.meet.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.model.ChatOptions;
import org.galsavik.sdk.common.Utilities.ExtenstionKt;

import unnamed.ChatAttachmentMoreOptionsBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatAttachmentMoreOptionsDialog extends BottomSheetDialogFragment {
    
    
    @NotNull
    public static final Companion Companion = new Companion(null);
    
    @NotNull
    public static final String TAG = "ChatAttachmentMoreOptionsDialog";
    private final boolean showDownloadOption;
    private final boolean showDeleteOption;
    @Nullable
    private final ChatAttachmentMoreOptionSelectionListener
            chatAttachmentMoreOptionSelectionListener;
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment drops its reference to the
     * view tree once the view is destroyed.
     */
    @Nullable
    private ChatAttachmentMoreOptionsBinding _binding;
    
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the fragment manager (no-argument constructor, after a rotation or a
        // process restore), the sheet has no listener, so it closes.
        if (this.chatAttachmentMoreOptionSelectionListener == null) {
            this.dismiss();
        }
    }
    
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater,
                              @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        this._binding = ChatAttachmentMoreOptionsBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        return (View) root;
    }
    
    /**
     * Intrinsics.checkNotNull throws NullPointerException when the binding is null, so call this
     * only between onCreateView and onDestroyView.
     */
    private ChatAttachmentMoreOptionsBinding getBinding() {
        ChatAttachmentMoreOptionsBinding binding =
                this._binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }
    
    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
    
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the label and its icon are hidden, so a disabled option leaves no stray icon
        // behind.
        if (!this.showDownloadOption) {
            TextView textDownloadOption = this.getBinding().textDownloadOption;
            ExtenstionKt.gone(textDownloadOption);
            ImageView imageDownload = this.getBinding().imageDownload;
            ExtenstionKt.gone((View) imageDownload);
        }
        
        if (!this.showDeleteOption) {
            TextView textDeleteOption = this.getBinding().textDeleteOption;
            ExtenstionKt.gone(textDeleteOption);
            ImageView imageDelete = this.getBinding().imageDelete;
            ExtenstionKt.gone((View) imageDelete);
        }
        
        // The listener is called before dismiss, so the choice is delivered even though the sheet
        // then closes.
        this.getBinding().textDownloadOption.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            
            public final void onClick(View it) {
                ChatAttachmentMoreOptionsDialog.this.chatAttachmentMoreOptionSelectionListener.onOptionSelected(ChatOptions.DOWNLOAD_FILE);
                ChatAttachmentMoreOptionsDialog.this.dismiss();
            }
        }));
        this.getBinding().textDeleteOption.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            
            public final void onClick(View it) {
                ChatAttachmentMoreOptionsDialog.this.chatAttachmentMoreOptionSelectionListener.onOptionSelected(ChatOptions.DELETE_FILE);
                ChatAttachmentMoreOptionsDialog.this.dismiss();
            }
        }));
        // The info row has no flag and is shown in every case.
        this.getBinding().textViewInfo.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            
            public final void onClick(View it) {
                ChatAttachmentMoreOptionsDialog.this.chatAttachmentMoreOptionSelectionListener.onOptionSelected(ChatOptions.VIEW_INFO);
                ChatAttachmentMoreOptionsDialog.this.dismiss();
            }
        }));
        
    }
    
    /**
     * Flags are fixed for the life of the instance; rows can only be hidden by them, never shown
     * again later.
     */
    public ChatAttachmentMoreOptionsDialog(boolean showDownloadOption,
                                           boolean showDeleteOption, @NotNull
                                                   ChatAttachmentMoreOptionSelectionListener
                                                   chatAttachmentMoreOptionSelectionListener) {
        this.showDownloadOption = showDownloadOption;
        this.showDeleteOption = showDeleteOption;
        this.chatAttachmentMoreOptionSelectionListener =
                chatAttachmentMoreOptionSelectionListener;
    }
    
    /**
     * Both flags are false and the listener is null; onCreate dismisses any instance built this
     * way.
     */
    public ChatAttachmentMoreOptionsDialog() {
        this(false, false, null);
    }
    
    /**
     * Receives exactly one ChatOptions value per tap: DOWNLOAD_FILE, DELETE_FILE or VIEW_INFO.
     */
    public interface ChatAttachmentMoreOptionSelectionListener {
        void onOptionSelected(@NotNull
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
