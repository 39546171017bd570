package com.hh.healthhub.newActivity.views;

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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.lang.reflect.Field;

import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.StringUtils2;
import unnamed.StyleableIds;

/**
 * Wraps a PIN edit text and a PinCircleView, with input limited to pinLength characters.
 */
public class PinEntryView extends RelativeLayout {
    //constant to notify the max number of digits
    public final int pinLength = 4;

    // edit text used to enter the pin
    public EditText pinEditText;

    //view used to draw circles based on pin length
    public PinCircleView pinCircleView;

    //container layout of this(PinEntryView)
    public RelativeLayout pinContainer;
    //padding used to setup as a border to the whole view
    public int paddingSize;

    public PinEntryView(Context context) {
        super(context);
        initView(context);
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Attributes are parsed after initView because the hint is applied to pinEditText.
        parseAttributes(context, attrs);
    }

    /**
     * Enable input event receiving for the edit text.
     */
    public final void setupTouchListener() {
        pinEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // Insertion handles are switched off again on every press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //disable insertion handles for the edit text
                    disableInsertionController();
                }

                // The result of this layout's onTouchEvent becomes the edit text's touch result. A
                // true value stops the edit text's own handling.
                return PinEntryView.this.onTouchEvent(event);
            }
        });
    }

    /**
     * initiate all views and view params
     *
     * @param context activity context
     */
    public final void initView(Context context) {

        paddingSize = getResources().getDimensionPixelSize(R.dimen.size_15);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so layout params are set explicitly before addView at the
        // end.
        View view = inflater.inflate(R.layout.pin_entry_view, null);

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        pinContainer = (RelativeLayout) view.findViewById(R.id.pin_container);
        pinEditText = (EditText) view.findViewById(R.id.pin_text);

        pinCircleView = (PinCircleView) view.findViewById(R.id.pin_circle_view);

        // The circle count follows pinLength.
        pinCircleView.setPinSize(pinLength);


        pinContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                pinEditText.requestFocus();
                AppUtils.showKeyboard(pinEditText);
                // Returns false so the touch continues through normal dispatch after focusing and
                // showing the keyboard.
                return false;
            }
        });
        configureEditText();
        showNormalState();

        addView(view);
    }

    public final void configureEditText() {
        InputFilter[] fArray = new InputFilter[1];
        // Caps typed and pasted input at pinLength characters, and longer insertions are
        // truncated.
        fArray[0] = new InputFilter.LengthFilter(pinLength);
        pinEditText.setFilters(fArray);
        pinEditText.setMaxLines(1);
        int color = ContextCompat.getColor(getContext(), R.color.create_pin_grey_40);
        pinEditText.setHintTextColor(color);
        pinEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        pinEditText.setCursorVisible(true);
        // Long press, selection and the selection action mode are all blocked. SelectionCallback
        // refuses to create a mode.
        pinEditText.setLongClickable(false);
        pinEditText.setTextIsSelectable(false);
        pinEditText.setCustomSelectionActionModeCallback(new SelectionCallback());
        setupTouchListener();

        pinEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Moves the cursor to the end so new digits are always appended.
                pinEditText.setSelection(pinEditText.getText().length());
            }
        });
    }

    /**
     * shows the error state when the pin is empty.
     *
     * @return value {@code true} if {@code pinEditText} is empty. else returns {@code false}
     */
    public boolean showErrorIfEmpty() {

        // Text is trimmed, so whitespace-only input counts as empty.
        String pinText = pinEditText.getText().toString().trim();

        if (!pinText.equals("")) {
            // when entered, return false
            return false;
        } else {
            // when not entered, return true
            showErrorState();
            return true;
        }
    }

    public EditText getPinEditText() {
        return pinEditText;
    }

    public String getPinText() {
        return pinEditText.getText().toString().trim();
    }

    /**
     * to validate the length of the pin and the input length
     *
     * @param length can be any length, mostly it will be limited to the PIN length string
     * @return {@code true} if the pin has the given length, else {@code false}
     */
    public boolean validateLength(int length) {

        // Compares the trimmed length. A mismatch also switches the view to the error state.
        final String pinText = pinEditText.getText().toString().trim();

        if (pinText.length() != length) {
            showErrorState();
            return false;
        }

        return true;
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.PinEntryView);
        // Index 0 of StyleableIds.PinEntryView is the hint. A null or empty value keeps the
        // layout's own hint.
        String attr = array.getString(0);

        if (StringUtils2.isNotEmpty(attr)) {
            pinEditText.setHint(attr);
        }

        array.recycle();
    }

    /**
     * go to error state. A red border will be shown around the pin container
     */
    public void showErrorState() {
        pinContainer.setBackgroundResource(R.drawable.red_border_shape_normal_padding);
        setPadding(paddingSize,paddingSize,paddingSize,paddingSize);
        // Redraws the circles for the current text in the error color.
        pinCircleView.setError(getPinText());
        pinEditText.requestFocus();
    }

    /**
     * set the IME action label on pin edittext. this label will be used on IME input container
     * working as hint about the action perfomed on click on that key
     *
     * @param charSequence to be set as the action label
     * @param actionId     identifier improves the way IME implements the UI and the associated
     *                     animations
     */
    public void setActionLabel(CharSequence charSequence, int actionId) {
        pinEditText.setImeActionLabel(charSequence, actionId);
    }

    /**
     * access the private variable of the {@link TextView} class to enable and disable insertion
     * handle for the edit text.
     */
    public final void disableInsertionController() {
        try {
            // Reflects into private platform fields of TextView and Editor. Any exception is
            // swallowed, and the editor then keeps its default insertion handles.
            Field field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object obj = field.get(pinEditText);
            field = Class.forName("android.widget.Editor").getDeclaredField("mInsertionControllerEnabled");
            field.setAccessible(true);
            //disable the insertion controller.
            field.set(obj, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * change the borders of the view to the normal state.
     */
    public void showNormalState() {
        pinContainer.setBackgroundResource(R.drawable.gray_border_shape_normal_padding);
        setPadding(paddingSize,paddingSize,paddingSize,paddingSize);
        pinCircleView.setNormal(getPinText());
        pinEditText.requestFocus();
    }

    /**
     * add default text watcher without a listener.
     */
    public void addTextWatcher() {
        // No listener is attached, so only the circle and cursor updates run.
        pinEditText.addTextChangedListener(new PinTextWatcher());
    }

    /**
     * method to set the hint text for the pin edit text.
     *
     * @param hintText text to be set as hint
     */
    public void setHintText(String hintText) {
        if (StringUtils2.isNotEmpty(hintText)) {
            pinEditText.setHint(hintText);
        }
    }

    /**
     * Method to set text watcher and implement methods based on the usage.
     *
     * @param textWatcher to be added to the edit text.
     */
    public void setTextWatcher(TextChangeListener textWatcher) {
        // Each call adds another watcher, and earlier ones keep running.
        pinEditText.addTextChangedListener(new PinTextWatcher(textWatcher));
    }

    /**
     * Pin Text watcher class to update the circles based on the text - visible when text is not
     * empty, gone when empty or on delete
     */
    public class PinTextWatcher implements TextWatcher {

        public TextChangeListener listener;

        public PinTextWatcher(TextChangeListener listener) {
            this.listener = listener;
        }

        public PinTextWatcher() {

        }

        @Override public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
            if (listener != null) {
                listener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            if (listener != null) {
                listener.onTextChanged(s, start, before, count);
            }

        }

        @Override public void afterTextChanged(final Editable s) {
            // Empty text hides the circles and shows the cursor. Otherwise the cursor is hidden
            // and the circles are shown.
            if (s.length() == 0) {
                pinCircleView.setVisibility(GONE);
                pinEditText.setCursorVisible(true);
            } else {
                pinEditText.setCursorVisible(false);
                pinCircleView.setVisibility(VISIBLE);

                // Typing clears any error border, and the circles are redrawn in the normal color.
                showNormalState();
            }

            if (listener != null) {
                // The external listener runs after the internal view updates.
                listener.afterTextChanged(s);
            }
        }
    }

    /**
     * Text change listener interface
     */
    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    /**
     * Empty callback implementation for {@link EditText}
     */
    public class SelectionCallback implements ActionMode.Callback {
        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            // Returning false cancels the action mode, so no copy or paste menu appears.
            return false;
        }

        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            return false;
        }

        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            return false;
        }

        public void onDestroyActionMode(final ActionMode mode) {
        }
    }
}
