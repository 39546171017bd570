/*
 * A PIN field of at most four characters that shows either a gray or a red bordered state and
 * blocks selection menus and suggestions. checkEmpty and checkLength switch to the red state and
 * raise validateFlag. A ValidationTextWatcher, added by addDefaultTextWatcher or setTextWatcher,
 * restores the gray state on the next edit and forwards every callback to an optional
 * TextChangeListener. Without a watcher, only a direct setNormalBorder call leaves the red state.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.lang.reflect.Field;

import androidx.core.content.ContextCompat;
import unnamed.FontManager;

public class UbuntuRegularPinEditText extends EditText
{
    /**
     * Mirrors TextWatcher so callers can observe edits while the view's own watcher handles the
     * border reset.
     */
    public interface TextChangeListener
    {
        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * True while the red error state is showing. ValidationTextWatcher reads it and clears it on
     * the next edit.
     */
    public boolean validateFlag;
    /**
     * Padding in pixels equal to 15 dp. Both border methods reapply it because
     * setBackgroundResource can replace padding with the drawable's own.
     */
    public int padding;

    public UbuntuRegularPinEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public final int toPixels(int dp)
    {
        // Rounds to the nearest pixel by adding 0.5 before truncating. 15 dp at density 1.5 gives
        // 22.5 + 0.5 = 23 pixels; at density 2.0 it gives 30.5, truncated to 30.
        return (int) (dp * this.getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void init()
    {
        // Must run before setNormalBorder, which applies this padding; in the reverse order the
        // border would be padded with 0.
        padding = toPixels(15);
        setNormalBorder();
        Typeface tf = FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Light.ttf");
        if (tf != null)
        {
            this.setTypeface(tf);
        }
        // Caps input at four characters, so checkLength never sees a longer entry.
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        setMaxLines(1);
        setHintTextColor(ContextCompat.getColor(getContext(), R.color.create_pin_grey_40));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        setCursorVisible(true);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
    }

    /**
     * Returns true when the field is empty, the reverse of checkLength, which returns true on
     * success. Whitespace-only text counts as empty.
     */
    public boolean checkEmpty()
    {
        if (getText().toString().trim().equals(""))
        {
            setErrorBorder();
            setValidateFlag(true);
            return true;
        }
        return false;
    }

    public boolean checkLength(int length)
    {
        // The trimmed length must match exactly. With a length of 4, "12 " trims to 2 characters,
        // fails the check and turns the border red.
        if (getText().toString().trim().length() != length)
        {
            setErrorBorder();
            setValidateFlag(true);
            return false;
        }
        return true;
    }

    /**
     * Switches to the red border and red text and takes focus, so the field with the error
     * receives the next input.
     */
    public void setErrorBorder()
    {
        setBackgroundResource(R.drawable.red_border_shape_normal_padding);
        setPadding(padding, padding, padding, padding);
        setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        requestFocus();
    }

    public final void disableInsertionCursor()
    {
        // Reaches the framework's private editor through reflection to turn off the insertion
        // handle. Any failure, such as a missing field, is swallowed and the default behavior
        // stays.
        try
        {
            // Get mEditor
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(this);

            // Set mInsertionControllerEnabled to false
            Field enabledField = Class.forName("android.widget.Editor").getDeclaredField("mInsertionControllerEnabled");
            enabledField.setAccessible(true);
            enabledField.set(editor, false);
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Also called from init and from the watcher. Like setErrorBorder, it requests focus each
     * time.
     */
    public final void setNormalBorder()
    {
        setBackgroundResource(R.drawable.gray_border_shape_normal_padding);
        setPadding(padding, padding, padding, padding);
        setTextColor(ContextCompat.getColor(getContext(), R.color.login_button_color));
        requestFocus();
    }

    public void addDefaultTextWatcher()
    {
        this.addTextChangedListener(new ValidationTextWatcher());
    }

    @Override public boolean isSuggestionsEnabled()
    {
        return false;
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Runs on every touch-down before the default handling, so the insertion handle is off
            // for that touch.
            disableInsertionCursor();
        }
        return super.onTouchEvent(event);
    }

    public void setTextWatcher(TextChangeListener listener)
    {
        this.addTextChangedListener(new ValidationTextWatcher(listener));
    }

    public class ValidationTextWatcher implements TextWatcher
    {
        public TextChangeListener listener;

        /**
         * Creating a watcher clears validateFlag, so a red state set before the watcher was added
         * is not reset by the next edit.
         */
        public ValidationTextWatcher()
        {
            validateFlag = false;
        }

        public ValidationTextWatcher(TextChangeListener listener)
        {
            validateFlag = false;
            this.listener = listener;
        }

        /**
         * The listener sees the change first. Only then is the gray border restored, once, and the
         * flag cleared, so later edits skip the reset.
         */
        @Override public void afterTextChanged(Editable s)
        {
            if (listener != null)
            {
                listener.afterTextChanged(s);
            }
            if (validateFlag)
            {
                setNormalBorder();
                validateFlag = false;
            }
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            if (listener != null)
            {
                listener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (listener != null)
            {
                listener.onTextChanged(s, start, before, count);
            }
        }
    } // end inner class

    public void setValidateFlag(boolean validateFlag)
    {
        this.validateFlag = validateFlag;
    }

    /**
     * Returning false from onCreateActionMode cancels the action mode, so no copy or paste menu
     * appears. The remaining callbacks are then never reached.
     */
    public class NoOpActionModeCallback implements ActionMode.Callback
    {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {}
    }
}
