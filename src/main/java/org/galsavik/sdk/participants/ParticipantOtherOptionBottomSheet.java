/*
 * Shows a bottom sheet of meeting-wide options (lower all hands, play chime, lock meeting) and
 * reports the lower-all-hands choice to a ParticipantOtherOptionListener.
 * Companion.showOtherOptionDialog builds the sheet with that listener, stores a boolean in its
 * arguments and shows it. onCreateView inflates the layout, and onViewCreated attaches the
 * listener field to the three option views and hides the lock option. Each of the three options
 * dismisses the sheet; only lower-all-hands also calls back.
 */
package org.galsavik.sdk.participants;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import unnamed.IdResources;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutResources;
import unnamed.StringResources;

public final class ParticipantOtherOptionBottomSheet extends BottomSheetDialogFragment {

    @NotNull
    private View.OnClickListener listener;

    @NotNull
    private final String TAG = "ParticipantOtherOptionBottomSheet";

    @Nullable
    private View viewRoot = null;

    @Nullable
    private Context mActivity = null;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Called only for the lower-all-hands option.
     */
    public interface ParticipantOtherOptionListener {
        void onLowerAllHandsClick();
    }

    /**
     * No-argument form used when the framework recreates the sheet; without a listener, each
     * option only dismisses it.
     */
    public ParticipantOtherOptionBottomSheet() {
        this.listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ParticipantOtherOptionBottomSheet.this.dismiss();
            }
        };
    }

    /**
     * The listener delegates to onOptionClick, passing the callback and this sheet.
     */
    public ParticipantOtherOptionBottomSheet (@NotNull final ParticipantOtherOptionBottomSheet.ParticipantOtherOptionListener participantListener) {
        Intrinsics.checkNotNullParameter(participantListener, "participantListener");
        this.listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ParticipantOtherOptionBottomSheet.onOptionClick(participantListener, ParticipantOtherOptionBottomSheet.this, view);
            }
        };
    }

    /**
     * Lower-all-hands calls the callback and then dismisses; chime and lock only dismiss. An id
     * that matches none of the three leaves the sheet open.
     */
    private static final void onOptionClick(ParticipantOtherOptionListener participantOtherOptionListener, ParticipantOtherOptionBottomSheet participantOtherOptionBottomSheet, View view) {
        Intrinsics.checkNotNullParameter(participantOtherOptionListener, "$participantListener");
        Intrinsics.checkNotNullParameter(participantOtherOptionBottomSheet, "this$0");
        int id = view.getId();
        if (id == IdResources.tv_lowerAllHands) {
            participantOtherOptionListener.onLowerAllHandsClick();
            participantOtherOptionBottomSheet.dismiss();
        } else if (id == IdResources.tv_play_chime) {
            participantOtherOptionBottomSheet.dismiss();
        } else if (id == IdResources.tv_lock_meeting) {
            participantOtherOptionBottomSheet.dismiss();
        }
    }

    @NotNull
    public final View.OnClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.mActivity = (AppCompatActivity) context;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.viewRoot = inflater.inflate(LayoutResources.dialog_participant_other_options, container, false);
        return this.viewRoot;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View lowerAllHandsParent = getView();
        ((TextView) (lowerAllHandsParent == null ? null : lowerAllHandsParent.findViewById(IdResources.tv_lowerAllHands))).setOnClickListener(this.listener);
        View playChimeParent = getView();
        ((TextView) (playChimeParent == null ? null : playChimeParent.findViewById(IdResources.tv_play_chime))).setOnClickListener(this.listener);
        View lockMeetingParent = getView();
        ((TextView) (lockMeetingParent == null ? null : lockMeetingParent.findViewById(IdResources.tv_lock_meeting))).setOnClickListener(this.listener);
        // The lock option is wired for clicks but then hidden, so its "unlock"
        // text is not shown.
        View lockVisibilityParent = getView();
        ((TextView) (lockVisibilityParent == null ? null : lockVisibilityParent.findViewById(IdResources.tv_lock_meeting))).setVisibility(View.GONE);
        View lockTextParent = getView();
        ((TextView) (lockTextParent != null ? lockTextParent.findViewById(IdResources.tv_lock_meeting) : null)).setText(getString(StringResources.unlock_meeting));
    }

    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Views wired in onViewCreated keep the listener they were given, so replace it before the
     * view is created.
     */
    public final void setListener(@NotNull View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "<set-?>");
        this.listener = onClickListener;
    }

    /**
     * Static shortcut that forwards all arguments to Companion.showOtherOptionDialog.
     */
    @NotNull
    public static final ParticipantOtherOptionBottomSheet showOtherOptionDialog(@NotNull FragmentActivity activity, @NotNull ParticipantOtherOptionListener listener, boolean flag, boolean isCoHostOwner) {
        return Companion.showOtherOptionDialog(activity, listener, flag, isCoHostOwner);
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final ParticipantOtherOptionBottomSheet showOtherOptionDialog(@NotNull FragmentActivity fragmentActivity, @NotNull ParticipantOtherOptionListener participantOtherOptionListener, boolean flag, boolean isCoHostOwner) {
            Intrinsics.checkNotNullParameter(fragmentActivity, "context");
            Intrinsics.checkNotNullParameter(participantOtherOptionListener, "participantListener");
            ParticipantOtherOptionBottomSheet participantOtherOptionBottomSheet = new ParticipantOtherOptionBottomSheet(participantOtherOptionListener);
            FragmentTransaction beginTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "context.supportFragmentManager.beginTransaction()");
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_CoHost_Owner", isCoHostOwner);
            participantOtherOptionBottomSheet.setArguments(bundle);
            participantOtherOptionBottomSheet.show(beginTransaction, "dialog");
            return participantOtherOptionBottomSheet;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
