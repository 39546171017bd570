/*
 * A full-screen dialog that lists the participants of a conference, with a search mode, sort
 * options and host audio controls. onCreateView inflates the binding. onViewCreated then runs
 * setupView, setupClickListeners and setupTextChangeListeners in that order, and each of them
 * reads the binding, so it must already exist. setupView observes the view model's participant
 * list, and every update flows through updateParticipantList into the main adapter. Choosing
 * "name" in the sort sheet builds a second, search adapter; while that adapter is non-null, list
 * updates change only the title and typed text filters a sorted snapshot. The isForceMuteAll flag
 * decides both the force-mute button's label and whether the mute-all button is shown, and the
 * confirmation dialogs keep the two in step.
 */
package org.galsavik.sdk.participants;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.common.Utilities.HelperUtility;
import org.galsavik.sdk.common.customview.CustomView;
import org.galsavik.sdk.conference.view.fragment.VidyoFragment;

import unnamed.DrawableIds;
import unnamed.ParticipantMainLayoutNewBinding;
import unnamed.StringResources;
import unnamed.StyleResources;
import io.reactivex.ObservableEmitter;
import androidx.fragment.app.FragmentActivity;

/**
 * Receives callbacks from the sort sheet, from the other-options bottom sheet and from the
 * adapters when a filter leaves the list empty. Each callback updates the same binding and the
 * same adapters that the lifecycle methods set up.
 */
public final class ParticipantDialogFragment extends DialogFragment implements ParticipantSortOptionsDialogFragment.ParticipantOptionListener, INoContactsView, ParticipantOtherOptionBottomSheet.ParticipantOtherOptionListener {
    @NotNull
    private final String lorlaNiaID;
    @NotNull
    private final Context appContext;
    @NotNull
    private final FragmentActivity fragmentActivity;
    @NotNull
    private final ParticipantsViewModel participantViewModel;
    @NotNull
    private final VidyoFragment vidyoFragment;
    @NotNull
    private final IParticipantListListner iParticipantListListner;
    @Nullable
    private final String hostToken;
    /**
     * Starts from the constructor argument and is flipped only by the force-mute and undo
     * confirmations. When true, the force-mute button offers undo and the mute-all button is
     * hidden.
     */
    private boolean isForceMuteAll;
    /**
     * Starts FALSE and is only ever set to TRUE, in setupView, so the unboxing in
     * enableSearchInParticipantList and the null check in the more-options listener always see a
     * value.
     */
    @Nullable
    private Boolean isCoHostOwner;
    @NotNull
    private final VidyoFragment.APIsForClient exposedAPIs;
    /**
     * Toggled by taps on the users header. While false, the main list and the sort button are
     * hidden, and choosing search by name does not reveal the search box.
     */
    private boolean isUserParticipantListVisible;
    /**
     * Holds the last non-search sort type; it is handed to the sort sheet so the sheet can show
     * the current choice. "name" is never stored here.
     */
    @NotNull
    private String selectedSortingType;
    /**
     * Non-null only while search mode is open. updateParticipantList checks it to skip main-list
     * refreshes, and the debounced filter checks it to skip filtering.
     */
    @Nullable
    ParticipantListAdapter participantSearchAdapter;
    private ParticipantListAdapter participantListAdapter;
    private ParticipantMainLayoutNewBinding participantMainLayoutNewBinding;
    /**
     * Debounce delay in milliseconds for the search box, set to 300 in the constructor.
     */
    private final int DELAY;
    /**
     * Holds the one pending search debounce. Each keystroke cancels it and replaces it, and
     * onDestroyView cancels it.
     */
    @Nullable
    private Timer timer;
    /**
     * When set, it receives TRUE each time search is closed with the close button.
     */
    @Nullable
    private ObservableEmitter<Boolean> emitter;
    @NotNull
    public static final Companion Companion = new Companion();

    /** Companion.newInstance as the Kotlin callers reach it. */
    @NotNull
    public static ParticipantDialogFragment newInstance(@NotNull Context appContext, @NotNull FragmentActivity activity, @NotNull ParticipantsViewModel participantViewModel, @NotNull VidyoFragment vidyoFragment, @NotNull IParticipantListListner iParticipantListListner, @NotNull String lorlaNiaID, @Nullable String hostToken, boolean isForceMuteAll) {
        return Companion.newInstance(appContext, activity, participantViewModel, vidyoFragment, iParticipantListListner, lorlaNiaID, hostToken, isForceMuteAll);
    }

