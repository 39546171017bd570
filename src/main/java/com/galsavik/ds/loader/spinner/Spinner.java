/*
 * A ConstraintLayout that shows a looping animated vector spinner image with an optional text
 * label placed to its right or below it. Construction reads styled XML attributes into an
 * AttributeModel, inflates the SpinnerBinding layout into this view, and applies that state only
 * after the first global layout. The update methods write into the shared AttributeModel first and
 * then restyle the views. A size change re-runs drawable selection, and a position change re-runs
 * label visibility, so dependent views follow the stored values. The public setters go through the
 * $default helpers, which makes each change request a layout and a redraw.
 */
package com.galsavik.ds.loader.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import unnamed.AttrResourceIds;
import unnamed.ColorResolver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimenIds;
import unnamed.DrawableIds;
import kotlin.NoWhenBranchMatchedException;
import unnamed.ImageSize;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LabelPosition;
import unnamed.SpinnerAppearance;
import unnamed.SpinnerBinding;
import unnamed.SpinnerStyleKey;
import unnamed.StyleIds;
import unnamed.StyleableIds;
import unnamed.ViewIds;

/**
 * The displayed state lives in attributes. The views reached through binding are rebuilt from it
 * by the update methods, and the getters read it back.
 */
public final class Spinner extends ConstraintLayout {

    /**
     * Current spinner drawable, replaced by each updateAppearance call. It is null until the first
     * appearance is applied, or when AnimatedVectorDrawableCompat.create returns null.
     */
    @Nullable
    public AnimatedVectorDrawableCompat spinnerDrawable;

    /**
     * Looping callback registered on spinnerDrawable. It reads the field when the animation ends,
     * so it restarts whichever drawable is current at that moment.
     */
    @Nullable
    public Animatable2Compat.AnimationCallback drawableCallback;

    @NotNull
    public final AttributeModel attributes;

    @NotNull
    public final SpinnerBinding binding;

