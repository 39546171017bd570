/*
 * Wraps a single EditText child in a FrameLayout and floats a small label above it that shows the
 * field's hint while the field holds text. Each constructor builds that label first. The
 * overridden addView then pushes the EditText to the bottom with a top margin sized to the label,
 * and setEditText wires the field's text and focus listeners. Text changes drive setShowHint,
 * which slides the label in or out with a translationY animation, while focus changes drive
 * updateHintColor. The remaining public methods forward styling, input type, enabled state, tag
 * and background to the field, restoring its captured background when transparency is turned off.
 */
package com.galsavik.ds.input;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AttrResourceIds;
import unnamed.ColorResolver;
import unnamed.DimenIds2;
import unnamed.StyleIds;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputLayout extends FrameLayout {
    @NotNull
    public static final Companion companion = new Companion(null);
    @Nullable
    public EditText editText;
    @Nullable
    public TextView hintView;
    @Nullable
    public Context context;
    @Nullable
    public Drawable backgroundDrawable;
    @Nullable
    private AnimatorSet hintAnimator;

    /**
     * Builds the label right after the superclass constructor, before any inflated child reaches
     * addView, which reads the label's text size and padding.
     */
    public TextInputLayout(@NotNull Context context, @NotNull AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initHintView();
    }

    /**
     * Same setup as the two-argument constructor, with a default style attribute.
     */
    public TextInputLayout(@NotNull Context context, @NotNull AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        initHintView();
    }

    /**
     * Run from a constructor, editText is still null, so only the label receives the Body_S
     * appearance here; setInputType applies it to the field later.
     */
    public final void initHintView() {
        this.hintView = new TextView(this.context);
        // Only left padding is set; top and bottom stay 0, so the field's top margin in addView
        // comes out as just the label's text size.
        this.hintView.setPadding(this.getResources().getDimensionPixelSize(DimenIds2.size_radius_small), 0, 0, 0);

        TextView hint = this.hintView;
        if (hint != null) {
            hint.setMaxLines(1);
        }

        EditText field;
        // The Context-taking setTextAppearance is the form available before API 23, the
        // single-argument one from 23 on. The label must get Body_S before the field is added,
        // because addView sizes the margin from the label's text size.
        if (Build.VERSION.SDK_INT < 23) {
            hint = this.hintView;
            if (hint != null) {
                hint.setTextAppearance(this.context, StyleIds.TextAppearance_Body_S);
            }

            field = this.editText;
            if (field != null) {
                field.setTextAppearance(this.context, StyleIds.TextAppearance_Body_S);
            }
        } else {
            hint = this.hintView;
            if (hint != null) {
                hint.setTextAppearance(StyleIds.TextAppearance_Body_S);
            }

            field = this.editText;
            if (field != null) {
                field.setTextAppearance(StyleIds.TextAppearance_Body_S);
            }
        }

        hint = this.hintView;
        if (hint != null) {
            // INVISIBLE, not GONE, so the hint keeps its measured height. setShowHint
            // derives its slide offset from that height.
            hint.setVisibility(View.INVISIBLE);
        }

        // Wraps its content in both width and height.
        this.addView(this.hintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null or EditText child is accepted once, repositioned and wired through setEditText; any
     * other child, including the label, passes through unchanged. A second EditText throws
     * IllegalArgumentException before anything is added.
     */
    @Override
    public void addView(@Nullable View child, @Nullable ViewGroup.LayoutParams params) {
        if (child == null || child instanceof EditText) {
            if (this.editText != null) {
                throw new IllegalArgumentException("Can only have one Edittext subview");
            }

            // Null params throw here instead of falling back to defaults.
            Intrinsics.checkNotNull(params);
            // Gravity and top margin are overwritten below, so values the caller gave for these
            // are lost.
            FrameLayout.LayoutParams editTextParams = new FrameLayout.LayoutParams(params);
            // The field sits at the bottom and the hint keeps the top-left
            // corner.
            editTextParams.gravity = Gravity.BOTTOM;
            // Leave room above the field for the floating hint.
            TextView hint = this.hintView;
            Float textSize = hint != null ? hint.getTextSize() : null;
            Intrinsics.checkNotNull(textSize);
            int textSizePx = (int) textSize.floatValue();
            hint = this.hintView;
            Integer paddingBottom = hint != null ? hint.getPaddingBottom() : null;
            Intrinsics.checkNotNull(paddingBottom);
            // Top margin is the label text size truncated to int plus its bottom and top padding;
            // for example, a 42.5 px text size with zero vertical padding gives 42 + 0 + 0 = 42
            // px.
            int margin = textSizePx + paddingBottom.intValue();
            hint = this.hintView;
            Integer paddingTop = hint != null ? hint.getPaddingTop() : null;
            Intrinsics.checkNotNull(paddingTop);
            editTextParams.topMargin = margin + paddingTop.intValue();
            // Wired before super.addView, so listeners and the captured background are in place
            // when the field is attached.
            this.setEditText((EditText) child);
            params = editTextParams;
        }

        super.addView(child, params);
    }

    /**
     * Each text change calls setShowHint with whether the text is now non-empty; focus changes
     * recolour the label.
     */
    private final void setEditText(EditText editText) {
        this.editText = editText;
        EditText field = this.editText;
        if (field != null) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(@NotNull Editable s) {
                    TextInputLayout.this.setShowHint(!TextUtils.isEmpty(s));
                }
            });
        }

        field = this.editText;
        if (field != null) {
            // A view keeps one focus listener, so this replaces any set earlier, and one set on
            // the field later would stop updateHintColor from running.
            field.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    TextInputLayout.this.updateHintColor(hasFocus);
                }
            });
        }

        TextView hint = this.hintView;
        if (hint != null) {
            EditText current = this.editText;
            // The label copies the field's hint once here; setHintText keeps both in step
            // afterwards.
            hint.setText(current != null ? current.getHint() : null);
        }

        hint = this.hintView;
        if (hint != null) {
            Context viewContext = this.getContext();
            // Starts in the Grey100 colour that updateHintColor uses for a focused field.
            hint.setTextColor(Color.parseColor(ColorResolver.getColorHex(viewContext, AttrResourceIds.colorPrimaryGrey100)));
        }

        field = this.editText;
        // A field that already has text shows the label at once, without a slide, since no text
        // change will call setShowHint for it.
        if (!TextUtils.isEmpty(field != null ? field.getText() : null)) {
            hint = this.hintView;
            if (hint != null) {
                hint.setVisibility(View.VISIBLE);
            }
        }

        field = this.editText;
        this.backgroundDrawable = field != null ? field.getBackground() : null;
    }

    /**
     * The first argument goes to the right slot and the second to the left:
     * setCompoundDrawablesWithIntrinsicBounds takes absolute left, top, right, bottom, so the
     * sides do not flip in right-to-left layouts.
     */
    public final void setCompoundDrawables(@Nullable Drawable endDrawable, @Nullable Drawable startDrawable) {
        EditText field = this.editText;
        if (field != null) {
            field.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, endDrawable, null);
        }

        field = this.editText;
        if (field != null) {
            Context ownContext = this.context;
            Intrinsics.checkNotNull(ownContext);
            // The gap between text and drawables is size_spacing_xs, applied even when both
            // drawables are null.
            field.setCompoundDrawablePadding(ownContext.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xs));
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private final void setShowHint(final boolean show) {
        AnimatorSet animatorSet = null;
        Integer offset = null;
        if (this.hintAnimator != null) {
            // Ending a running slide applies its final visibility before the state is read.
            this.hintAnimator.cancel();
            this.hintAnimator = null;
        }
        TextView hint = this.hintView;
        Boolean isVisible = hint != null ? hint.getVisibility() == View.VISIBLE : null;

        Intrinsics.checkNotNull(isVisible);
        if (isVisible && !show) {
            // Slide the hint down before hiding it.
            animatorSet = new AnimatorSet();
            TextView target = this.hintView;
            Intrinsics.checkNotNull(target);
            float[] values = new float[2];
            values[0] = 0.0F;
            TextView current = this.hintView;
            if (current != null) {
                offset = current.getHeight() / 8;
            }
            Intrinsics.checkNotNull(offset);
            values[1] = offset.intValue();
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", values);
            animatorSet.playTogether(animator);
        } else {
            hint = this.hintView;
            Boolean wasVisible = hint != null ? hint.getVisibility() == View.VISIBLE : null;
            Intrinsics.checkNotNull(wasVisible);
            if (!wasVisible && show) {
                // Slide the hint back up into place while showing it.
                animatorSet = new AnimatorSet();
                TextView target = this.hintView;
                float[] values = new float[2];
                if (target != null) {
                    offset = target.getHeight() / 8;
                }
                Intrinsics.checkNotNull(offset);
                values[0] = offset.intValue();
                values[1] = 0.0F;
                ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", values);
                animatorSet.playTogether(animator);
            }
        }

        if (animatorSet != null) {
            // Making the label visible at start lets the show slide be seen; at end the requested
            // state is applied, 4 being View.INVISIBLE.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(@NotNull Animator animation) {
                    super.onAnimationStart(animation);
                    TextView view = TextInputLayout.this.hintView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(@NotNull Animator animation) {
                    super.onAnimationEnd(animation);
                    TextView view = TextInputLayout.this.hintView;
                    if (view != null) {
                        view.setVisibility(show ? View.VISIBLE : 4);
                    }
                }
            });
            // Stored so a text change during the slide cancels it first.
            this.hintAnimator = animatorSet;
            // No duration is set, so the animator default applies.
            animatorSet.start();
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void updateHintColor(boolean isFocused) {
        if (isFocused) {
            TextView hint = this.hintView;
            Boolean isVisible = hint != null ? hint.getVisibility() == View.VISIBLE : null;

            Intrinsics.checkNotNull(isVisible);
            if (isVisible) {
                hint = this.hintView;
                if (hint == null) {
                    return;
                }
                Context viewContext = this.getContext();
                hint.setTextColor(Color.parseColor(ColorResolver.getColorHex(viewContext, AttrResourceIds.colorPrimaryGrey100)));
                return;
            }
        }

        TextView hint = this.hintView;
        Boolean isVisible = hint != null ? hint.getVisibility() == View.VISIBLE : null;
        Intrinsics.checkNotNull(isVisible);
        if (isVisible) {
            hint = this.hintView;
            if (hint != null) {
                Context viewContext = this.getContext();
                hint.setTextColor(Color.parseColor(ColorResolver.getColorHex(viewContext, AttrResourceIds.colorPrimaryGrey80)));
            }
        }
    }

    /**
     * Sets the same text on the field's own hint and on the label, keeping the two matched.
     */
    public final void setHintText(@NotNull String text) {
        EditText field = this.editText;
        if (field != null) {
            field.setHint(text);
        }

        TextView hint = this.hintView;
        if (hint != null) {
            hint.setText(text);
        }
    }

    /**
     * After the input type changes, reapplies Body_S and the Grey100 text colour to the field,
     * with the same API 23 split as initHintView. Does nothing before a field is attached.
     */
    public final void setInputType(int inputType) {
        EditText field = this.editText;
        if (field != null) {
            field.setInputType(inputType);
        }

        if (Build.VERSION.SDK_INT < 23) {
            field = this.editText;
            if (field != null) {
                field.setTextAppearance(this.context, StyleIds.TextAppearance_Body_S);
            }

            field = this.editText;
            if (field != null) {
                Context viewContext = this.getContext();
                field.setTextColor(Color.parseColor(viewContext != null ? ColorResolver.getColorHex(viewContext, AttrResourceIds.colorPrimaryGrey100) : null));
            }
        } else {
            field = this.editText;
            if (field != null) {
                field.setTextAppearance(StyleIds.TextAppearance_Body_S);
            }

            field = this.editText;
            if (field != null) {
                Context viewContext = this.getContext();
                field.setTextColor(Color.parseColor(viewContext != null ? ColorResolver.getColorHex(viewContext, AttrResourceIds.colorPrimaryGrey100) : null));
            }
        }
    }

    @Nullable
    public final EditText getEditText() {
        return this.editText;
    }

    /**
     * Disabled fields are drawn at 30% opacity, enabled ones fully opaque.
     */
    public final void setEditTextEnabled(boolean isEnabled) {
        EditText field;
        if (isEnabled) {
            field = this.editText;
            if (field != null) {
                field.setEnabled(isEnabled);
            }

            field = this.editText;
            if (field != null) {
                field.setAlpha(1.0F);
            }
        } else {
            field = this.editText;
            if (field != null) {
                field.setEnabled(isEnabled);
            }

            field = this.editText;
            if (field != null) {
                field.setAlpha(0.3F);
            }
        }
    }

    /**
     * Only stores the drawable; it reaches the field the next time setBackgroundTransparent(false)
     * runs.
     */
    public final void setBackGroundState(@Nullable Drawable drawable) {
        this.backgroundDrawable = drawable;
    }

    /**
     * True clears the field to a transparent colour; false restores backgroundDrawable, which is
     * null if the field had no background. Both first pass the flag to
     * ColorResolver.updateTransparentState.
     */
    public final void setBackgroundTransparent(boolean isTransparent) {
        EditText field;
        if (isTransparent) {
            field = this.editText;
            if (field != null) {
                ColorResolver.updateTransparentState(field, true);
            }

            field = this.editText;
            if (field != null) {
                field.setBackgroundColor(ContextCompat.getColor(this.getContext(), android.R.color.transparent));
            }
        } else {
            field = this.editText;
            if (field != null) {
                ColorResolver.updateTransparentState(field, false);
            }

            field = this.editText;
            if (field != null) {
                field.setBackground(this.backgroundDrawable);
            }
        }
    }

    /**
     * Overloads View.setTag(Object) rather than overriding it: a String argument tags the field,
     * while an Object-typed argument still tags this layout.
     */
    public final void setTag(@NotNull String tag) {
        EditText field = this.editText;
        if (field != null) {
            field.setTag(tag);
        }
    }

    /**
     * Holds no state; the marker constructor just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
