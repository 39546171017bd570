/*
 * Turns an EditText into a hidden numeric input: its text is drawn transparent, with no cursor and
 * no background, so digits are held by the field but this view does not show them. Each
 * constructor checks its non-null arguments and then calls initView. onSelectionChanged keeps a
 * collapsed caret at the end of the text, so each typed digit is appended.
 */
package com.galsavik.ds.inputcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import org.jetbrains.annotations.NotNull;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"AppCompatCustomView"})
public final class PinChildEditText extends EditText {
  public final void initView(Context context) {
    setCursorVisible(false);
    // Transparent text keeps the digits out of sight while the field still stores them.
    setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
    setBackgroundDrawable(null);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    setSelectAllOnFocus(true);
    setTextIsSelectable(true);
  }

  // Keeps the cursor pinned at the end of the text.
  @Override
  public void onSelectionChanged(int selStart, int selEnd) {
    Editable text = this.getText();
    if (text != null) {
      // Any selection other than a caret at the end is replaced. When the end-of-text selection
      // comes back through this method, it passes this check and goes to super, so the correction
      // settles after one round.
      if (selStart != text.length() || selEnd != text.length()) {
        setSelection(text.length(), text.length());
      } else {
        super.onSelectionChanged(selStart, selEnd);
      }
    } else {
      super.onSelectionChanged(selStart, selEnd);
    }

  }

  public PinChildEditText(@NotNull Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    this.initView(context);
  }

  public PinChildEditText(@NotNull Context context, @NotNull AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    this.initView(context);
  }

  public PinChildEditText(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    this.initView(context);
  }
}
