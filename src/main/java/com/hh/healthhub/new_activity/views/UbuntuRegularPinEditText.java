/*
 * Single-line entry box for a code of at most four characters, styled with a bordered background,
 * fixed padding and colors. It has no text selection, no long-press action menu and no
 * suggestions, and its insertion handle is turned off on each touch-down. applyStyle is the reset
 * point: initView calls it at startup, and the ForwardingTextWatcher added by setTextWatcher calls
 * it again after the next text change whenever validateFlag has been raised through
 * setValidateFlag, then lowers the flag. Callers' listeners receive every text change through that
 * same watcher.
 */
package com.hh.healthhub.new_activity.views;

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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.hh.healthhub.R;

import java.lang.reflect.Field;

import androidx.core.content.ContextCompat;
import unnamed.FontManager;

public class UbuntuRegularPinEditText extends AppCompatEditText {

	/**
	 * Padding in pixels for all four sides, set from 15 dp in initView before applyStyle reads it.
	 */
	public int padding;
	/**
	 * When true, the next afterTextChanged reapplies the normal style once and clears the flag;
	 * creating a ForwardingTextWatcher also clears it.
	 */
	public boolean validateFlag;

	public UbuntuRegularPinEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void initView() {
		// Must run before applyStyle, which passes padding to setPadding; otherwise every side
		// would get 0.
		padding = dpToPx(15);
		applyStyle();
		final Typeface fromAsset = FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Light.ttf");
		if (fromAsset != null) {
			setTypeface(fromAsset);
		}

		// Replaces any filters set from XML with one four-character limit, so input past the
		// fourth character is cut off.
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		setMaxLines(1);
		setHintTextColor(ContextCompat.getColor(getContext(), R.color.create_pin_grey_40));
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		setCursorVisible(true);
		setLongClickable(false);
		setTextIsSelectable(false);
		// Returning false from onCreateActionMode cancels the selection action mode, so no cut,
		// copy or paste menu appears.
		setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
	}

	public class NoOpActionModeCallback implements ActionMode.Callback {
		@Override
		public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
			return false;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode actionMode) {
		}

		@Override
		public boolean onActionItemClicked(ActionMode actionMode,
				MenuItem menuItem) {
			return false;
		}
	}

	public final void disableInsertionCursor() {
		try {//disable insertion controller
			// Reads TextView's private editor field by reflection and sets the editor's
			// insertion-controller flag to false. If either field is absent on the running
			// platform, the exception is swallowed and the view behaves as usual.
			Field editor = TextView.class.getDeclaredField("mEditor");
			editor.setAccessible(true);
			Object mEditor = editor.get(UbuntuRegularPinEditText.this);
			Field insertionControllerEnabledField = Class.forName("android.widget.Editor").getDeclaredField("mInsertionControllerEnabled");
			insertionControllerEnabledField.setAccessible(true);
			insertionControllerEnabledField.set(mEditor,false);
		} catch (Exception ignored) {
			//ignore the exception
		}
	}

	public final void applyStyle() {
		setBackgroundResource(R.drawable.gray_border_shape_normal_padding);
		setPadding(padding, padding, padding, padding);
		setTextColor(ContextCompat.getColor(getContext(), R.color.login_button_color));
		// Also takes focus, so every reapplication after validation moves focus back to this
		// field.
		requestFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// Runs on every touch-down before the superclass handles the touch, so the flag is
			// already off when the touch places the cursor.
			disableInsertionCursor();
		}
		return super.onTouchEvent(event);
	}

	public final int dpToPx(final int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 2.75 gives
		// 41.25 + 0.5 = 41.75, which becomes 41 pixels.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	public interface TextChangeListener {
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after);
		public void onTextChanged(CharSequence charSequence, int start, int before, int count);
		public void afterTextChanged(Editable editable);
	}

	/**
	 * Each call adds another watcher rather than replacing the previous one, and each new watcher
	 * clears validateFlag.
	 */
	public void setTextWatcher(final TextChangeListener textChangeListener) {
		addTextChangedListener(new ForwardingTextWatcher(textChangeListener));
	}

	public class ForwardingTextWatcher implements TextWatcher {

		public TextChangeListener listener;

		public ForwardingTextWatcher(final TextChangeListener listener) {
			validateFlag = false;
			this.listener = listener;
		}

		@Override
		public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
			if (listener != null) {
				listener.beforeTextChanged(charSequence, start, count, after);
			}
		}

		@Override
		public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
			if (listener != null) {
				listener.onTextChanged(charSequence, start, before, count);
			}
		}

		@Override
		public void afterTextChanged(final Editable editable) {
			// The caller's callback runs before the style reset below.
			if (listener != null) {
				listener.afterTextChanged(editable);
			}

			if (validateFlag) {
				applyStyle();
				validateFlag = false;
			}
		}
	}

	@Override
	public boolean isSuggestionsEnabled() {
		// Reporting false stops the text view from offering its suggestion pop-up for this field.
		return false;
	}

	public void setValidateFlag(boolean validateFlag) {
		this.validateFlag = validateFlag;
	}
}