    /**
     * XML defaults are NORMAL appearance, MEDIUM size, RIGHT label position, an empty label and
     * spinning true. These differ from the no-argument AttributeModel defaults.
     */
    public Spinner(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read from the typed array before it is recycled, so that recycle() can
        // release it before inflation.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.Spinner);
        final SpinnerAppearance appearance = SpinnerAppearance.Companion.fromCode(typedArray.getInt(StyleableIds.Spinner_spinnerAppearance, SpinnerAppearance.NORMAL.getCode()));
        final ImageSize size = ImageSize.Companion.fromCode(typedArray.getInt(StyleableIds.Spinner_spinnerSize, ImageSize.MEDIUM.getCode()));
        final LabelPosition labelPosition = LabelPosition.Companion.fromCode(typedArray.getInt(StyleableIds.Spinner_spinnerLabelPosition, LabelPosition.RIGHT.getCode()));
        String label = typedArray.getString(StyleableIds.Spinner_spinnerLabel);
        // A missing label attribute becomes an empty string. updateLabel treats an empty string
        // the same as null and hides both labels.
        if (label == null) {
            label = "";
        }
        final String boundLabel = label;
        boolean spinning = typedArray.getBoolean(StyleableIds.Spinner_spinnerSpinning, true);
        final boolean boundSpinning = spinning;
        this.attributes = new AttributeModel(appearance, size, labelPosition, boundLabel, boundSpinning);
        typedArray.recycle();
        // The layout is inflated with attachToRoot set to true, so its children become direct
        // children of this ConstraintLayout. updateLabelPosition relies on this when it clones and
        // edits the constraints.
        SpinnerBinding inflate = SpinnerBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;

        // Applying state waits for the first global layout. The listener removes itself at the
        // end, so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Appearance runs before size, and label before position, because updateSize
                // re-runs updateAppearance and updateLabelPosition re-runs updateLabel. Each step
                // passes false so that only one layout request and redraw happen at the end.
                updateAppearance(appearance, false);
                updateSize(size, false);
                updateLabel(boundLabel, false);
                updateLabelPosition(labelPosition, false);
                requestLayout();
                postInvalidate();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Clears the spinning flag so that later appearance or size changes also leave the new
     * drawable stopped.
     */
    public final void stopSpinning() {
        this.attributes.setSpinning(false);
        AnimatedVectorDrawableCompat animatedSpinnerDrawable = this.spinnerDrawable;
        if (animatedSpinnerDrawable != null) {
            // Callbacks are removed before stop() so the looping callback set up in
            // updateAppearance cannot start the drawable again.
            animatedSpinnerDrawable.clearAnimationCallbacks();
        }
        AnimatedVectorDrawableCompat animatedSpinnerDrawable2 = this.spinnerDrawable;
        if (animatedSpinnerDrawable2 != null) {
            animatedSpinnerDrawable2.stop();
        }
    }

    /**
     * Bit 2 of mask marks requiresLayout as defaulted and forces it to true. For example, the
     * setters pass false with mask 2, and the call becomes updateAppearance(value, true).
     */
    public static void updateAppearance$default(Spinner spinner, SpinnerAppearance spinnerAppearance, boolean requiresLayout, int mask, Object marker) {
        if ((mask & 2) != 0) {
            requiresLayout = true;
        }
        spinner.updateAppearance(spinnerAppearance, requiresLayout);
    }

    /**
     * Chooses the drawable from the stored size together with the new appearance, swaps it into
     * the image view, and starts it. If spinning is false, it stops the drawable again right away.
     */
    public final void updateAppearance(@Nullable SpinnerAppearance spinnerAppearance, boolean requiresLayout) {
        int drawableId;
        this.attributes.setAppearance(spinnerAppearance);
        SpinnerStyleKey key = new SpinnerStyleKey(spinnerAppearance, this.attributes.getSize());
        // Each known appearance and size pair is compared with areEqual. Any key that matches none
        // of the first three pairs gets the vibrant medium drawable.
        if (Intrinsics.areEqual(key, new SpinnerStyleKey(SpinnerAppearance.NORMAL, ImageSize.SMALL))) {
            drawableId = DrawableIds.anim_spinner_normal_small;
        } else if (Intrinsics.areEqual(key, new SpinnerStyleKey(SpinnerAppearance.NORMAL, ImageSize.MEDIUM))) {
            drawableId = DrawableIds.anim_spinner_normal_medium;
        } else if (Intrinsics.areEqual(key, new SpinnerStyleKey(SpinnerAppearance.VIBRANT, ImageSize.SMALL))) {
            drawableId = DrawableIds.anim_spinner_vibrant_small;
        } else {
            drawableId = Intrinsics.areEqual(key, new SpinnerStyleKey(SpinnerAppearance.VIBRANT, ImageSize.MEDIUM)) ? DrawableIds.anim_spinner_vibrant_medium : DrawableIds.anim_spinner_vibrant_medium;
        }

        // The old drawable is silenced and stopped before it is replaced, so its callback cannot
        // keep restarting an animation that is no longer shown.
        AnimatedVectorDrawableCompat previousSpinnerDrawable = this.spinnerDrawable;
        if (previousSpinnerDrawable != null) {
            previousSpinnerDrawable.clearAnimationCallbacks();
            previousSpinnerDrawable.stop();
        }
        this.spinnerDrawable = AnimatedVectorDrawableCompat.create(getContext(), drawableId);
        // Restart the animation each time it ends so the spinner keeps looping.
        this.drawableCallback = new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(@Nullable Drawable drawable) {
                AnimatedVectorDrawableCompat animatedSpinnerDrawable = spinnerDrawable;
                if (animatedSpinnerDrawable != null) {
                    animatedSpinnerDrawable.start();
                }
            }
        };

        // If create returned null, no callback is registered, the image view is cleared, and start
        // is skipped.
        AnimatedVectorDrawableCompat animatedSpinnerDrawable = this.spinnerDrawable;
        if (animatedSpinnerDrawable != null) {
            animatedSpinnerDrawable.registerAnimationCallback(this.drawableCallback);
        }
        this.binding.spinnerImage.setImageDrawable(this.spinnerDrawable);
        AnimatedVectorDrawableCompat animatedSpinnerDrawable2 = this.spinnerDrawable;
        if (animatedSpinnerDrawable2 != null) {
            animatedSpinnerDrawable2.start();
        }

        // The drawable is always started first and then stopped here when not spinning. Because of
        // this, re-styling a stopped spinner never leaves it running.
        if (!this.attributes.isSpinning()) {
            stopSpinning();
        }
        if (requiresLayout) {
            requestLayout();
            postInvalidate();
        }
    }

    public static void updateSize$default(Spinner spinner, ImageSize imageSize, boolean requiresLayout, int mask, Object marker) {
        if ((mask & 2) != 0) {
            requiresLayout = true;
        }
        spinner.updateSize(imageSize, requiresLayout);
    }

