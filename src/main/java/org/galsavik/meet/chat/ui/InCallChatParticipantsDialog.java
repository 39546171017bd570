/*
 * Shows a bottom sheet listing in-call chat participants, lets the user search them and reports
 * the one tapped. The list and a selection listener come in through the constructor. onViewCreated
 * hands the list to an InCallChatParticipantsAdapter, routes item taps to the listener, shows or
 * hides an empty-result message from the adapter's found flag, and attaches a
 * ParticipantSearchWatcher that refilters on each keystroke. The sheet opens expanded and grows to
 * full window height when search opens or the list scrolls down; isFullScreen then stops further
 * resizing.
 */
package org.galsavik.meet.chat.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.adapter.InCallChatParticipantsAdapter;
import org.galsavik.sdk.chat.model.Conversation;
import org.galsavik.sdk.common.Utilities.ExtenstionKt;

import unnamed.InCallChatParticipantsBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InCallChatParticipantsDialog extends BottomSheetDialogFragment {
    @NotNull
    public static final String TAG = "InCallChatParticipantsDialog";
    @Nullable
    private InCallChatParticipantsBinding _binding;
    /**
     * Read by setupFullHeight, which skips the state change while this is null.
     */
    @Nullable
    private BottomSheetBehavior<ConstraintLayout> behavior;
    /**
     * Set only by setupFullHeight; the scroll listener checks it so the height change happens
     * once.
     */
    private boolean isFullScreen;
    /**
     * Left package-visible so ParticipantSearchWatcher can pass this complete list to the
     * adapter's filter on every text change.
     */
    @NotNull
    final ArrayList<Conversation> participantNameList;
    
    @Nullable
    private final InCallChatParticipantsSelectionListener inCallChatParticipantsSelectionListener;
    @NotNull
    public static final InCallChatParticipantsDialog.Companion Companion = new InCallChatParticipantsDialog.Companion();
    
    private final InCallChatParticipantsBinding getBinding() {
        return this._binding;
    }
    
    /**
     * Reads the height in pixels of the activity's default display, so it needs the fragment to be
     * attached to an activity.
     */
    private final int getWindowHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
    
    /**
     * Stretches the sheet root to the display height, for example 2340 px on a 2340 px tall
     * screen, then asks the behavior for state 3, the expanded state. When the root has no layout
     * params, the height is left unchanged.
     */
    private final void setupFullHeight() {
        ViewGroup.LayoutParams layoutParams = getBinding().getRoot().getLayoutParams();
        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        getBinding().getRoot().setLayoutParams(layoutParams);
        BottomSheetBehavior<ConstraintLayout> behavior = this.behavior;
        if (behavior != null) {
            behavior.setState(3);
        }
        isFullScreen = true;
    }
    
    /**
     * Expands to full height first, so the keyboard and the filtered list have room. It then swaps
     * the title and search icon for the text field, the clear icon and the back icon, and focuses
     * the field for typing.
     */
    private final void showSearchView() {
        setupFullHeight();
        TextView labelSelectParticipant = getBinding().labelSelectParticipant;
        ExtenstionKt.gone(labelSelectParticipant);
        ImageView imageSearch = getBinding().imageSearch;
        ExtenstionKt.gone(imageSearch);
        EditText editTextSearch = getBinding().editTextSearch;
        ExtenstionKt.visible(editTextSearch);
        getBinding().editTextSearch.requestFocus();
        ImageView imageClearSearch = getBinding().imageClearSearch;
        ExtenstionKt.visible(imageClearSearch);
        ImageView imageBack = getBinding().imageBack;
        ExtenstionKt.visible(imageBack);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the fragment manager (no-argument constructor, after a rotation or a
        // process restore), the sheet has neither its participants nor its listener, so it closes.
        if (inCallChatParticipantsSelectionListener == null) {
            dismiss();
        }
    }
    
    /**
     * Skipping the collapsed state means a downward drag hides the sheet instead of stopping
     * halfway, and state 3 opens it already expanded.
     */
    @NotNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable
    android.os.Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            sheetDialog.getBehavior().setSkipCollapsed(true);
            sheetDialog.getBehavior().setState(3);
        }
        return dialog;
    }
    
    @NotNull
    @Override
    public android.view.View onCreateView(@NotNull
    android.view.LayoutInflater inflater, @Nullable
    android.view.ViewGroup container, @Nullable
    android.os.Bundle savedInstanceState) {
        _binding = InCallChatParticipantsBinding.inflate(inflater, container, false);
        // The dialog may be null when the fragment is not shown as a dialog. Adjust-resize makes
        // the keyboard shrink the window rather than cover the list.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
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
        getBinding().imageSearch.setOnClickListener(clicked -> showSearchView());
        // Setting empty text fires the search watcher, so clearing the field also refilters with
        // an empty query.
        getBinding().imageClearSearch.setOnClickListener(clicked -> getBinding().editTextSearch.setText(""));
        // Back closes the whole sheet rather than returning to the unsearched list.
        getBinding().imageBack.setOnClickListener(clicked -> dismiss());
        InCallChatParticipantsAdapter adapter = new InCallChatParticipantsAdapter();
        getBinding().recyclerViewParticipants.setAdapter(adapter);
        // The first submission is the full list; later updates come from the adapter's filter.
        adapter.submitList(participantNameList);
        getBinding().recyclerViewParticipants.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Expand to full height once the user scrolls down the list
                if (dy > 0 && !InCallChatParticipantsDialog.this.isFullScreen) {
                    InCallChatParticipantsDialog.this.setupFullHeight();
                }
            }
        });
        // Adapts the adapter's two-argument click callback; super(2) gives the arity, and the
        // untyped invoke unboxes the position and returns Unit. The typed invoke reports the
        // participant and position, then closes the sheet.
        final class ParticipantClickCallback extends Lambda implements Function2 {
            @Override
            public Object invoke(Object first, Object second) {
                invoke((Conversation) first, ((Number) second).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull Conversation participant, int position) {
                InCallChatParticipantsDialog.this.inCallChatParticipantsSelectionListener.onParticipantSelected(participant,
                        position);
                InCallChatParticipantsDialog.this.dismiss();
            }

            public ParticipantClickCallback() {
                super(2);
            }
        }
        adapter.setOnItemClick(new ParticipantClickCallback());
        // Receives the adapter's found flag. True hides the no-participant text and false shows
        // it, so an empty search result shows a message instead of a blank list.
        final class ParticipantsFoundCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean participantsFound) {
                if (participantsFound) {
                    AppCompatTextView textNoParticipant = InCallChatParticipantsDialog.this.getBinding().textNoParticipant;
                    ExtenstionKt.gone(textNoParticipant);
                } else {
                    AppCompatTextView textNoParticipant = InCallChatParticipantsDialog.this.getBinding().textNoParticipant;
                    ExtenstionKt.visible(textNoParticipant);
                }
            }

            public ParticipantsFoundCallback() {
                super(1);
            }
        }
        adapter.setNoParticipantsFoundFlag(new ParticipantsFoundCallback());
        // Passes this dialog along so the watcher can read participantNameList at the moment the
        // text changes.
        getBinding().editTextSearch.addTextChangedListener(new ParticipantSearchWatcher(adapter, this));
    }
    
    public void _$_clearFindViewByIdCache() {
    }
    
    public InCallChatParticipantsDialog(@NotNull
    java.util.ArrayList<org.galsavik.sdk.chat.model.Conversation> participantNameList, @NotNull
    InCallChatParticipantsDialog.InCallChatParticipantsSelectionListener inCallChatParticipantsSelectionListener) {
        super();
        this.participantNameList = participantNameList;
        this.inCallChatParticipantsSelectionListener = inCallChatParticipantsSelectionListener;
    }
    
    /**
     * Used by the fragment manager on re-creation; the empty list and null listener make onCreate
     * close the sheet.
     */
    public InCallChatParticipantsDialog() {
        this(new ArrayList<>(), null);
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
    
    /**
     * The position passed is the one the adapter reports for the tapped item.
     */
    public interface InCallChatParticipantsSelectionListener {
        
        public void onParticipantSelected(@NotNull
        Conversation conversation, int position);
    }
}