    /**
     * Makes the fragment use the full-screen dialog style; onStart then stretches the window to
     * match its parent.
     */
    @Override
    public int getTheme() { return StyleResources.FullScreenDialog; }

    /**
     * Keeps every collaborator in a final field. The defaults set here are a co-host flag of
     * FALSE, a visible user list, "atoz" sorting and a 300 ms search delay.
     */
    public ParticipantDialogFragment(@NotNull String lorlaNiaID, @NotNull Context appContext, @NotNull FragmentActivity fragmentActivity, @NotNull ParticipantsViewModel participantViewModel, @NotNull VidyoFragment vidyoFragment, @NotNull IParticipantListListner iParticipantListListner, @Nullable String hostToken, boolean isForceMuteAll) {
        super();
        this.lorlaNiaID = lorlaNiaID;
        this.appContext = appContext;
        this.fragmentActivity = fragmentActivity;
        this.participantViewModel = participantViewModel;
        this.vidyoFragment = vidyoFragment;
        this.iParticipantListListner = iParticipantListListner;
        this.hostToken = hostToken;
        this.isForceMuteAll = isForceMuteAll;
        this.isCoHostOwner = Boolean.FALSE;
        this.exposedAPIs = new VidyoFragment().new APIsForClient();
        this.isUserParticipantListVisible = true;
        this.selectedSortingType = "atoz";
        this.DELAY = 300;
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        ParticipantMainLayoutNewBinding binding = ParticipantMainLayoutNewBinding.inflate(inflater, container, false);
        this.participantMainLayoutNewBinding = binding;
        ConstraintLayout root = this.getParticipantBinding().getRoot();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The dialog window exists only from onStart, so the size is set here.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Cancels a pending search filter so that its UI task cannot reach the view after the view
        // is gone. Clearing the field lets the next keystroke start a new timer.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupView();
        this.setupClickListeners();
        this.setupTextChangeListeners();
    }