    /**
     * The size is stored before updateAppearance is called, because drawable selection reads the
     * size from attributes. A null size still updates the drawable but skips label styling and
     * padding.
     */
    public final void updateSize(@Nullable ImageSize imageSize, boolean requiresLayout) {
        attributes.setSize(imageSize);
        updateAppearance(attributes.getAppearance(), false);
        if (imageSize != null) {
            int textAppearanceRes;
            switch (imageSize) {
                case SMALL:
                    textAppearanceRes = StyleIds.TextAppearance_Body_S;
                    break;
                case MEDIUM:
                    textAppearanceRes = StyleIds.TextAppearance_Body_M;
                    break;
                // A size other than SMALL or MEDIUM throws here, after attributes and the drawable
                // have already been updated.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // API 23 and later use the single-argument setTextAppearance. Older versions need the
            // overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.labelRight.setTextAppearance(textAppearanceRes);
                binding.labelBottom.setTextAppearance(textAppearanceRes);
            } else {
                binding.labelRight.setTextAppearance(getContext(), textAppearanceRes);
                binding.labelBottom.setTextAppearance(getContext(), textAppearanceRes);
            }
            // The label colour is set after setTextAppearance, because applying a text appearance
            // can replace the text colour.
            TextView textView = binding.labelRight;
            Context context = getContext();
            int colorRes = AttrResourceIds.colorPrimaryGrey80;
            textView.setTextColor(Color.parseColor(ColorResolver.resolveColor(context, colorRes)));
            TextView textView2 = binding.labelBottom;
            Context context2 = getContext();
            textView2.setTextColor(Color.parseColor(ColorResolver.resolveColor(context2, colorRes)));
        }
        // The spacing dimension is used as left padding on the right label and top padding on the
        // bottom label, so in both cases it separates the label from the image. SMALL uses
        // size_spacing_s and MEDIUM uses size_spacing_base.
        int sizeRes = 0;
        if (imageSize != null) {
            switch (imageSize) {
                case SMALL:
                    sizeRes = DimenIds.size_spacing_s;
                    binding.labelRight.setPadding(getContext().getResources().getDimensionPixelOffset(sizeRes), 0, 0, 0);
                    binding.labelBottom.setPadding(0, getContext().getResources().getDimensionPixelOffset(sizeRes), 0, 0);
                    break;
                case MEDIUM:
                    sizeRes = DimenIds.size_spacing_base;
                    binding.labelRight.setPadding(getContext().getResources().getDimensionPixelOffset(sizeRes), 0, 0, 0);
                    binding.labelBottom.setPadding(0, getContext().getResources().getDimensionPixelOffset(sizeRes), 0, 0);
                    break;
            }
        }
        if (requiresLayout) {
            requestLayout();
            postInvalidate();
        }
    }

    public static void updateLabel$default(Spinner spinner, String label, boolean requiresLayout, int mask, Object marker) {
        if ((mask & 2) != 0) {
            requiresLayout = true;
        }
        spinner.updateLabel(label, requiresLayout);
    }

    /**
     * A null or empty label hides both label views. Otherwise only the view for the stored
     * position is shown and given the text.
     */
    public final void updateLabel(@Nullable String label, boolean requiresLayout) {
        this.attributes.setLabel(label);
        boolean hasLabel = true;
        if (label == null || label.length() == 0) {
            hasLabel = false;
        }
        if (!hasLabel) {
            this.binding.labelRight.setVisibility(View.GONE);
            this.binding.labelBottom.setVisibility(View.GONE);
        } else {
            LabelPosition labelPosition = this.attributes.getLabelPosition();
            // With a null position and a non-empty label, both views keep their previous
            // visibility and text.
            if (labelPosition != null) {
                switch (labelPosition) {
                    case RIGHT:
                        this.binding.labelBottom.setVisibility(View.GONE);
                        this.binding.labelRight.setVisibility(View.VISIBLE);
                        this.binding.labelRight.setText(label);
                        break;
                    case BOTTOM:
                        this.binding.labelRight.setVisibility(View.GONE);
                        this.binding.labelBottom.setVisibility(View.VISIBLE);
                        this.binding.labelBottom.setText(label);
                        break;
                }
            }
        }
        // The colour is reapplied on every call, whichever label is visible.
        TextView textView = this.binding.labelRight;
        Context context = getContext();
        int colorRes = AttrResourceIds.colorPrimaryGrey80;
        textView.setTextColor(Color.parseColor(ColorResolver.resolveColor(context, colorRes)));
        TextView textView2 = this.binding.labelBottom;
        Context context2 = getContext();
        textView2.setTextColor(Color.parseColor(ColorResolver.resolveColor(context2, colorRes)));
        if (requiresLayout) {
            requestLayout();
            postInvalidate();
        }
    }

