/*
 * Refilters the participants adapter each time the search field's text changes, passing the
 * dialog's complete participant list together with the current text.
 */
package org.galsavik.meet.chat.ui;

import android.text.Editable;
import android.text.TextWatcher;

import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.adapter.InCallChatParticipantsAdapter;

public final class ParticipantSearchWatcher implements TextWatcher {
    public final InCallChatParticipantsAdapter participantsAdapter;
    public final InCallChatParticipantsDialog dialog;
    
    public ParticipantSearchWatcher(InCallChatParticipantsAdapter participantsAdapter, InCallChatParticipantsDialog dialog) {
        super();
        this.participantsAdapter = participantsAdapter;
        this.dialog = dialog;
    }
    
    @Override
    public void onTextChanged(@Nullable
    java.lang.CharSequence text, int start, int before, int count) {
        // Runs on every keystroke, deletion and programmatic setText, including the empty text set
        // by the clear icon.
        participantsAdapter.filter(dialog.participantNameList, String.valueOf(text));
    }
    
    /**
     * Filtering needs only the new text, which onTextChanged already has, so this callback and
     * beforeTextChanged do nothing.
     */
    @Override
    public void afterTextChanged(@Nullable
    android.text.Editable s) {
    }
    
    @Override
    public void beforeTextChanged(@Nullable
    java.lang.CharSequence s, int start, int count, int after) {
    }
}
