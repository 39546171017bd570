/*
 * Wraps a single TextArea in a FrameLayout with a floating label that appears above it once the
 * text is non-empty. Each constructor stores the context and calls createLabel, which adds a
 * hidden one-line TextView. When the TextArea child arrives through addView, it is pinned to the
 * bottom with a top margin sized to the label, and setEditText attaches a TextWatcher and a focus
 * listener. Text changes reach setShowHint, which slides and fades the label in or out, and focus
 * changes reach updateLabelColor. These calls share the label, the TextArea, the running hide
 * animation and the saved background.
 */
package com.galsavik.ds.textarea;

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

public final class TextAreaInputLayout extends FrameLayout {

    /**
     * Holds the background the TextArea had when it was attached, or one given through
     * setBackGroundState; setTransparentBackground(false) puts it back, and null removes the
     * background.
     */
    @Nullable
    public Drawable savedBackground;

    @Nullable
    public TextArea editText;

    @Nullable
    public Context context;

    @Nullable
    public TextView labelView;

    /**
     * Only the hide animation is stored here, so a show can cancel a hide that is still running.
     */
    @Nullable
    private AnimatorSet hideAnimator;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Goes through the TextArea, so its TextWatcher fires and the label animates to match; does
     * nothing before a TextArea has been added.
     */
    public final void setText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.editText != null) {
            this.editText.setText(text);
        }
    }

    /**
     * The label is created here, before any inflated child is added, because addView reads its
     * text size and padding.
     */
    public TextAreaInputLayout(@NotNull Context context, @NotNull AttributeSet attr) {
        super(context, attr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attr, "attr");
        this.context = context;
        this.createLabel();
    }

    /**
     * Called from addView for the TextArea child; it wires the listeners and syncs the label's
     * text, color and visibility with what the TextArea already holds.
     */
    private final void setEditText(final TextArea editText) {
        TextArea layout = this.editText = editText;
        if (layout != null) {
            layout.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(@NotNull Editable s) {
                    Intrinsics.checkNotNullParameter(s, "s");
                    // Non-empty text asks for the label and empty text asks to hide it;
                    // setShowHint ignores requests that match the current state.
                    TextAreaInputLayout.access$updateHintVisibility(TextAreaInputLayout.this, !TextUtils.isEmpty(s));
                }

                @Override
                public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }

                @Override
                public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }
            });
        }

        if (this.editText != null) {
            this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View v, boolean hasFocus) {
                    TextAreaInputLayout.access$handleFocusChange(TextAreaInputLayout.this, v, hasFocus);
                }
            });
        }

        // The label shows the TextArea's hint, so the hint stays readable above the field after
        // typing hides it in the TextArea.
        if (this.labelView != null) {
            TextView label = this.labelView;
            layout = this.editText;
            label.setText(layout != null ? layout.getHint() : null);
        }

        // A newly attached label starts in colorPrimaryGrey100, the same color updateLabelColor
        // gives it on focus.
        if (this.labelView != null) {
            TextView label = this.labelView;
            Context viewContext = this.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            label.setTextColor(Color.parseColor(ColorResolver.c(viewContext, AttrResourceIds.colorPrimaryGrey100)));
        }

        // Text present before attachment never reaches the TextWatcher, so the label is shown at
        // once, without animation.
        if (!TextUtils.isEmpty(this.editText != null ? this.editText.getText() : null)) {
            if (this.labelView != null) {
                this.labelView.setVisibility(View.VISIBLE);
            }
        }

        this.savedBackground = this.editText != null ? this.editText.getBackground() : null;
    }

    /**
     * Tags the TextArea, not this layout; a call with a non-String argument resolves to
     * View.setTag(Object) and tags the layout instead.
     */
    public final void setTag(@NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (this.editText != null) {
            this.editText.setTag(tag);
        }
    }

    /**
     * Animates the label only on a change of state: a visible label with show false is hidden, and
     * a hidden label with show true is shown; the other two cases start nothing. labelView must
     * exist, or the null checks throw.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private final void setShowHint(final boolean show) {
        Boolean labelVisible;
        AnimatorSet animatorSetShutter2 = null;
        // Cancelling a running hide lets its end listener set the label INVISIBLE, so the check
        // below sees it hidden and builds the show animation; otherwise the label would still read
        // VISIBLE and end up hidden.
        if (show && this.hideAnimator != null && this.hideAnimator.isRunning()) {
            this.hideAnimator.cancel();
        }
        if (this.labelView == null) {
            labelVisible = null;
        } else {
            // An INVISIBLE label counts as hidden.
            labelVisible = this.labelView.getVisibility() == View.VISIBLE;
        }
        Intrinsics.checkNotNull(labelVisible);
        if (labelVisible && !show) {
            AnimatorSet animatorSetShutter = new AnimatorSet();
            // To hide, the label slides down by an eighth of its height, using integer division (a
            // 50 px label moves from 0 to 6 px), while alpha goes from 1 to 0.
            ObjectAnimator iconRotation = ObjectAnimator.ofFloat(this.labelView, "translationY", new float[]{0.0F, (float) (this.labelView.getHeight() / 8)});
            Intrinsics.checkNotNullExpressionValue(iconRotation, "ofFloat(\n               …!.toFloat()\n            )");
            ObjectAnimator labelFade = ObjectAnimator.ofFloat(this.labelView, "alpha", new float[]{1.0F, 0.0F});
            Intrinsics.checkNotNullExpressionValue(labelFade, "ofFloat(labelTextView, \"alpha\", ALPHA1F, ALPHA0F)");
            animatorSetShutter.playTogether(new Animator[]{iconRotation, labelFade});
            animatorSetShutter2 = animatorSetShutter;
            this.hideAnimator = animatorSetShutter;
        } else {
            Boolean visibleNow = this.labelView == null ? null : this.labelView.getVisibility() == 0;
            Intrinsics.checkNotNull(visibleNow);
            // To show, the label slides from the same offset back to 0 while fading in.
            if (!visibleNow && show) {
                AnimatorSet animatorSetShutter = new AnimatorSet();
                ObjectAnimator slideUp = ObjectAnimator.ofFloat(this.labelView, "translationY", new float[]{(float) (this.labelView.getHeight() / 8), 0.0F});
                Intrinsics.checkNotNullExpressionValue(slideUp, "ofFloat(\n               …(), ALPHA0F\n            )");
                ObjectAnimator labelFadeIn = ObjectAnimator.ofFloat(this.labelView, "alpha", new float[]{0.0F, 1.0F});
                animatorSetShutter.playTogether(new Animator[]{slideUp, labelFadeIn});
                animatorSetShutter2 = animatorSetShutter;
            }
        }

        // One listener serves both directions: the label is made VISIBLE at the start so the fade
        // can be seen, and at the end it is left VISIBLE or INVISIBLE according to show.
        if (animatorSetShutter2 != null) {
            animatorSetShutter2.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(@NotNull Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    super.onAnimationStart(animation);
                    if (labelView != null) {
                        labelView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(@NotNull Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    super.onAnimationEnd(animation);
                    if (labelView != null) {
                        View label = labelView;
                        // INVISIBLE keeps the label's space and
                        // height, so the text area does not shift.
                        int hideShowVisibility = show ? View.VISIBLE : View.INVISIBLE;
                        label.setVisibility(hideShowVisibility);
                    }
                }
            });
            animatorSetShutter2.start();
        }

    }

    @Override
    public void addView(@Nullable View child, @Nullable ViewGroup.LayoutParams params) {
        // A TextArea child gets special layout params; every other child, the label included, goes
        // straight to FrameLayout.
        boolean isTextArea = child == null ? true : child instanceof TextArea;
        if (isTextArea) {
            int hasEditText;
            if (editText != null) {
                hasEditText = 1;
            } else {
                hasEditText = 0;
            }

            // A second TextArea is rejected while the first is still held in editText.
            if (hasEditText != 0) {
                String message = "Can only have one Edittext subview".toString();
                throw new IllegalArgumentException(message);
            }

            // params must be non-null, since they are copied into new FrameLayout params.
            Intrinsics.checkNotNull(params);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params);
            // Gravity.BOTTOM keeps the text area below the label at the top.
            layoutParams.gravity = Gravity.BOTTOM;
            // Leave room above the text area for the floating label.
            int textSize = (int) labelView.getTextSize();
            int paddingBottom = labelView.getPaddingBottom();
            // With createLabel's zero top and bottom padding, a label text size of 42 px gives a
            // topMargin of 42 + 0 + 0 = 42.
            layoutParams.topMargin = textSize + paddingBottom + labelView.getPaddingTop();
            params = layoutParams;
            // setEditText runs before super.addView, so the listeners are attached before the
            // child joins the hierarchy.
            this.setEditText((TextArea) child);
        }
        super.addView(child, params);
    }

    /**
     * Disabling also dims the TextArea to 30% opacity, and enabling restores full opacity; the
     * label is left unchanged.
     */
    public final void setEnabledState(boolean enabled) {
        if (enabled) {
            if (this.editText != null) {
                this.editText.setEnabled(enabled);
            }
            if (this.editText != null) {
                this.editText.setAlpha(1.0F);
            }
        } else {
            if (this.editText != null) {
                this.editText.setEnabled(enabled);
            }
            if (this.editText != null) {
                this.editText.setAlpha(0.3F);
            }
        }
    }



    /**
     * Keeps the label text equal to the hint, as setEditText does when the TextArea is attached.
     */
    public final void setHint(@NotNull String hint) {
        Intrinsics.checkNotNullParameter(hint, "hint");
        if (editText != null) {
            editText.setHint(hint);
        }
        if (labelView != null) {
            labelView.setText(hint);
        }
    }

    /**
     * True paints the TextArea background transparent; false restores savedBackground, which is
     * the drawable captured in setEditText or set through setBackGroundState.
     */
    public final void setTransparentBackground(boolean isTransparent) {
        if (isTransparent) {
            if (editText != null) {
                ColorResolver.e(editText, true);
            }
            if (editText != null) {
                editText.setBackgroundColor(ContextCompat.getColor(this.getContext(), android.R.color.transparent));
            }
        } else {
            if (editText != null) {
                ColorResolver.e(editText, false);
            }
            if (editText != null) {
                editText.setBackground(savedBackground);
            }
        }
    }

    /**
     * Changes color only while the label is VISIBLE: focus gives colorPrimaryGrey100 and losing
     * focus gives colorPrimaryGrey80. A focused but hidden label falls through to the second
     * check, which also finds it hidden, so it keeps its last color when it later appears.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public final void updateLabelColor(boolean hasFocus) {
        Boolean labelVisible;
        Context context;
        int textColor;
        if (hasFocus) {
            if (labelView == null) {
                labelVisible = null;
            } else {
                labelVisible = this.labelView.getVisibility() == 0;
            }
            Intrinsics.checkNotNull(labelVisible);

            if (labelVisible) {
                if (labelView == null) {
                    return;
                }
                context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                textColor = Color.parseColor(ColorResolver.c(context, AttrResourceIds.colorPrimaryGrey100));
                labelView.setTextColor(textColor);
                return;
            }
        }

        if (labelView == null) {
            labelVisible = null;
        } else {
            labelVisible = this.labelView.getVisibility() == 0;
        }
        Intrinsics.checkNotNull(labelVisible);

        if (labelVisible) {
            if (labelView != null) {
                context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                textColor = Color.parseColor(ColorResolver.c(context, AttrResourceIds.colorPrimaryGrey80));

                labelView.setTextColor(textColor);
            }
        }
    }

    /**
     * Builds the one-line label with left padding from DimenIds2.size_radius_small and no top or
     * bottom padding, then adds it to this layout.
     */
    public final void createLabel() {
        this.labelView = new TextView(this.context);
        int spacing = this.getResources().getDimensionPixelSize(DimenIds2.size_radius_small);
        this.labelView.setPadding(spacing, 0, 0, 0);
        this.labelView.setMaxLines(1);

        // The int-only setTextAppearance exists from API 23; older versions need the Context
        // overload.
        if (Build.VERSION.SDK_INT < 23) {
            this.labelView.setTextAppearance(this.context, StyleIds.TextAppearance_Body_S);
            if (this.editText != null) {
                this.editText.setTextAppearance(this.context, StyleIds.TextAppearance_Body_S);
            }
        } else {
            this.labelView.setTextAppearance(StyleIds.TextAppearance_Body_S);
            if (this.editText != null) {
                this.editText.setTextAppearance(StyleIds.TextAppearance_Body_S);
            }
        }

        if (this.labelView != null) {
            // Starting INVISIBLE means the first non-empty text runs the show animation, while the
            // label still takes up its height in the layout.
            this.labelView.setVisibility(INVISIBLE);
        }
        // Wraps its content in both width and height.
        this.addView(this.labelView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same setup as the two-argument constructor, with a default style attribute.
     */
    public TextAreaInputLayout(@NotNull Context context, @NotNull AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attr, "attr");
        this.context = context;
        this.createLabel();
    }

    public static final TextView access$getLabelView(TextAreaInputLayout layout) {
        return layout.labelView;
    }

    /**
     * Static bridges that the anonymous listeners in setEditText use to reach setShowHint and
     * updateLabelColor.
     */
    public static final void access$updateHintVisibility(TextAreaInputLayout layout, boolean show) {
        layout.setShowHint(show);
    }

    public static final void access$handleFocusChange(TextAreaInputLayout layout, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(layout, "this$0");
        layout.updateLabelColor(hasFocus);
    }

    @Nullable
    public final TextArea getEditText() {
        return editText;
    }

    /**
     * Replaces the drawable that setTransparentBackground(false) restores.
     */
    public final void setBackGroundState(@Nullable Drawable savedBackground) {
        this.savedBackground = savedBackground;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