    public static void updateLabelPosition$default(Spinner spinner, LabelPosition labelPosition, boolean requiresLayout, int mask, Object marker) {
        if ((mask & 2) != 0) {
            requiresLayout = true;
        }
        spinner.updateLabelPosition(labelPosition, requiresLayout);
    }

    /**
     * The position is stored before updateLabel runs, so the label moves to the matching view
     * before the image constraint is rebuilt.
     */
    public final void updateLabelPosition(@Nullable LabelPosition labelPosition, boolean requiresLayout) {
        attributes.setLabelPosition(labelPosition);
        updateLabel(attributes.getLabel(), false);
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        // The ConstraintSet starts as a copy of this layout's current constraints. Only the
        // image's right anchor is changed before applyTo writes them back.
        constraintSet.clone(this);
        // The old right constraint is
        // cleared first so that only one anchor remains. With a null position the right edge is
        // left unconstrained.
        constraintSet.clear(ViewIds.spinnerImageView, androidx.constraintlayout.widget.ConstraintSet.RIGHT);
        // Anchor the image's right edge to the right label, or to the parent when the label sits below.
        if (labelPosition != null) {
            switch (labelPosition) {
                case RIGHT:
                    constraintSet.connect(ViewIds.spinnerImageView, androidx.constraintlayout.widget.ConstraintSet.RIGHT, ViewIds.spinnerLabelRight, androidx.constraintlayout.widget.ConstraintSet.LEFT, 24);
                    break;
                case BOTTOM:
                    constraintSet.connect(ViewIds.spinnerImageView, androidx.constraintlayout.widget.ConstraintSet.RIGHT, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, androidx.constraintlayout.widget.ConstraintSet.RIGHT);
                    break;
            }
        }
        constraintSet.applyTo(this);
        if (requiresLayout) {
            requestLayout();
            postInvalidate();
        }
    }

    /**
     * Each setter and getter pair goes through attributes. Setters use mask 2, so each one ends
     * with requestLayout and postInvalidate.
     */
    public final void setSpinnerAppearance(@Nullable SpinnerAppearance appearance) {
        updateAppearance$default(this, appearance, false, 2, null);
    }

    @Nullable
    public final SpinnerAppearance getSpinnerAppearance() {
        return this.attributes.getAppearance();
    }

    /**
     * Swaps in a caller-supplied animated drawable at the next global layout. That drawable exists
     * only in the listener and the image view. The spinnerDrawable field, the attributes and the
     * spinning flag are not updated, and the new drawable is started and looped whatever the flag
     * says.
     */
    public final void setSpinnerImage(int imageRes) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AnimatedVectorDrawableCompat animatedSpinnerDrawable = AnimatedVectorDrawableCompat.create(getContext(), imageRes);