    /**
     * Throws UninitializedPropertyAccessException if it is called before onCreateView. Every view
     * access in this class goes through it.
     */
    final ParticipantMainLayoutNewBinding getParticipantBinding() {
        ParticipantMainLayoutNewBinding binding = this.participantMainLayoutNewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("participantMainLayoutNewBinding");
        }
        return binding;
    }

    private final void setupView() {
        // Registers the list observer first. LiveData delivers values only once the view lifecycle
        // is started, which comes after onViewCreated, so the main adapter built below exists by
        // the time updateParticipantList runs.
        this.populateVidyoParticipantList();
        RecyclerView participantRecyclerView = this.getParticipantBinding().participantRecyclerView;
        participantRecyclerView.setLayoutManager(new LinearLayoutManager(this.appContext));
        // With no item animator, frequent list resubmissions redraw rows directly instead of
        // animating each change.
        this.getParticipantBinding().participantRecyclerView.setItemAnimator(null);
        JioParticipant localParticipant = (JioParticipant) this.participantViewModel.getLocalParticipant().getValue();
        // A token counts only when it is non-null and non-empty. For example, "" does not make the
        // user a co-host owner.
        boolean hasHostToken = this.hostToken != null && this.hostToken.length() > 0;

        // Ownership is granted by a non-empty host token or by the local participant being a
        // co-host. A host without a token, who is not a co-host, stays FALSE here yet still sees
        // the host controls below.
        if (hasHostToken || localParticipant != null && localParticipant.isCoHostParticipant()) {
            this.isCoHostOwner = Boolean.TRUE;
        }

        this.participantListAdapter = new ParticipantListAdapter(this.fragmentActivity, this.lorlaNiaID, false, this.isCoHostOwner.booleanValue(), this, this.iParticipantListListner);
        // The adapter is attached in a posted runnable, so the RecyclerView gets it on a later
        // pass of the main loop. submitList calls made before that still go to the same adapter
        // instance.
        this.getParticipantBinding().participantRecyclerView.post(() -> {
            RecyclerView recyclerView = this.getParticipantBinding().participantRecyclerView;
            ParticipantListAdapter adapter = this.participantListAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("participantListAdapter");
            }
            recyclerView.setAdapter(adapter);
        });
        // Host controls are shown only to the host or a co-host
        if (localParticipant != null && localParticipant.isHost || localParticipant != null && localParticipant.isCoHostParticipant()) {
            this.getParticipantBinding().hostControls.getRoot().setVisibility(View.VISIBLE);
            this.getParticipantBinding().hostControls.muteAllButton.setVisibility(View.VISIBLE);
            this.getParticipantBinding().hostControls.forceMuteButton.setVisibility(View.VISIBLE);
            // Restores the button state from the flag passed in. For example, true shows the undo
            // label and hides mute-all, which matches what a force-mute confirmation leaves
            // behind.
            if (this.isForceMuteAll) {
                this.getParticipantBinding().hostControls.forceMuteButton.setText(this.getString(StringResources.undo_force_mute));
                this.getParticipantBinding().hostControls.muteAllButton.setVisibility(View.GONE);
            } else {
                this.getParticipantBinding().hostControls.forceMuteButton.setText(this.getString(StringResources.force_mute));
                this.getParticipantBinding().hostControls.muteAllButton.setVisibility(View.VISIBLE);
            }
        } else {
            // For other users, the whole host block and its buttons, more-options included, are
            // hidden.
            this.getParticipantBinding().hostControls.getRoot().setVisibility(View.GONE);
            this.getParticipantBinding().hostControls.muteAllButton.setVisibility(View.GONE);
            this.getParticipantBinding().hostControls.forceMuteButton.setVisibility(View.GONE);
            this.getParticipantBinding().hostControls.moreOptionsButton.setVisibility(View.GONE);
        }

    }

    /**
     * A null list from the LiveData is ignored, so the previous contents stay on screen.
     */
    private final void populateVidyoParticipantList() {
        this.participantViewModel.getParticipantList().observe(this.getViewLifecycleOwner(), list -> {
            if (list != null) {
                this.updateParticipantList(list);
            }
        });
    }

    private final void setupClickListeners() {
        this.getParticipantBinding().header.closeButton.setOnClickListener(view -> {
            this.dismiss();
        });
        // Closing search brings the main list back, clears the search box and the search adapter,
        // and signals the emitter if one is attached.
        this.getParticipantBinding().searchCloseButton.setOnClickListener(view -> {
            this.disableSearchInParticipantList();
        });
        // Each tap flips between two states. Expanded shows the down-arrow icon, the sort button
        // and the list; collapsed shows the polygon icon and hides the sort button and the list.
        // The header text itself stays visible in both.
        this.getParticipantBinding().usersHeaderText.setOnClickListener(view -> {
            if (!this.isUserParticipantListVisible) {
                this.isUserParticipantListVisible = true;
                this.getParticipantBinding().usersHeaderText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_downarrow_gray, 0, 0, 0);
                this.getParticipantBinding().usersHeaderText.setVisibility(View.VISIBLE);
                this.getParticipantBinding().sortButton.setVisibility(View.VISIBLE);
                this.getParticipantBinding().participantRecyclerView.setVisibility(View.VISIBLE);
            } else {
                this.isUserParticipantListVisible = false;
                this.getParticipantBinding().usersHeaderText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_polygon, 0, 0, 0);
                this.getParticipantBinding().usersHeaderText.setVisibility(View.VISIBLE);
                this.getParticipantBinding().sortButton.setVisibility(View.GONE);
                this.getParticipantBinding().participantRecyclerView.setVisibility(View.GONE);
            }

            // If the search box had focus, collapsing or expanding also closes search, so the main
            // adapter resumes taking list updates.
            if (this.getParticipantBinding().searchEditText.hasFocus()) {
                this.hideSearchLayout();
            }
        });
        this.getParticipantBinding().sortButton.setOnClickListener(view -> {
            FragmentActivity activity = this.getFragmentActivity();
            String sortingType = this.selectedSortingType;
            ParticipantListAdapter adapter = this.participantListAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("participantListAdapter");
            }

            // Passes the current sort type, the main adapter's row count, this fragment as the
            // listener and the tapped view.
            ParticipantSortOptionsDialogFragment.Companion.show(activity, sortingType, adapter.getItemCount(), this, view);
        });
        this.getParticipantBinding().hostControls.muteAllButton.setOnClickListener(view -> {
            String message = this.getString(StringResources.mute_all_participant_audio);
            this.showAlertDialog(message);
        });
        // Opens the other-options sheet with false and the co-host owner flag. Its callbacks, such
        // as onLowerAllHandsClick, come back to this fragment.
        this.getParticipantBinding().hostControls.moreOptionsButton.setOnClickListener(view -> {
            Boolean coHostOwner = this.isCoHostOwner;
            if (coHostOwner != null) {
                boolean isOwner = coHostOwner;
                ParticipantOtherOptionBottomSheet.Companion.showOtherOptionDialog(this.getFragmentActivity(), this, false, isOwner);
            }
        });
        this.getParticipantBinding().hostControls.forceMuteButton.setOnClickListener(view -> {
            String message;
            String description;
            // Chooses the dialog from the current state: while force mute is on, the undo texts
            // are shown with isForceMute false; otherwise, the force-mute texts are shown with
            // true.
            if (this.isForceMuteAll()) {
                message = this.getString(StringResources.undo_force_mute_message);
                description = this.getString(StringResources.force_unmute_description);
                this.showForceMuteAlertDialog(message, description, false);
            } else {
                message = this.getString(StringResources.force_mute_message);
                description = this.getString(StringResources.force_mute_description);
                this.showForceMuteAlertDialog(message, description, true);
            }
        });
    }

    private final void setupTextChangeListeners() {
        this.getParticipantBinding().searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(@NotNull CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@NotNull CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(@NotNull Editable editable) {
                // Clearing the box hides any no-result message at once, without waiting for the
                // debounce.
                if (editable.length() == 0) {
                    ParticipantDialogFragment.this.getParticipantBinding().noSearchResultText.setVisibility(View.GONE);
                }

                // Cancelling the old timer drops its not-yet-run filter. For example, typing "abc"
                // quickly leaves only the timer started after "c", which fires 300 ms later.
                if (ParticipantDialogFragment.this.timer != null) {
                    Timer previousTimer = ParticipantDialogFragment.this.timer;
                    if (previousTimer != null) {
                        previousTimer.cancel();
                    }
                }

                // Filters only after typing has paused for DELAY milliseconds
                ParticipantDialogFragment.this.timer = new Timer();
                Timer searchTimer = ParticipantDialogFragment.this.timer;
                if (searchTimer != null) {
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's own background thread, so the filter
                            // and the view reads are moved onto the UI thread.
                            ParticipantDialogFragment.this.getFragmentActivity().runOnUiThread(() -> {
                                // Sorts a fresh copy of the participant list by participant state
                                // and then by name, lower-cased with the English locale, so letter
                                // case does not change the order.
                                List<JioParticipant> participantSortedList = CollectionsKt.sortedWith(
                                        ParticipantDialogFragment.this.getJioParticipants(),
                                        ComparisonsKt.<JioParticipant>compareBy(
                                                participant -> participant.getParticipantState(),
                                                participant -> participant.name == null ? null : participant.name.toLowerCase(Locale.ENGLISH)));
                                // The adapter can be null by the time this runs, for example when
                                // search was closed during the delay; then nothing is filtered.
                                ParticipantListAdapter adapter = ParticipantDialogFragment.this.participantSearchAdapter;
                                if (adapter != null) {
                                    CharSequence searchText = ParticipantDialogFragment.this.getParticipantBinding().searchEditText.getText().toString();
                                    // Strips characters up to and including the space from both ends
                                    int start = 0;
                                    // For an empty box, end is -1, the loop never runs and
                                    // subSequence(0, 0) gives "".
                                    int end = searchText.length() - 1;
                                    boolean startFound = false;

                                    // Example: for "  ab ", start moves from 0 to 2, end moves
                                    // from 4 to 3, and "ab" is passed on. An all-blank "   "
                                    // drives start to 3 past end 2, which gives "".
                                    while (start <= end) {
                                        boolean isBlank = searchText.charAt(startFound ? end : start) <= ' ';
                                        if (!startFound) {
                                            if (!isBlank) {
                                                startFound = true;
                                            } else {
                                                start++;
                                            }
                                            continue;
                                        }

                                        if (!isBlank) {
                                            break;
                                        }

                                        end--;
                                    }

                                    // The adapter receives the whole sorted list and the trimmed
                                    // query, and the filtering is done in the adapter.
                                    adapter.filter(participantSortedList, searchText.subSequence(start, end + 1).toString());
                                }
                            });
                        }
                    }, ParticipantDialogFragment.this.DELAY);
                }

            }
        });
    }

    @Override
    public void noParticipantInList(boolean isListEmpty) {
        // Shows the no-result message only when the flag is false and the search box holds text;
        // in every other case, it hides the message.
        if (!isListEmpty && !TextUtils.isEmpty(this.getParticipantBinding().searchEditText.getText().toString())) {
            this.getParticipantBinding().noSearchResultText.setVisibility(View.VISIBLE);
            this.getParticipantBinding().noSearchResultText.setText(this.getString(StringResources.no_search_result_text_message));
        } else {
            this.getParticipantBinding().noSearchResultText.setVisibility(View.GONE);
        }

    }

    /**
     * Enters search mode. The main list is hidden and a new adapter is filled with a snapshot of
     * the current participants. From then on, updateParticipantList stops refreshing the main list
     * until hideSearchLayout clears this adapter.
     */
    private final void enableSearchInParticipantList() {
        this.getParticipantBinding().participantRecyclerView.setVisibility(View.GONE);
        ArrayList<JioParticipant> jioParticipants = this.getJioParticipants();
        // Unboxing cannot fail here because the field is initialised to FALSE and only ever set to
        // TRUE.
        boolean coHostOwner = this.isCoHostOwner;
        this.participantSearchAdapter = new ParticipantListAdapter(this.fragmentActivity, this.lorlaNiaID, false, coHostOwner, this, this.iParticipantListListner);
        this.getParticipantBinding().searchRecyclerView.setVisibility(View.VISIBLE);
        RecyclerView searchRecyclerView = this.getParticipantBinding().searchRecyclerView;
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this.appContext));
        this.getParticipantBinding().searchRecyclerView.setAdapter(this.participantSearchAdapter);
        this.participantSearchAdapter.submitList(jioParticipants);
    }

    private final void disableSearchInParticipantList() {
        this.getParticipantBinding().participantRecyclerView.setVisibility(View.VISIBLE);
        this.hideSearchLayout();
        // Sends TRUE through the emitter when one is attached; with none, the call is skipped.
        ObservableEmitter<Boolean> searchEmitter = this.emitter;
        if (searchEmitter != null) {
            searchEmitter.onNext(Boolean.TRUE);
        }

    }

    /**
     * Leaves search mode without showing the main list again; the callers decide that from the
     * list-visibility flag.
     */
    private final void hideSearchLayout() {
        this.getParticipantBinding().searchLayout.setVisibility(View.GONE);
        this.getParticipantBinding().searchEditText.setVisibility(View.GONE);
        this.getParticipantBinding().searchRecyclerView.setVisibility(View.GONE);
        this.getParticipantBinding().noSearchResultText.setVisibility(View.GONE);
        // Nulled before the text is cleared, so the debounce that setText("") triggers finds no
        // adapter and does not filter.
        this.participantSearchAdapter = null;
        // Clearing the text fires afterTextChanged, which also hides the no-result text and starts
        // a new timer.
        this.getParticipantBinding().searchEditText.setText("");
        this.getParticipantBinding().searchEditText.clearFocus();
        HelperUtility.INSTANCE.hideKeyBoard(this.appContext, this.getParticipantBinding().searchEditText);
    }

    /**
     * Always returns a new list that callers may sort or keep. It is empty when the LiveData holds
     * no value yet.
     */
    final ArrayList<JioParticipant> getJioParticipants() {
        ArrayList<JioParticipant> participants = new ArrayList<>();
        List<JioParticipant> participantList = (List<JioParticipant>) this.participantViewModel.getParticipantList().getValue();
        if (participantList != null) {
            participants.addAll(participantList);
        }

        return participants;
    }

    /**
     * The dialog is built only when the fragment has a context, and it is shown only if it was
     * built and the activity is not finishing. A "no" answer does nothing.
     */
    private final void showAlertDialog(String message) {
        Context context = this.getContext();
        Dialog mAlertDialog = context != null ? CustomView.INSTANCE.customMuteAllDialog(context, message, true, new CustomView.DialogYesNoClickListner() {
            @Override
            public void onYesClicked() {
                // Confirming updates the view model with false, false and then tells the
                // conference fragment to mute everyone, before the toast is posted to the UI
                // thread.
                ParticipantDialogFragment.this.getParticipantViewModel().audioMuteAll(false, false);
                ParticipantDialogFragment.this.getVidyoFragment().muteAll();
                ParticipantDialogFragment.this.getFragmentActivity().runOnUiThread(() -> {
                    Context toastContext = ParticipantDialogFragment.this.getContext();
                    if (toastContext != null) {
                        Toast toast = CustomView.INSTANCE.ShowShortToast(toastContext, ParticipantDialogFragment.this.getString(StringResources.mic_mute_all_participants));
                        if (toast != null) {
                            toast.show();
                        }
                    }
                });
            }

            @Override
            public void onNoClicked() {
            }
        }) : null;
        if (!this.fragmentActivity.isFinishing() && mAlertDialog != null) {
            mAlertDialog.show();
        }

    }

    /**
     * isForceMute picks the action. True force-mutes and switches the button to undo; false
     * reverses that. Both paths confirm through the same custom dialog with the given message and
     * description.
     */
    private final void showForceMuteAlertDialog(String message, String description, boolean isForceMute) {
        Dialog mAlertDialog = null;
        Context context;
        if (isForceMute) {
            context = this.getContext();
            if (context != null) {
                mAlertDialog = CustomView.INSTANCE.customForceMuteDialog(context, message, description, new CustomView.DialogYesNoClickListner() {
                    @Override
                    public void onYesClicked() {
                        // The view model call uses false, true here, while undo uses true, true.
                        // The conference fragment is then told to force-mute.
                        ParticipantDialogFragment.this.getParticipantViewModel().audioMuteAll(false, true);
                        ParticipantDialogFragment.this.getVidyoFragment().forceMuteAll();
                        // The label, the mute-all visibility and the flag are changed together, so
                        // the next tap offers undo; setupView restores the same state from the
                        // flag.
                        ParticipantDialogFragment.this.getParticipantBinding().hostControls.forceMuteButton.setText(ParticipantDialogFragment.this.getString(StringResources.undo_force_mute));
                        ParticipantDialogFragment.this.getParticipantBinding().hostControls.muteAllButton.setVisibility(View.GONE);
                        ParticipantDialogFragment.this.setForceMuteAll(true);
                        ParticipantDialogFragment.this.getFragmentActivity().runOnUiThread(() -> {
                            Context toastContext = ParticipantDialogFragment.this.getContext();
                            if (toastContext != null) {
                                Toast toast = CustomView.INSTANCE.ShowShortToast(toastContext, ParticipantDialogFragment.this.getString(StringResources.force_mic_mute_all_participants));
                                if (toast != null) {
                                    toast.show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onNoClicked() {
                    }
                });
            }
        } else {
            context = this.getContext();
            if (context != null) {
                mAlertDialog = CustomView.INSTANCE.customForceMuteDialog(context, message, description, new CustomView.DialogYesNoClickListner() {
                    @Override
                    public void onYesClicked() {
                        // Undo updates the view model first and restores the force-mute label and
                        // the mute-all button. Only after the flag is cleared does it tell the
                        // conference fragment to unmute.
                        ParticipantDialogFragment.this.getParticipantViewModel().audioMuteAll(true, true);
                        ParticipantDialogFragment.this.getParticipantBinding().hostControls.forceMuteButton.setText(ParticipantDialogFragment.this.getString(StringResources.force_mute));
                        ParticipantDialogFragment.this.getParticipantBinding().hostControls.muteAllButton.setVisibility(View.VISIBLE);
                        ParticipantDialogFragment.this.setForceMuteAll(false);
                        ParticipantDialogFragment.this.getVidyoFragment().forceUnmuteAll();
                    }

                    @Override
                    public void onNoClicked() {
                    }
                });
            }
        }

        // Showing is skipped while the activity is finishing.
        if (!this.fragmentActivity.isFinishing()) {
            mAlertDialog.show();
        }

    }

    @NotNull
    public final FragmentActivity getFragmentActivity() {
        return this.fragmentActivity;
    }

    @NotNull
    public final Context getAppContext() {
        return this.appContext;
    }

    @NotNull
    public final String getLorlaNiaID() {
        return this.lorlaNiaID;
    }

    @NotNull
    public final VidyoFragment getVidyoFragment() {
        return this.vidyoFragment;
    }

    @NotNull
    public final IParticipantListListner getIParticipantListListner() {
        return this.iParticipantListListner;
    }

    @Nullable
    public final String getHostToken() {
        return this.hostToken;
    }

    @NotNull
    public final ParticipantsViewModel getParticipantViewModel() {
        return this.participantViewModel;
    }

    /**
     * A size of 0 leaves the header as it was. For example, a header string H and a size of 4 give
     * "H (4)", formatted with the default locale.
     */
    private final void updateUserHeaderText(int size) {
        if (size > 0) {
            this.getParticipantBinding().usersHeaderText.setVisibility(View.VISIBLE);
            TextView usersHeaderText = this.getParticipantBinding().usersHeaderText;
            String usersHeader = this.getString(StringResources.users_header);
            Object[] formatArgs = new Object[]{usersHeader, size};
            String headerText = String.format(Locale.getDefault(), "%s (%d)", Arrays.copyOf(formatArgs, formatArgs.length));
            usersHeaderText.setText(headerText);
        }

    }

    public final boolean isForceMuteAll() {
        return this.isForceMuteAll;
    }

    public final void setForceMuteAll(boolean isForceMuteAll) {
        this.isForceMuteAll = isForceMuteAll;
    }

    /**
     * Runs for every observed list. The title is always reformatted with the list size, but the
     * main adapter and the header count change only outside search mode.
     */
    private final void updateParticipantList(List<JioParticipant> vidyoParticipantList) {
        if (this.getParticipantBinding().header.titleText.getText() != null) {
            TextView titleText = this.getParticipantBinding().header.titleText;
            String titleFormat = this.getString(StringResources.participant_popup_name);
            // The format string from resources receives a single argument, the participant count.
            String title = String.format(titleFormat, Arrays.copyOf(new Object[]{vidyoParticipantList.size()}, 1));
            titleText.setText(title);
        }

        // The main list is refreshed only while no search is in progress
        if (this.participantSearchAdapter == null) {
            ParticipantListAdapter adapter = this.participantListAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("participantListAdapter");
            }

            // Submits a copy, so later changes to the observed list object do not alter what the
            // adapter holds.
            adapter.submitList(new ArrayList<>(vidyoParticipantList));
            this.updateUserHeaderText(vidyoParticipantList.size());
        }

    }

    /**
     * camera, mic, atoz and ztoa fall through to the shared handling below. "name" opens search
     * and returns without changing the stored sort type. Any other value is ignored.
     */
    @Override
    public void sortSelection(@NotNull String type) {
        switch (type) {
            case "camera":
            case "mic":
            case "atoz":
            case "ztoa":
                break;
            case "name":
                // The search box is shown and focused only when the user list is expanded;
                // otherwise, only the search layout is shown.
                this.enableSearchInParticipantList();
                this.getParticipantBinding().searchLayout.setVisibility(View.VISIBLE);
                if (this.isUserParticipantListVisible) {
                    this.getParticipantBinding().searchEditText.setVisibility(View.VISIBLE);
                    this.getParticipantBinding().searchEditText.requestFocus();
                }

                return;
            default:
                return;
        }

        // A real sort closes any open search first. The main list comes back only if it was
        // expanded, and it is refilled right away because updates were skipped while search was
        // open.
        this.selectedSortingType = type;
        if (this.participantSearchAdapter != null) {
            this.hideSearchLayout();
            if (this.isUserParticipantListVisible) {
                this.getParticipantBinding().participantRecyclerView.setVisibility(View.VISIBLE);
            }
            this.updateParticipantList(this.getJioParticipants());
        }
        // Passes the sort type to the view model.
        this.participantViewModel.updateSortType(type);
        this.getParticipantBinding().searchLayout.setVisibility(View.GONE);
        this.getParticipantBinding().searchEditText.setVisibility(View.GONE);
    }

    /**
     * Passes the lower-all-hands request straight to the conference fragment.
     */
    @Override
    public void onLowerAllHandsClick() {
        this.vidyoFragment.onLowerAllHands();
    }

    public void _$_clearFindViewByIdCache() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The arguments come in a different order from the constructor. lorlaNiaID comes sixth here
         * but first there.
         */
        @NotNull
        public final ParticipantDialogFragment newInstance(@NotNull Context appContext, @NotNull FragmentActivity activity, @NotNull ParticipantsViewModel participantViewModel, @NotNull VidyoFragment vidyoFragment, @NotNull IParticipantListListner iParticipantListListner, @NotNull String lorlaNiaID, @Nullable String hostToken, boolean isForceMuteAll) {
            // Maps the factory's argument order onto the constructor's, with lorlaNiaID moved to
            // the front.
            return new ParticipantDialogFragment(lorlaNiaID, appContext, activity, participantViewModel, vidyoFragment, iParticipantListListner, hostToken, isForceMuteAll);
        }
    }
}
