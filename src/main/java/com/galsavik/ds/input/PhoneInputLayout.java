/*
 * Lays out a floating label above a single PhoneEditText inside a FrameLayout. Each constructor
 * builds the label TextView first through initHintView, so the label already exists when the edit
 * child arrives through addView, for example during inflation. addView then pins that child to the
 * bottom with a top margin sized to the label, and setEditText wires its listeners. From then on,
 * text changes call setShowHint, which slides the label by an eighth of its height while showing
 * or hiding it, and focus changes call updateHintColor to switch the label between two theme
 * colors. The other public methods mostly forward enablement, background, hint, tag and icon
 * settings to the edit child, skipping it when none is attached yet.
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimenIds2;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StyleIds;

public final class PhoneInputLayout extends FrameLayout {
    @NotNull
    public static final Companion companion = new Companion(null);
    @Nullable
    public Context context;
    /**
     * Set by addView through setEditText; a second edit child is rejected there.
     */
    @Nullable
    public PhoneEditText editText;
    @Nullable
    public TextView hintView;
    /**
     * Background that setBackgroundTransparent(false) puts back. It is captured from the edit
     * child in setEditText and can be replaced through setBackGroundState.
     */
    @Nullable
    public Drawable defaultBackground;

    public PhoneInputLayout(@NotNull Context context, @NotNull AttributeSet attr) {
        super(context, attr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attr, "attr");
        this.context = context;
        // The label is created here, before any child is inflated, so addView can read its text
        // size and padding.
        initHintView();
    }

    /**
     * Called only from addView with the new edit child. Besides wiring the listeners, it copies
     * the edit's hint into the label and colors the label. If the edit already holds text, it
     * shows the label at once without animation. It also records the edit's current background.
     */
    private final void setEditText(PhoneEditText editText) {
        this.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }

                @Override
                public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }

                @Override
                public void afterTextChanged(@NotNull Editable s) {
                    Intrinsics.checkNotNullParameter(s, "s");
                    // Fires on every edit, but setShowHint animates only when the text switches
                    // between empty and non-empty. For example, typing a second character starts
                    // nothing because the label is already visible.
                    PhoneInputLayout.this.setShowHint(!TextUtils.isEmpty(s));
                }
            });
        }
        android.widget.EditText editText3 = this.editText;
        if (editText3 != null) {
            // Replaces any focus listener the edit had; focus changes here only recolor the label.
            editText3.setOnFocusChangeListener((v, hasFocus) -> {
                onEditFocusChanged(PhoneInputLayout.this, v, hasFocus);
            });
        }
        if (this.hintView != null) {
            android.widget.EditText editText4 = this.editText;
            TextView textView = this.hintView;
            if (textView != null) {
                CharSequence charSequence;
                if (editText4 == null) {
                    charSequence = null;
                } else {
                    charSequence = editText4.getHint();
                }
                // The label shows the edit's own hint text; setHintText later keeps both in step.
                textView.setText(charSequence);
            }
        }
        TextView textView2 = this.hintView;
        if (textView2 != null) {
            Context context = PhoneInputLayout.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView2.setTextColor(Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorPrimaryGrey100)));
        }
        android.widget.EditText editText2 = this.editText;
        if (!TextUtils.isEmpty(editText2 == null ? null : editText2.getText())) {
            TextView textView3 = this.hintView;
            if (textView3 != null) {
                // Text present at attach time, such as text set in XML, skips the animation path
                // and shows the label directly.
                textView3.setVisibility(View.VISIBLE);
            }
        }
        editText2 = this.editText;
        // Captured before any setBackgroundTransparent(true) call can replace the background with
        // a plain color.
        this.defaultBackground = editText2 != null ? editText2.getBackground() : null;
    }

    @SuppressLint("ObjectAnimatorBinding")
    private final void setShowHint(boolean show) {
        Boolean hintVisible;
        Boolean hintShown;
        Integer offset;
        AnimatorSet animatorSet = null;
        View view = this.hintView;
        if (view == null) {
            hintShown = null;
        } else {
            hintShown = view.getVisibility() == 0;
        }
        // Throws if the label is null, which the constructors rule out.
        Intrinsics.checkNotNull(hintShown);
        if (hintShown && !show) {
            animatorSet = new AnimatorSet();
            TextView textView = this.hintView;
            Intrinsics.checkNotNull(textView);
            String property = "translationY";
            float start = 0.0f;
            TextView textView2 = this.hintView;
            if (textView2 == null) {
                offset = null;
            } else {
                // Integer division: a label 48 px tall gives an offset of 6 px, and one 50 px tall
                // also gives 6.
                offset = textView2.getHeight() / 8;
            }
            Intrinsics.checkNotNull(offset);
            // The hide transition slides the label down from 0 to the offset.
            float[] values = new float[]{start, ((float)offset.intValue())};
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, property, values);
            Intrinsics.checkNotNullExpressionValue(objectAnimator, "ofFloat(\n               \u2026!.toFloat()\n            )");
            animatorSet.playTogether(objectAnimator);
        } else {
            View view2 = this.hintView;
            if (view2 == null) {
                hintVisible = null;
            } else {
                hintVisible = view2.getVisibility() == View.VISIBLE;
            }
            Intrinsics.checkNotNull(hintVisible);
            if (!hintVisible && show) {
                animatorSet = new AnimatorSet();
                TextView textView3 = this.hintView;
                float end = 0.0f;
                TextView textView4 = this.hintView;
                if (textView4 == null) {
                    offset = null;
                } else {
                    offset = textView4.getHeight() / 8;
                }
                Intrinsics.checkNotNull(offset);
                // The show transition slides the label back up from the offset to 0, which is
                // where a finished hide left it.
                float start = ((float)offset.intValue());
                float[] values = new float[]{start, end};
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView3, "translationY", values);
                Intrinsics.checkNotNullExpressionValue(objectAnimator, "ofFloat(\n               \u2026(), ALPHA0F\n            )");
                animatorSet.playTogether(objectAnimator);
            }
        }
        if (animatorSet != null) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(@NotNull Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    super.onAnimationStart(animation);
                    TextView textView = hintView;
                    if (textView != null) {
                        // A reveal needs the label visible for the slide to be seen; during a hide
                        // the label is already VISIBLE.
                        textView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(@NotNull Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    super.onAnimationEnd(animation);
                    TextView textView = hintView;
                    if (textView != null) {
                        // INVISIBLE rather than GONE, so the label keeps its layout space and
                        // the field below it does not jump. A field that has text again keeps it.
                        android.widget.EditText field = PhoneInputLayout.this.editText;
                        boolean hasText = field != null && !TextUtils.isEmpty(field.getText());
                        textView.setVisibility(show || hasText ? View.VISIBLE : View.INVISIBLE);
                        if (!show && hasText) {
                            textView.setTranslationY(0.0f);
                        }
                    }
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Bridge called by the focus listener that setEditText installs.
     */
    public static final void onEditFocusChanged(PhoneInputLayout layout, View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(layout, "this$0");
        layout.updateHintColor(hasFocus);
    }

    @Nullable
    public final PhoneEditText getEditText() {
        return this.editText;
    }

    /**
     * Only stores the drawable; it takes effect at the next setBackgroundTransparent(false).
     */
    public final void setBackGroundState(@Nullable Drawable background) {
        this.defaultBackground = background;
    }

    @Override
    public void addView(@Nullable View child, @Nullable ViewGroup.LayoutParams params) {
        ViewGroup.LayoutParams layoutParams;
        if (child == null ? true : child instanceof PhoneEditText) {
            // Throws IllegalArgumentException when an edit child is already attached.
            if ((this.editText == null ? 1 : 0) == 0) {
                String string = "Can only have one Edittext subview";
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(string.toString());
                throw illegalArgumentException;
            }
            // The edit child needs non-null params. It is pinned to the bottom.
            Intrinsics.checkNotNull(params);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(params);
            frameLayoutParams.gravity = Gravity.BOTTOM;
            TextView textView = this.hintView;
            Float textSize;
            if (textView == null) {
                textSize = null;
            } else {
                textSize = textView.getTextSize();
            }
            Intrinsics.checkNotNull(textSize);
            int size = (int) textSize.floatValue();
            TextView textView2 = this.hintView;
            Integer paddingBottom;
            if (textView2 == null) {
                paddingBottom = null;
            } else {
                paddingBottom = textView2.getPaddingBottom();
            }
            Intrinsics.checkNotNull(paddingBottom);
            int margin = size + paddingBottom.intValue();
            TextView textView3 = this.hintView;
            Integer paddingTop = null;
            if (textView3 != null) {
                paddingTop = textView3.getPaddingTop();
            }
            Intrinsics.checkNotNull(paddingTop);
            // Top margin is the label text size truncated to an int, plus its bottom and top
            // padding. initHintView sets only left padding, so a 42.6 px text size gives a margin
            // of 42.
            frameLayoutParams.topMargin = margin + paddingTop.intValue();
            // Listeners are wired before super.addView attaches the child.
            this.setEditText((PhoneEditText)child);
            layoutParams = frameLayoutParams;
        } else {
            layoutParams = params;
        }
        super.addView(child, layoutParams);
    }

    /**
     * A disabled edit is drawn at 0.33 opacity and is restored to 1 when enabled. Nothing happens
     * before an edit child exists.
     */
    public final void setInputEnabled(boolean enabled) {
        if (enabled) {
            android.widget.EditText editText = this.editText;
            if (editText != null) {
                editText.setEnabled(enabled);
            }
            android.widget.EditText editText2 = this.editText;
            if (editText2 != null) {
                editText2.setAlpha(1.0f);
            }
        } else if (!enabled) {
            android.widget.EditText editText = this.editText;
            if (editText != null) {
                editText.setEnabled(enabled);
            }
            android.widget.EditText editText2 = this.editText;
            if (editText2 != null) {
                editText2.setAlpha(0.33f);
            }
        }
    }

    /**
     * True applies the ColorResolver state for true and replaces the edit background with a
     * resource color, which drops the drawable. False applies the opposite state and puts
     * defaultBackground back.
     */
    public final void setBackgroundTransparent(boolean state) {
        if (state) {
            PhoneEditText phoneEditText = this.editText;
            if (phoneEditText != null) {
                ColorResolver.applyEditTextState(phoneEditText, true);
            }
            android.widget.EditText editText = this.editText;
            if (editText != null) {
                editText.setBackgroundColor(ContextCompat.getColor(this.getContext(), 17170445));
            }
        } else {
            PhoneEditText phoneEditText = this.editText;
            if (phoneEditText != null) {
                ColorResolver.applyEditTextState(phoneEditText, false);
            }
            android.widget.EditText editText = this.editText;
            if (editText != null) {
                editText.setBackground(this.defaultBackground);
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void updateHintColor(boolean hasFocus) {
        Boolean hintVisible;
        Boolean hintShown;
        View view;
        if (hasFocus) {
            view = this.hintView;
            if (view == null) {
                hintShown = null;
            } else {
                hintShown = view.getVisibility() == 0;
            }
            Intrinsics.checkNotNull(hintShown);
            if (hintShown == true) {
                TextView textView = this.hintView;
                if (textView != null) {
                    Context context = PhoneInputLayout.this.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    textView.setTextColor(Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorPrimaryGrey100)));
                }
                return;
            }
        }
        view = this.hintView;
        if (view == null) {
            hintVisible = null;
        } else {
            hintVisible = view.getVisibility() == 0;
        }
        Intrinsics.checkNotNull(hintVisible);
        if (hintVisible == true) {
            TextView textView = this.hintView;
            if (textView != null) {
                Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                textView.setTextColor(Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorPrimaryGrey80)));
            }
        }
    }

    /**
     * Builds the label with left padding, one line and the Body_S text appearance, starts it
     * invisible, and adds it at wrap-content size. It runs from the constructors while editText is
     * still null, so the edit-text appearance branches have no effect there.
     */
    public final void initHintView() {
        this.hintView = new TextView(this.context);
        TextView textView = this.hintView;
        if (textView != null) {
            textView.setPadding(this.getResources().getDimensionPixelSize(DimenIds2.size_radius_small), 0, 0, 0);
        }
        TextView textView3 = this.hintView;
        if (textView3 != null) {
            textView3.setMaxLines(1);
        }
        // Below API 23 only the Context overload of setTextAppearance is available.
        if (Build.VERSION.SDK_INT < 23) {
            TextView textView4 = this.hintView;
            if (textView4 != null) {
                Context context = this.context;
                int appearance = StyleIds.TextAppearance_Body_S;
                textView4.setTextAppearance(context, appearance);
            }
            android.widget.EditText editText = this.editText;
            if (editText != null) {
                Context context = this.context;
                int appearance = StyleIds.TextAppearance_Body_S;
                editText.setTextAppearance(context, appearance);
            }
        } else {
            TextView textView5 = this.hintView;
            if (textView5 != null) {
                textView5.setTextAppearance(StyleIds.TextAppearance_Body_S);
            }
            android.widget.EditText editText = this.editText;
            if (editText != null) {
                editText.setTextAppearance(StyleIds.TextAppearance_Body_S);
            }
        }
        TextView textView6 = this.hintView;
        if (textView6 != null) {
            // Starts INVISIBLE so the first non-empty text runs the show animation.
            textView6.setVisibility(View.INVISIBLE);
        }
        this.addView(this.hintView, -2, -2);
    }

    /**
     * Keeps the edit hint and the label in step. If called before the edit child is attached, only
     * the label changes, and setEditText then overwrites it with the edit's own hint.
     */
    public final void setHintText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        android.widget.EditText editText = this.editText;
        if (editText != null) {
            editText.setHint(text);
        }
        TextView textView = this.hintView;
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * String overload that tags the edit child rather than this layout.
     */
    public final void setTag(@NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        android.widget.EditText editText = this.editText;
        if (editText != null) {
            editText.setTag(tag);
        }
    }

    /**
     * Places the drawable in the right-hand slot at its intrinsic size; null clears it. The
     * padding lookup uses the context field, which is non-null after construction.
     */
    public final void setIconDrawable(@Nullable Drawable iconDrawable) {
        android.widget.EditText editText = this.editText;
        if (editText != null) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
        }
        android.widget.EditText editText2 = this.editText;
        if (editText2 != null) {
            Context context = this.context;
            Intrinsics.checkNotNull(context);
            int padding = context.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xs);
            editText2.setCompoundDrawablePadding(padding);
        }
    }

    /**
     * Both constructors reject a null attr, so this layout needs an AttributeSet, as inflation
     * supplies.
     */
    public PhoneInputLayout(@NotNull Context context, @NotNull AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attr, "attr");
        this.context = context;
        this.initHintView();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