                if (animatedSpinnerDrawable != null) {
                    // The callback holds the local drawable and restarts it whenever it ends,
                    // which keeps it looping.
                    animatedSpinnerDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(@Nullable Drawable drawable) {
                            animatedSpinnerDrawable.start();
                        }
                    });
                }

                binding.spinnerImage.setImageDrawable(animatedSpinnerDrawable);
                if (animatedSpinnerDrawable != null) {
                    animatedSpinnerDrawable.start();
                }

                requestLayout();
                postInvalidate();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Requesting a layout here makes a layout pass happen, so the listener registered above
        // gets to run.
        requestLayout();
    }

    public final void setSpinnerLabel(@Nullable String label) {
        updateLabel$default(this, label, false, 2, null);
    }

    @Nullable
    public final String getSpinnerLabel() {
        return this.attributes.getLabel();
    }

    public final void setSpinnerLabelPosition(@Nullable LabelPosition labelPosition) {
        updateLabelPosition$default(this, labelPosition, false, 2, null);
    }

    @Nullable
    public final LabelPosition getSpinnerLabelPosition() {
        return this.attributes.getLabelPosition();
    }

    public final void setSpinnerSize(@Nullable ImageSize size) {
        updateSize$default(this, size, false, 2, null);
    }

    @Nullable
    public final ImageSize getSpinnerSize() {
        return this.attributes.getSize();
    }

    /**
     * Reports the stored flag, which stopSpinning clears. No setter is shown that sets it back to
     * true.
     */
    public final boolean getSpinnerSpinning() {
        return this.attributes.isSpinning();
    }

    /**
     * Mutable holder for the spinner's displayed state. It compares, hashes and prints by value
     * over all five fields.
     */
    public static final class AttributeModel {
        @Nullable
        public SpinnerAppearance appearance;

        @Nullable
        public ImageSize size;

        @Nullable
        public LabelPosition labelPosition;

        @Nullable
        public String label;

        public boolean spinning;

        /**
         * Mask 31 sets all five default bits, giving NORMAL, SMALL, BOTTOM, a null label and
         * spinning false.
         */
        public AttributeModel() {
            this(null, null, null, null, false, 31, null);
        }

        public AttributeModel(@Nullable SpinnerAppearance appearance, @Nullable ImageSize size, @Nullable LabelPosition labelPosition, @Nullable String label, boolean spinning) {
            this.appearance = appearance;
            this.size = size;
            this.labelPosition = labelPosition;
            this.label = label;
            this.spinning = spinning;
        }

        /**
         * Each mask bit replaces one argument with its default. Bit 1 gives NORMAL, bit 2 gives
         * SMALL, bit 4 gives BOTTOM, bit 8 gives a null label and bit 16 gives false. For example,
         * mask 6 keeps the given appearance, label and flag but uses SMALL and BOTTOM.
         */
        public AttributeModel(SpinnerAppearance appearance, ImageSize size, LabelPosition labelPosition, String label, boolean spinning, int mask,
                DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? SpinnerAppearance.NORMAL : appearance,
                    (mask & 2) != 0 ? ImageSize.SMALL : size, (mask & 4) != 0 ? LabelPosition.BOTTOM : labelPosition,
                    (mask & 8) != 0 ? null : label, (mask & 16) != 0 ? false : spinning);
        }

        @Nullable
        public final SpinnerAppearance getAppearance() {
            return this.appearance;
        }

        public final void setAppearance(@Nullable SpinnerAppearance spinnerAppearance) {
            this.appearance = spinnerAppearance;
        }

        @Nullable
        public final ImageSize getSize() {
            return this.size;
        }

        public final void setSize(@Nullable ImageSize imageSize) {
            this.size = imageSize;
        }

        @Nullable
        public final LabelPosition getLabelPosition() {
            return this.labelPosition;
        }

        public final void setLabelPosition(@Nullable LabelPosition labelPosition) {
            this.labelPosition = labelPosition;
        }

        @Nullable
        public final String getLabel() {
            return this.label;
        }

        public final void setLabel(@Nullable String label) {
            this.label = label;
        }

        public final boolean isSpinning() {
            return this.spinning;
        }

        public final void setSpinning(boolean spinning) {
            this.spinning = spinning;
        }

        /**
         * Enum fields are compared by identity. The label uses the null-safe areEqual, so two null
         * labels are equal.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AttributeModel)) {
                return false;
            }
            AttributeModel model = (AttributeModel) other;
            if (this.appearance != model.appearance) {
                return false;
            }
            if (this.size != model.size) {
                return false;
            }
            if (this.labelPosition != model.labelPosition) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, model.label)) {
                return false;
            }
            return this.spinning == model.spinning;
        }

        @Override
        public int hashCode() {
            SpinnerAppearance spinnerAppearance = this.appearance;
            int result = (spinnerAppearance == null ? 0 : spinnerAppearance.hashCode()) * 31;
            ImageSize imageSize = this.size;
            result = (result + (imageSize == null ? 0 : imageSize.hashCode())) * 31;
            LabelPosition position = this.labelPosition;
            result = (result + (position == null ? 0 : position.hashCode())) * 31;
            String text = this.label;
            result = (result + (text == null ? 0 : text.hashCode())) * 31;
            return result + (this.spinning ? 1 : 0);
        }

        @Override
        @NotNull
        public String toString() {
            // Prints every field by name, including null values, in the form
            // AttributeModel(appearance=..., spinning=...).
            return "AttributeModel(appearance=" + this.appearance + ", size=" + this.size + ", labelPosition=" + this.labelPosition
                    + ", label=" + this.label + ", spinning=" + this.spinning + ")";
        }
    }
}
