/*
 * Builds one cell of a code input: a FrameLayout holding a centred TextView for the character,
 * with a thin View along the bottom as an underline. The constructors read the InputCode styled
 * attributes and pass them to buildLayout, which creates both children and picks the starting
 * underline colour from the state attribute. setStatusColor and setLocked later change only the
 * stored colours, while setViewState applies colours to the text, underline and cell background,
 * so a new colour shows at the next setViewState call. setText shows the value directly, or shows
 * a fixed placeholder when masked.
 */
package com.galsavik.ds.inputcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AttrResourceIds;
import unnamed.BadgeAttrs;
import unnamed.ColorResolver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimensionUtils;
import unnamed.DrawableIds2;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class PinItemView extends FrameLayout {
  /**
   * Grey80 after buildLayout. It becomes transparent after setLocked(FOURTH_STATUS) and can also
   * be set through setInActiveColor.
   */
  public int inactiveColor;
  @Nullable
  public View underlineView;
  /**
   * Underline colour used by setViewState(1). It is chosen from the state attribute in buildLayout
   * and replaced by setStatusColor or setLocked.
   */
  public int activeColor;
  /**
   * In masked mode, the text view gets zeroBackground for the value "0" and pinBackground for any
   * other value.
   */
  public int zeroBackground;
  public int pinBackground;
  public int activeBackground;
  public int defaultBackground;
  /**
   * When true, setText never shows the real value. buildLayout resets it to false.
   */
  public boolean masked;
  @NotNull
  public static final PinItemView.Companion companion = new PinItemView.Companion((DefaultConstructorMarker)null);
  @Nullable
  public TextView textView;

  @SuppressLint({"ResourceType"})
  public final void buildLayout(TypedArray typedArray) {
    DimensionUtils dimensionUtils = DimensionUtils.INSTANCE;
    Context context = this.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    // 2 dp in pixels. It becomes the underline height, truncated to a whole pixel count when the
    // underline's layout params are built.
    float underLineHeight = dimensionUtils.toPx(context, 2.0F);
    dimensionUtils = DimensionUtils.INSTANCE;
    context = this.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    float textSizeFloat = dimensionUtils.toPx(context, 24.0F);
    context = this.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    // Resolves the grey80 attribute to a colour string and parses it into the digit colour.
    // Color.parseColor throws IllegalArgumentException if the string is not a colour format it
    // accepts.
    String textSize = ColorResolver.resolve(context, AttrResourceIds.colorPrimaryGrey80);
    int textColor = Color.parseColor(textSize);
    this.masked = false;
    this.pinBackground = DrawableIds2.bg_pin;
    this.zeroBackground = ContextCompat.getColor(this.getContext(), android.R.color.transparent);
    this.defaultBackground = ContextCompat.getColor(this.getContext(), android.R.color.transparent);
    this.activeBackground = this.defaultBackground;
    // The attribute defaults to 0 when absent. Both 0 and any unmatched value give colorPrimary50,
    // while the three status constants give success, error and warning colours. The same int
    // variable is then reused to hold the parsed colour.
    int state = typedArray.getInteger(BadgeAttrs.InputCode_state, 0);
    Context stateContext;
    String colorHex;
    if (state == 0) {
      stateContext = this.getContext();
      Intrinsics.checkNotNullExpressionValue(stateContext, "context");
      colorHex = ColorResolver.resolve(stateContext, AttrResourceIds.colorPrimary50);
      state = Color.parseColor(colorHex);
    } else if (state == InputCode.Companion.getFIRST_STATUS()) {
      stateContext = this.getContext();
      Intrinsics.checkNotNullExpressionValue(stateContext, "context");
      colorHex = ColorResolver.resolve(stateContext, AttrResourceIds.colorFeedbackSuccess50);
      state = Color.parseColor(colorHex);
    } else if (state == InputCode.Companion.getSECOND_STATUS()) {
      stateContext = this.getContext();
      Intrinsics.checkNotNullExpressionValue(stateContext, "context");
      colorHex = ColorResolver.resolve(stateContext, AttrResourceIds.colorFeedbackError50);
      state = Color.parseColor(colorHex);
    } else if (state == InputCode.Companion.getTHIRD_STATUS()) {
      stateContext = this.getContext();
      Intrinsics.checkNotNullExpressionValue(stateContext, "context");
      colorHex = ColorResolver.resolve(stateContext, AttrResourceIds.colorFeedbackWarning50);
      state = Color.parseColor(colorHex);
    } else {
      state = Color.parseColor(ColorResolver.resolve(this.getContext(), AttrResourceIds.colorPrimary50));
    }

    // Only the field is set here. The underline view created below has no background until
    // setViewState runs.
    this.activeColor = state;
    stateContext = this.getContext();
    Intrinsics.checkNotNullExpressionValue(stateContext, "context");
    colorHex = ColorResolver.resolve(stateContext, AttrResourceIds.colorPrimaryGrey80);
    this.inactiveColor = Color.parseColor(colorHex);
    this.setBackgroundResource(ContextCompat.getColor(this.getContext(), android.R.color.transparent));
    // The text fills the cell, centred.
    FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    textParams.gravity = Gravity.CENTER;
    TextView newTextView = new TextView(this.getContext());
    newTextView.setGravity(Gravity.CENTER);
    newTextView.setTextColor(textColor);
    // textSizeFloat has already been converted to pixels.
    newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloat);
    this.textView = newTextView;
    this.addView(this.textView, textParams);
    // The cast truncates, so a fractional pixel height is rounded down.
    FrameLayout.LayoutParams underlineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)underLineHeight);
    // The underline sits at the bottom edge. Each margin is 2 raw pixels.
    underlineParams.gravity = Gravity.BOTTOM;
    underlineParams.leftMargin = (int)2.0F;
    underlineParams.rightMargin = (int)2.0F;
    underlineParams.bottomMargin = (int)2.0F;
    underlineParams.topMargin = (int)2.0F;
    View newUnderline = new View(this.getContext());
    this.underlineView = newUnderline;
    this.addView(newUnderline, underlineParams);
  }

  @SuppressLint({"CustomViewStyleable"})
  public final void readAttributes(AttributeSet attrs) {
    // buildLayout reads from the TypedArray before it is recycled. Recycling it earlier would
    // leave buildLayout reading a released array.
    TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, BadgeAttrs.InputCode);
    Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026s, R.styleable.InputCode)");
    this.buildLayout(typedArray);
    typedArray.recycle();
  }

  @SuppressLint({"ResourceType"})
  public final void setLocked(int viewState) {
    if (viewState == InputCode.Companion.getFOURTH_STATUS()) {
      this.setActiveColor(ContextCompat.getColor(this.getContext(), android.R.color.transparent));
      this.setInActiveColor(ContextCompat.getColor(this.getContext(), android.R.color.transparent));
    } else {
      Context context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      String colorHex = ColorResolver.resolve(context, AttrResourceIds.colorPrimary50);
      this.setActiveColor(Color.parseColor(colorHex));
      context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      colorHex = ColorResolver.resolve(context, AttrResourceIds.colorPrimaryGrey80);
      this.setInActiveColor(Color.parseColor(colorHex));
    }

  }

  private final void setActiveColor(int activeColor) {
    this.activeColor = activeColor;
  }

  public final void setInActiveColor(int inactiveColor) {
    this.inactiveColor = inactiveColor;
  }

  /**
   * Maps a status code to the active colour the same way buildLayout does, except that
   * FOURTH_STATUS gives transparent. For example, SECOND_STATUS resolves colorFeedbackError50.
   * Nothing is redrawn until setViewState(1) is called.
   */
  public final void setStatusColor(int state) {
    Context context;
    String colorHex;
    if (state == 0) {
      context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      colorHex = ColorResolver.resolve(context, AttrResourceIds.colorPrimary50);
      state = Color.parseColor(colorHex);
    } else if (state == InputCode.Companion.getFIRST_STATUS()) {
      context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      colorHex = ColorResolver.resolve(context, AttrResourceIds.colorFeedbackSuccess50);
      state = Color.parseColor(colorHex);
    } else if (state == InputCode.Companion.getSECOND_STATUS()) {
      context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      colorHex = ColorResolver.resolve(context, AttrResourceIds.colorFeedbackError50);
      state = Color.parseColor(colorHex);
    } else if (state == InputCode.Companion.getTHIRD_STATUS()) {
      context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      colorHex = ColorResolver.resolve(context, AttrResourceIds.colorFeedbackWarning50);
      state = Color.parseColor(colorHex);
    } else if (state == InputCode.Companion.getFOURTH_STATUS()) {
      state = ContextCompat.getColor(this.getContext(), android.R.color.transparent);
    } else {
      state = Color.parseColor(ColorResolver.resolve(this.getContext(), AttrResourceIds.colorPrimary50));
    }

    this.setActiveColor(state);
  }

  public final void setText(@NotNull String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    // Masked mode always displays "0" whatever the value. Only the text view's background tells a
    // "0" entry apart from any other entry.
    if (this.masked) {
      TextView label = this.textView;
      if (label != null) {
        label.setText("0");
      }

      if (Intrinsics.areEqual(value, "0")) {
        label = this.textView;
        if (label != null) {
          label.setBackgroundResource(this.zeroBackground);
        }
      } else {
        label = this.textView;
        if (label != null) {
          label.setBackgroundResource(this.pinBackground);
        }
      }
    } else {
      // Unmasked, the value is shown as given. A background set earlier in masked mode stays in
      // place.
      TextView label = this.textView;
      if (label != null) {
        label.setText(value);
      }
    }

  }

  /**
   * States 0 and 2 use fixed greys (grey100 and grey80 respectively) for both text and underline,
   * with the default background. State 1 keeps grey100 text but draws the underline in activeColor
   * over activeBackground. Any other value changes nothing.
   */
  public final void setViewState(int viewState) {
    String colorHex;
    switch(viewState) {
      case 0:
        TextView label = this.textView;
        if (label != null) {
          Context context = this.getContext();
          Intrinsics.checkNotNullExpressionValue(context, "context");
          String textColorHex = ColorResolver.resolve(context, AttrResourceIds.colorPrimaryGrey100);
          int textColor = Color.parseColor(textColorHex);
          label.setTextColor(textColor);
        }

        View underline = this.underlineView;
        if (underline != null) {
          Context context = this.getContext();
          Intrinsics.checkNotNullExpressionValue(context, "context");
          colorHex = ColorResolver.resolve(context, AttrResourceIds.colorPrimaryGrey100);
          int underLineColor = Color.parseColor(colorHex);
          underline.setBackgroundColor(underLineColor);
        }

        this.setBackgroundResource(this.defaultBackground);
        break;
      case 1:
        label = this.textView;
        if (label != null) {
          Context context = this.getContext();
          Intrinsics.checkNotNullExpressionValue(context, "context");
          String textColorHex = ColorResolver.resolve(context, AttrResourceIds.colorPrimaryGrey100);
          int textColor = Color.parseColor(textColorHex);
          label.setTextColor(textColor);
        }

        underline = this.underlineView;
        if (underline != null) {
          int underLineColor = this.activeColor;
          underline.setBackgroundColor(underLineColor);
        }

        this.setBackgroundResource(this.activeBackground);
        break;
      case 2:
        label = this.textView;
        if (label != null) {
          Context context = this.getContext();
          Intrinsics.checkNotNullExpressionValue(context, "context");
          colorHex = ColorResolver.resolve(context, AttrResourceIds.colorPrimaryGrey80);
          int textColor = Color.parseColor(colorHex);
          label.setTextColor(textColor);
        }

        underline = this.underlineView;
        if (underline != null) {
          Context context = this.getContext();
          Intrinsics.checkNotNullExpressionValue(context, "context");
          String underLineColorHex = ColorResolver.resolve(context, AttrResourceIds.colorPrimaryGrey80);
          int underLineColor = Color.parseColor(underLineColorHex);
          underline.setBackgroundColor(underLineColor);
        }

        this.setBackgroundResource(this.defaultBackground);
    }

  }

  /**
   * readAttributes runs inside the constructor, so textView and underlineView exist once
   * construction finishes.
   */
  public PinItemView(@NotNull Context contexts, @Nullable AttributeSet attrs) {
    super(contexts, attrs);
    Intrinsics.checkNotNullParameter(contexts, "context");
    this.readAttributes(attrs);
  }

  public PinItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    this.readAttributes(attrs);
  }

  /**
   * Has no members. The marker constructor only delegates to the no-argument one.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
