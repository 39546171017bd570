/*
 * A four-character PIN input in which an EditText holds the typed text and a PinCircleView draws
 * one dot per character. The constructor inflates the layout and wires the listeners before
 * reading XML attributes, because the hint attribute is applied to the EditText that inflation
 * creates. A PinTextWatcher, added by addDefaultWatcher or setTextWatcher, switches between the
 * empty state with a visible cursor and the dot state, and resets the error look on every edit.
 * isPinEmpty and hasLength check the trimmed text and switch the border to the error look when the
 * check fails. Long press, the selection action bar and the insertion handle are turned off, and a
 * click moves the cursor to the end.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.lang.reflect.Field;

import unnamed.AppUtils2;
import androidx.core.content.ContextCompat;
import unnamed.StringUtils;
import unnamed.Styleable;

public class PinEntryView extends RelativeLayout {
    /**
     * Passed to PinCircleView as its slot count and used as the EditText length limit, so the two
     * stay in step.
     */
    public final  int  pinLength = 4;
    public EditText pinEditText;
    public PinCircleView pinCircleView;
    public RelativeLayout pinContainer;
    /**
     * Padding in pixels that both state methods apply on all four sides of this outer view.
     */
    public int padding;

    public EditText getPinEditText() {
        return pinEditText;
    }
    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initAttributes(context, attrs);
    }


    public final void initViews(Context context) {
        padding  = getResources().getDimensionPixelSize(R.dimen.size_15);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout params below are set by hand before the view is
        // added.
        View createPinView = layoutInflater.inflate(R.layout.pin_entry_view,null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        createPinView.setLayoutParams(layoutParams);
        pinContainer = (RelativeLayout) createPinView.findViewById(R.id.pin_container);
        pinEditText = (EditText) createPinView.findViewById(R.id.pin_text);
        pinCircleView = (PinCircleView) createPinView.findViewById(R.id.pin_circle_view);
        pinCircleView.setPinSize(pinLength);
        pinContainer.setOnTouchListener((view, event) -> onContainerTouch(view,event));
        setupEditText();
        // Draws the initial gray border and an empty row of dots.
        showNormalState();
        addView(createPinView);
    }


    private boolean onContainerTouch(View view, MotionEvent event) {
        pinEditText.requestFocus();
        AppUtils2.refocusEditTextDelayed(pinEditText);
        // Returning false leaves the touch unconsumed, so the container's normal handling still
        // runs after focus is requested.
        return false;
    }

    public final void setupEditText() {
        // Caps typing at pinLength characters, matching the number of dot slots.
        pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        pinEditText.setMaxLines(1);
        int hintTextColor = ContextCompat.getColor(getContext(),R.color.create_pin_grey_40);
        pinEditText.setHintTextColor(hintTextColor);
        pinEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        pinEditText.setCursorVisible(true);
        pinEditText.setLongClickable(false);
        pinEditText.setTextIsSelectable(false);
        // The callback returns false from onCreateActionMode, so the copy and paste action bar is
        // not created for this field.
        pinEditText.setCustomSelectionActionModeCallback(new SelectionCallback());
        setupTouchListener();
        // A click places the cursor after the last character, so typing continues at the end.
        pinEditText.setOnClickListener(view -> moveCursorToEnd(view));
    }

    private void moveCursorToEnd(View view) {
        pinEditText.setSelection(pinEditText.getText().length());
    }

    public final void setupTouchListener() {
        pinEditText.setOnTouchListener((view, motionEvent) -> onPinTouch(view,motionEvent));
    }

    private boolean onPinTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            disableTextSelectionHandles();
        // Hands the event to this layout's onTouchEvent rather than the EditText's; if that
        // returns true the EditText skips its own handling of the touch, and if it returns false
        // the EditText handles it as usual.
        return onTouchEvent(motionEvent);
    }

    /**
     * All callbacks return false or do nothing, so no selection menu is created or filled.
     */
    public class SelectionCallback implements ActionMode.Callback {

        public SelectionCallback() {
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }

    // Turns off the editor's insertion handle through reflection; failures are ignored
    public final void disableTextSelectionHandles() {
        try {
            // The editor object is read from the EditText's private field first, and the flag is
            // then set on that object.
            Field ef = TextView.class.getDeclaredField("mEditor");
            ef.setAccessible(true);
            Object e = ef.get(pinEditText);
            Field ce = Class.forName("android.widget.Editor").getDeclaredField("mInsertionControllerEnabled");
            ce.setAccessible(true);
            ce.set(e, false);
        } catch (Exception ignored) {
        }
    }

    public class PinTextWatcher implements TextWatcher {

        /**
         * Null when the watcher is created by addDefaultWatcher, in which case only the dot and
         * cursor updates below run.
         */
        public TextChangeListener listener;

        public PinTextWatcher() {
        }

        public PinTextWatcher(TextChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (listener != null)
                listener.beforeTextChanged(charSequence, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (listener != null)
                listener.onTextChanged(charSequence, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // With no text the dots are hidden and the cursor shows. With text the cursor is
            // hidden, the dots show, and showNormalState clears any red border and redraws the
            // dots with the new text.
            if (editable.length() == 0) {
                pinCircleView.setVisibility(GONE);
                pinEditText.setCursorVisible(true);
            }
            else {
                pinEditText.setCursorVisible(false);
                pinCircleView.setVisibility(VISIBLE);
                showNormalState();
            }
            // The caller's listener runs after the view has already updated its own state.
            if (listener != null)
                listener.afterTextChanged(editable);
        }
    }

    public boolean isPinEmpty() {
        // Whitespace-only input counts as empty, and the empty case also switches the field to the
        // error look.
        if (pinEditText.getText().toString().trim().equals("")) {
            showErrorState();
            return true;
        } else {
            return false;
        }
    }

    public boolean hasLength(int length) {
        // For example, with length 4 the text " 12 " trims to "12", which has length 2, so this
        // returns false and shows the red border.
        if (pinEditText.getText().toString().trim().length() != length) {
            showErrorState();
            return false;
        } else {
            return true;
        }
    }

    public final void  initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedAttributes = context.obtainStyledAttributes(attrs, Styleable.PinEntryView);
        // Index 0 of the PinEntryView attributes is the hint, which is set only when
        // StringUtils.hasText accepts it; otherwise the hint from the inflated layout stays.
        String hint = typedAttributes.getString(0);
        if (StringUtils.hasText(hint))
            pinEditText.setHint(hint);
        typedAttributes.recycle();
    }


    public void showErrorState() {
        // Both state methods set the container background, reapply the padding to this outer view,
        // redraw the dots in the matching colour and request focus for the EditText.
        pinContainer.setBackgroundResource(R.drawable.red_border_shape_normal_padding);
        setPadding(padding,padding,padding,padding);
        pinCircleView.setError(getPinText());
        pinEditText.requestFocus();
    }

    public void showNormalState() {
        pinContainer.setBackgroundResource(R.drawable.gray_border_shape_normal_padding);
        setPadding(padding,padding,padding,padding);
        pinCircleView.setNormal(getPinText());
        pinEditText.requestFocus();
    }

    public String getPinText() {
        // The text is trimmed, so the dots and the checks above all ignore leading and trailing
        // spaces.
        return pinEditText.getText().toString().trim();
    }

    public void setHintText(String text) {
        if (StringUtils.hasText(text))
            pinEditText.setHint(text);
    }

    public void setImeActionLabel(CharSequence label, int imeActionId) {
        pinEditText.setImeActionLabel(label, imeActionId);
    }

    public void addDefaultWatcher() {
        // Each call adds another watcher instead of replacing the existing one, so using this
        // together with setTextWatcher runs the state updates twice per edit.
        pinEditText.addTextChangedListener(new PinTextWatcher());
    }

    public void setTextWatcher(TextChangeListener listener) {
        pinEditText.addTextChangedListener(new PinTextWatcher(listener));
    }


    /**
     * The same three callbacks as TextWatcher, which PinTextWatcher forwards unchanged.
     */
    public interface TextChangeListener {
        void beforeTextChanged(CharSequence charSequence, int start, int count, int after);

        void onTextChanged(CharSequence charSequence, int start, int before, int count);

        void afterTextChanged(Editable editable);
    }
}
