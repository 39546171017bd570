/*
 * An EditText that reports cut, copy and paste context-menu actions to an optional listener. It
 * also accepts GIF or PNG content committed by the keyboard and passes its content URI to an
 * optional media listener. Context-menu ids are handled by the platform first and then mapped to
 * the matching callback. Keyboard content goes through an input connection wrapper built in
 * onCreateInputConnection. Either listener may be null, in which case its events are dropped.
 */
package org.galsavik.sdk.common.customview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

public final class CutCopyPasteEditText extends AppCompatEditText {

    // Listener notified of cut, copy and paste actions
    public interface OnCutCopyPasteListener {

        public void onCut();

        public void onCopy();

        public void onPaste();
    }

    public CutCopyPasteEditText(@Nullable Context context) {
        // Although the parameter is marked nullable, requireNonNull throws NullPointerException on
        // a null context, as in the other two constructors.
        super(Objects.requireNonNull(context));
    }

    public CutCopyPasteEditText(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(Objects.requireNonNull(context), attrs);
    }

    public CutCopyPasteEditText(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(Objects.requireNonNull(context), attrs, defStyleAttr);
    }

    // --------------------------------Class Variables----------------------------------

    private @Nullable
    OnCutCopyPasteListener mOnCutCopyPasteListener;

    // Set Edittext onCutTextListener
    public final void setOnCutCopyPasteListener(@Nullable OnCutCopyPasteListener onCutTextListener) {
        // Passing null removes the listener; only one listener is held, so a new one replaces the
        // old.
        this.mOnCutCopyPasteListener = onCutTextListener;
    }

    // --------------------OnCut of EditText Action-----------------------

    public final void onCut() {
        if (mOnCutCopyPasteListener != null) {
            mOnCutCopyPasteListener.onCut();
        }
    }

    // --------------------OnCopy of EditText Action-----------------------
    public final void onCopy() {
        if (mOnCutCopyPasteListener != null) {
            mOnCutCopyPasteListener.onCopy();
        }
    }

    // --------------------OnPaste of EditText Action-----------------------
    public final void onPaste() {
        if (mOnCutCopyPasteListener != null) {
            mOnCutCopyPasteListener.onPaste();
        }
    }

    // ----------------------------ContextMenuItem Actions in EditText---------------------------------
    @Override
    public boolean onTextContextMenuItem(int id) {
        // The platform action runs before the callback, so a listener sees the text and clipboard
        // after the cut, copy or paste. The platform's result is returned unchanged whether or not
        // a callback fired.
        boolean consumed = super.onTextContextMenuItem(id);
        // Any other id, such as select all, is passed through without a callback.
        switch (id) {
            case android.R.id.cut:
                onCut();
                break;
            case android.R.id.paste:
                onPaste();
                break;
            case android.R.id.copy:
                onCopy();
                break;
        }
        return consumed;
    }

    public interface OnMediaSelectListener {
        void onMediaSelected(@NotNull Uri media);
    }

    private @Nullable
    OnMediaSelectListener mediaSelectionListener;

    public final void setonMediaSelectListener(@Nullable OnMediaSelectListener onMediaSelectListener) {
        // Null removes the media listener, so later committed content is still accepted but not
        // delivered.
        this.mediaSelectionListener = onMediaSelectListener;
    }

    /**
     * AUTOFILL_TYPE_NONE keeps this field out of autofill.
     */
    public int getAutofillType() {
        return AUTOFILL_TYPE_NONE;
    }

    @NotNull
    public InputConnection onCreateInputConnection(@NotNull EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // Only these two MIME types are advertised to the keyboard as accepted rich content.
        EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{"image/gif", "image/png"});
        InputConnectionCompat.OnCommitContentListener callback = (inputContentInfo, flags, opts) -> {
            // Bit 1 asks for read permission on the committed content
            if ((flags & 1) != 0) {
                try {
                    inputContentInfo.requestPermission();
                } catch (Exception ignored) {
                    // If the permission request fails, false reports the content as rejected and
                    // the media listener is not called.
                    return false;
                }
            }
            // The content is delivered with or without the flag bit, which only asks for the
            // read permission above.
            if (mediaSelectionListener != null) {
                Uri linkUri = inputContentInfo.getContentUri();
                mediaSelectionListener.onMediaSelected(linkUri);
            }
            // True tells the keyboard the content was taken. This also happens when no listener is
            // set, even though nothing is delivered.
            return true;
        };
        // Throws NullPointerException if the superclass returned no connection; otherwise the
        // wrapper routes committed content to the callback above.
        InputConnection keyboard = InputConnectionCompat.createWrapper(Objects.requireNonNull(inputConnection), editorInfo, callback);
        return keyboard;
    }

    public void _$_clearFindViewByIdCache() {
    }
}
