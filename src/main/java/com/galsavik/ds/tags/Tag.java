/*
 * A single-line text view that draws a rounded tag from a Model (text, enabled, active, kind) plus
 * a set of colour and stroke fields. The constructor fills the model from XML attributes, applies
 * default colours, then calls refresh, which rebuilds text, padding, text colour, a
 * GradientDrawable background and, for FILTER kind only, an end selection icon. Each private
 * setter stores one value and calls refresh. For enabled non-NORMAL tags, onTouchEvent flips
 * model.active on an up event, either when the end icon is hit or anywhere when
 * selectableWithoutIcon is true, then reports the new state to the OnSelectClickListener.
 */
package com.galsavik.ds.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AttrResourceIds;
import unnamed.BadgeAttrs;
import unnamed.ColorResolver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimenIds2;
import unnamed.DrawableIds2;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.StyleIds;
import unnamed.TagKind;
import androidx.core.widget.TextViewCompat;

public final class Tag extends AppCompatTextView {
    /**
     * A view-level flag, separate from model.active: when false, an up on the end icon only
     * refreshes without flipping the model. applyDefaults sets it to true.
     */
    public boolean active;
    
    /**
     * Colours are ARGB ints. The active set is used by updateBackground, updateTextColor and
     * getSelectionIcon while model.active is true, and the inactive set otherwise.
     */
    public int activeBackgroundColor;
    
    public int activeStrokeColor;
    
    /**
     * Stroke widths in pixels, passed to GradientDrawable.setStroke. applyDefaults sets the active
     * width to 0 and the inactive width to half of stroke_size.
     */
    public int activeStrokeSize;
    
    public int activeTextColor;
    
    /**
     * The pixel radius for all four corners. applyDefaults uses half of tag_height, and onMeasure
     * forces that height, so the ends come out as full half-circles.
     */
    public int cornerRadius;
    
    public int inactiveBackgroundColor;
    
    public int inactiveStrokeColor;
    
    public int inactiveStrokeSize;
    
    public int inactiveTextColor;
    
    @Nullable
    public OnSelectClickListener onSelectClickListener;
    
    /**
     * When true, which is the constructor's value, a tap anywhere flips the model and
     * setActive(false) is honoured. When false, only the end icon flips the model and setActive
     * accepts only true.
     */
    public boolean selectableWithoutIcon;
    
    @NotNull
    public static final Companion companion;
    /**
     * The state that refresh renders. Model setters do not refresh, so direct changes to it appear
     * only after refresh is called.
     */
    @NotNull
    public final Model model;
    

    
    public Tag(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    
    /**
     * Each private setter below redraws the whole tag, so applyDefaults refreshes once per call.
     */
    private final void setActiveStrokeColor(int activeStrokeColor) {
        this.activeStrokeColor = activeStrokeColor;
        this.refresh();
    }
    
    private final void setActiveStrokeSize(int activeStrokeSize) {
        this.activeStrokeSize = activeStrokeSize;
        this.refresh();
    }
    
    private final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.refresh();
    }
    
    private final void setInactiveStrokeColor(int inactiveStrokeColor) {
        this.inactiveStrokeColor = inactiveStrokeColor;
        this.refresh();
    }
    
    private final void setInactiveStrokeSize(int inactiveStrokeSize) {
        this.inactiveStrokeSize = inactiveStrokeSize;
        this.refresh();
    }
    
    private final void setTagActive(boolean active) {
        this.active = active;
        this.refresh();
    }
    
    private final void setTagActiveBackgroundColor(int activeBackgroundColor) {
        this.activeBackgroundColor = activeBackgroundColor;
        this.refresh();
    }
    
    private final void setTagActiveTextColor(int activeTextColor) {
        this.activeTextColor = activeTextColor;
        this.refresh();
    }
    
    private final void setTagInactiveBackGroundColor(int inactiveBackgroundColor) {
        this.inactiveBackgroundColor = inactiveBackgroundColor;
        this.refresh();
    }
    
    private final void setTagInactiveTextColor(int inactiveTextColor) {
        this.inactiveTextColor = inactiveTextColor;
        this.refresh();
    }
    
    private final void setTagSelectableWithoutIcon(boolean selectableWithoutIcon) {
        this.selectableWithoutIcon = selectableWithoutIcon;
        this.refresh();
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the measured width but always forces the height to tag_height, whatever the height
        // spec or text size.
        this.setMeasuredDimension(this.getMeasuredWidth(), this.getResources().getDimensionPixelSize(DimenIds2.tag_height));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A null event goes straight to super. So do NORMAL tags and tags whose model is disabled.
        if (motionEvent == null) {
            return super.onTouchEvent(motionEvent);
        } else if (!this.getModel().getKind().equals(TagKind.NORMAL) && this.getModel().isEnabled()) {
            int x;
            int y;
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    x = (int) motionEvent.getX();
                    y = (int) motionEvent.getY();
                    // Index 2 is the right drawable. updateIcon puts the selection icon in the end
                    // slot, which is the right side in left-to-right layouts. Only FILTER tags
                    // have an icon, so other kinds fall through to the selectableWithoutIcon
                    // check.
                    Drawable drawable = this.getCompoundDrawables()[2];
                    if (drawable != null) {
                        Rect bounds = drawable.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds, "drawableRight.bounds");
                        // Density rounded to whole pixels: 2.75 gives 3.25, which truncates to 3.
                        int offset = (int) (this.getResources().getDisplayMetrics().density + 0.5);
                        int shiftedY = y - offset;
                        // Hit test against the end (right) drawable
                        int hitX = this.getWidth() - (x + offset);
                        // hitX is the distance from the right edge, less the offset, and is tested
                        // against the icon bounds, which start at 0,0 with intrinsic bounds.
                        // Example: width 200, x 190 and offset 3 give 7, while x 199 gives -2,
                        // which becomes 1.
                        if (hitX <= 0) {
                            hitX += offset;
                        }

                        int hitY = shiftedY;
                        // A touch within offset pixels of the top would give zero or less, so the
                        // raw y is used instead.
                        if (shiftedY <= 0) {
                            hitY = (int) motionEvent.getY();
                        }

                        // Returning true consumes the down without calling super, which keeps the
                        // rest of the gesture coming here so the up branch can act.
                        if (bounds.contains(hitX, hitY)) {
                            motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                            return true;
                        }
                    }

                    // The down is consumed here as well, skipping TextView's handling. The toggle
                    // itself happens on the up.
                    if (this.selectableWithoutIcon) {
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    x = (int) motionEvent.getX();
                    y = (int) motionEvent.getY();
                    Drawable drawable = this.getCompoundDrawables()[2];
                    if (drawable != null) {
                        Rect bounds = drawable.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds, "drawableRight.bounds");
                        int offset = (int) (this.getResources().getDisplayMetrics().density + 0.5);
                        int shiftedY = y - offset;
                        int hitX = this.getWidth() - (x + offset);
                        if (hitX <= 0) {
                            hitX += offset;
                        }

                        int hitY = shiftedY;
                        if (shiftedY <= 0) {
                            hitY = (int) motionEvent.getY();
                        }

                        // Same hit test as the down branch, so down and up agree on whether the
                        // icon was touched.
                        if (bounds.contains(hitX, hitY)) {
                            // The model flips only when the view-level active flag is set, and the
                            // listener receives the new model state.
                            if (this.active) {
                                this.getModel().setActive(true ^ this.getModel().isActive());
                                OnSelectClickListener onSelectClickListener = this.getOnSelectClickListener();
                                if (onSelectClickListener != null) {
                                    onSelectClickListener.onSelectClick(this, this.getModel().isActive());
                                }
                            }
                            // Runs even when nothing flipped. Returning false below after marking
                            // the event cancelled keeps super, and with it any click handling, out
                            // of icon taps.
                            this.refresh();
                            motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                            return false;
                        }
                    }

                    // Taps outside the icon flip the model only when selectableWithoutIcon is set.
                    // This path ignores the active field, and the event still reaches super
                    // afterwards.
                    if (this.selectableWithoutIcon) {
                        this.getModel().setActive(!this.getModel().isActive());
                        OnSelectClickListener onSelectClickListener = this.onSelectClickListener;
                        if (onSelectClickListener != null) {
                            onSelectClickListener.onSelectClick(this, this.getModel().isActive());
                        }
                        this.refresh();
                    }
                    break;
                }
            }

            // Move, cancel and any unconsumed down or up end here.
            return super.onTouchEvent(motionEvent);
        } else {
            return super.onTouchEvent(motionEvent);
        }
    }


    /**
     * Rebuilds every visual from the model and fields, in this order. The CharSequence cast
     * selects TextView's setText, which reaches the trimming override, instead of setText(String),
     * which would call refresh again. Non-FILTER kinds have all compound drawables cleared, which
     * removes the icon that onTouchEvent tests against.
     */
    public final void refresh() {
        this.setText((CharSequence)this.model.getText());
        this.applyPadding();
        this.updateTextColor();
        this.updateBackground();
        if (this.model.getKind() == TagKind.FILTER) {
            this.updateIcon();
        } else {
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

    }
    
    /**
     * Makes a new GradientDrawable on each call. Shape 0 is a rectangle, and the eight radii are
     * x/y pairs for the four corners, all set to cornerRadius.
     */
    public final void updateBackground() {
        float effectiveCornerRadius = (float)cornerRadius;
        float[] floatArray = new float[]{effectiveCornerRadius, effectiveCornerRadius, effectiveCornerRadius, effectiveCornerRadius, effectiveCornerRadius, effectiveCornerRadius, effectiveCornerRadius, effectiveCornerRadius};
        int strokeColor = inactiveStrokeColor;
        int strokeSize = inactiveStrokeSize;
        int backgroundColor = inactiveBackgroundColor;
        if (this.model.isActive()) {
            strokeColor = activeStrokeColor;
            strokeSize = activeStrokeSize;
            backgroundColor = activeBackgroundColor;
        }
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadii(floatArray);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setStroke(strokeSize, strokeColor);
        this.setBackground((Drawable)gradientDrawable);
    }
    
    /**
     * Activation always applies, but deactivation is dropped unless selectableWithoutIcon is true.
     * Unlike a touch, this never notifies the listener.
     */
    public final void setActive(boolean active) {
        if (active || this.selectableWithoutIcon) {
            this.model.setActive(active);
            this.refresh();
        }

    }
    
    /**
     * The argument is ignored and size_spacing_xxs is always used, so callers cannot change the
     * gap beside the icon.
     */
    public void setCompoundDrawablePadding(int padding) {
        super.setCompoundDrawablePadding(this.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xxs));
    }
    
    /**
     * Disabled tags are drawn at 30% alpha. The model flag is what lets onTouchEvent do its custom
     * handling.
     */
    public final void setEnable(boolean enabled) {
        if (enabled) {
            this.setEnabled(enabled);
            this.setAlpha(1.0F);
        } else {
            this.setEnabled(enabled);
            this.setAlpha(0.3F);
        }
        this.model.setEnabled(enabled);
    }
    
    /**
     * Changing kind always clears the active state, so a FILTER tag starts with the unselected
     * icon.
     */
    public final void setKind(@NotNull TagKind tagKind) {
        Intrinsics.checkNotNullParameter(tagKind, "kind");
        this.model.setKind(tagKind);
        this.model.setActive(false);
        this.refresh();
    }
    
    /**
     * All four arguments are ignored. Padding is always size_spacing_s at start and end and
     * size_spacing_xxs at top and bottom, with text centred.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.setGravity(Gravity.CENTER);
        this.setGravity(Gravity.CENTER);
        int startPadding = this.getResources().getDimensionPixelSize(DimenIds2.size_spacing_s);
        int endPadding = this.getResources().getDimensionPixelSize(DimenIds2.size_spacing_s);
        int verticalPadding = this.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xxs);
        this.setPaddingRelative(startPadding, verticalPadding, endPadding, verticalPadding);
        this.setCompoundDrawablePadding(this.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xxs));
    }
    
    /**
     * Stores the text in the model, and refresh then pushes it into the view in trimmed form.
     */
    public final void setText(@Nullable String text) {
        this.model.setText(text);
        this.refresh();
    }
    
    
    
    /**
     * Uses the same values as the setPadding override, and refresh runs this on every redraw.
     */
    public final void applyPadding() {
        this.setGravity(Gravity.CENTER);
        int startPadding = this.getResources().getDimensionPixelSize(DimenIds2.size_spacing_s);
        int endPadding = this.getResources().getDimensionPixelSize(DimenIds2.size_spacing_s);
        int verticalPadding = this.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xxs);
        this.setPaddingRelative(startPadding, verticalPadding, endPadding, verticalPadding);
        this.setCompoundDrawablePadding(this.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xxs));
    }

    /**
     * Picks the selected or unselected icon from the model state and tints it with the matching
     * text colour using SRC_IN, through BlendModeColorFilter on API 29 and above and the
     * PorterDuff overload below that. mutate() keeps the tint from spreading to other users of the
     * same drawable. If the resource lookup yields null, the result is null.
     */
    public final Drawable getSelectionIcon() {
        Drawable drawable;
        if (this.model.isActive()) {
            drawable = ContextCompat.getDrawable(this.getContext(), DrawableIds2.ic_tag_selected);
            if (drawable != null) {
                Drawable mstateDrawable = drawable;
                if (Build.VERSION.SDK_INT >= 29) {
                    mstateDrawable.mutate().setColorFilter(new BlendModeColorFilter(this.activeTextColor, BlendMode.SRC_IN));
                } else {
                    mstateDrawable.mutate().setColorFilter(this.activeTextColor, PorterDuff.Mode.SRC_IN);
                }
            } else {
                drawable = null;
            }
            return drawable;
        } else {
            drawable = ContextCompat.getDrawable(this.getContext(), DrawableIds2.ic_tag_unselected);
            if (drawable != null) {
                Drawable mstateDrawable = drawable;
                if (Build.VERSION.SDK_INT >= 29) {
                    mstateDrawable.mutate().setColorFilter(new BlendModeColorFilter(this.inactiveTextColor, BlendMode.SRC_IN));
                } else {
                    mstateDrawable.mutate().setColorFilter(this.inactiveTextColor, PorterDuff.Mode.SRC_IN);
                }
            } else {
                drawable = null;
            }
            return drawable;
        }

    }

    /**
     * Intrinsic bounds start the icon's rectangle at 0,0, which the touch hit test relies on.
     */
    public final void updateIcon() {
        this.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable)null, (Drawable)null, this.getSelectionIcon(), (Drawable)null);
    }
    
    public final void updateTextColor() {
        this.setTextColor(this.model.isActive() ? this.activeTextColor : this.inactiveTextColor);
    }


    /**
     * Sets the default palette and shape. The null-context check returns before any field changes.
     * Color.parseColor throws IllegalArgumentException if ColorResolver.resolve returns text it
     * cannot parse.
     */
    public final void applyDefaults() {
        Context context = this.getContext();


        if (context == null) {
            return;
        }
        this.setTagActive(true);
        this.setTagInactiveBackGroundColor(ContextCompat.getColor(this.getContext(), 17170445));
        context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        this.setTagActiveBackgroundColor(Color.parseColor(ColorResolver.resolve(context, AttrResourceIds.colorSparkle20)));
        context = this.getContext();


        Intrinsics.checkNotNullExpressionValue(context, "context");
        this.setTagInactiveTextColor(Color.parseColor(ColorResolver.resolve(context, AttrResourceIds.colorPrimaryGrey100)));
        context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        this.setTagActiveTextColor(Color.parseColor(ColorResolver.resolve(context, AttrResourceIds.colorSparkle80)));
        // Example: a tag_height of 32px gives a radius of 16px.
        this.setCornerRadius(this.getResources().getDimensionPixelSize(DimenIds2.tag_height) / 2);
        // Integer division: a stroke_size of 2 gives 1, but a stroke_size of 1 gives 0, which
        // means no visible stroke.
        this.setInactiveStrokeSize(this.getResources().getDimensionPixelSize(DimenIds2.stroke_size) / 2);
        context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        this.setInactiveStrokeColor(Color.parseColor(ColorResolver.resolve(context, AttrResourceIds.colorPrimaryGrey80)));
        this.setActiveStrokeSize(0);
        this.setActiveStrokeColor(ContextCompat.getColor(this.getContext(), 17170445));
        // The text appearance is applied last and outside refresh, so the colour set by
        // updateTextColor is replaced until the next refresh.
        TextViewCompat.setTextAppearance(this, StyleIds.TextAppearance_Body_S);
    }

    public Tag(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        this.selectableWithoutIcon = true;
        // Mask 15 sets all four bits, so the false arguments passed here are ignored. The model
        // starts with null text, enabled, active and NORMAL kind, and the XML reads below then
        // overwrite each field.
        this.model = new Model((String)null, false, false, (TagKind)null, 15, (DefaultConstructorMarker)null);
        
        
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, BadgeAttrs.Tag);
        this.getModel().setText(typedArray.getString(BadgeAttrs.Tag_android_text));
        // A missing tagKind attribute falls back to code 1 through TagKind.Companion.fromInt.
        this.getModel().setKind(TagKind.Companion.fromInt(typedArray.getInt(BadgeAttrs.Tag_tagKind, 1)));
        this.getModel().setActive(typedArray.getBoolean(BadgeAttrs.Tag_tagActive, false));
        // Only the model flag is set here. The view's enabled state and alpha change only through
        // setEnable.
        this.getModel().setEnabled(typedArray.getBoolean(BadgeAttrs.Tag_android_enabled, true));
        typedArray.recycle();
        this.applyDefaults();
        this.refresh();
        // Long text stays on one line, with an ellipsis at the end.
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.END);
    }

    
    /**
     * Every text path, including refresh, passes through here. Leading and trailing whitespace is
     * trimmed, and null stays null.
     */
    public void setText(@Nullable CharSequence charSequence, @Nullable TextView.BufferType bufferType) {
        CharSequence trimmed;
        if (charSequence == null) {
            trimmed = (CharSequence) null;
        } else {
            trimmed = (CharSequence) StringsKt.trim(charSequence);
        }

        super.setText(trimmed, bufferType);
    }
    
    @NotNull
    public final Model getModel() {
        return this.model;
    }
    
    @Nullable
    public final OnSelectClickListener getOnSelectClickListener() {
        return this.onSelectClickListener;
    }
    
    public final void setOnSelectClickListener(@Nullable OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }
    
    static {
        companion = new Companion((DefaultConstructorMarker)null);
    }
    
    /**
     * Called after a touch flips the model, with the tag itself and the model's new active state.
     */
    public interface OnSelectClickListener {
        void onSelectClick(@NotNull View view, boolean active);
    }
    
    public static final class Companion {
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
    /**
     * A mutable state holder whose equals and hashCode both cover all four fields.
     */
    public static final class Model {
        public boolean active;
        
        public boolean enabled;
        
        @NotNull
        public TagKind kind;
        
        @Nullable
        public String text;
        
        public Model() {
            // Mask 15 gives null text, enabled, active and NORMAL kind.
            this((String)null, false, false, (TagKind)null, 15, (DefaultConstructorMarker)null);
        }
        
        public Model(@Nullable String text, boolean enabled, boolean active, @NotNull TagKind kind) {
            Intrinsics.checkNotNullParameter(kind, "kind");
            this.text = text;
            this.enabled = enabled;
            this.active = active;
            this.kind = kind;
        }

        // Default-argument constructor: each set bit of mask replaces the matching argument with its default.
        public Model(String text, boolean enabled, boolean active, TagKind kind, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : text,
                    (mask & 2) != 0 ? true : enabled,
                    (mask & 4) != 0 ? true : active,
                    (mask & 8) != 0 ? TagKind.NORMAL : kind);
        }
        
        /**
         * Text is compared null-safely, and kind is compared by identity.
         */
        public boolean equals(@Nullable Object object) {
            if (this != object) {
                if (object instanceof Model) {
                    Model model = (Model)object;
                    if (Intrinsics.areEqual(this.text, model.text)) {
                        if (this.enabled == model.enabled) {
                            if (this.active == model.active) {
                                if (this.kind == model.kind) {
                                    return true;
                                }
                            }
                        }
                    }
                }

                return false;
            } else {
                return true;
            }
        }
        
        @NotNull
        public final TagKind getKind() {
            return this.kind;
        }
        
        @Nullable
        public final String getText() {
            return this.text;
        }
        
        /**
         * Folds the fields with 31. For null text, enabled and inactive: ((0 + 1) * 31 + 0) * 31 =
         * 961, plus kind's hash.
         */
        public int hashCode() {
            String currentText = this.text;
            int hash = (currentText == null ? 0 : currentText.hashCode()) * 31;
            hash = (hash + (this.enabled ? 1 : 0)) * 31;
            return (hash + (this.active ? 1 : 0)) * 31 + this.kind.hashCode();
        }
        
        public final boolean isActive() {
            return this.active;
        }
        
        public final boolean isEnabled() {
            return this.enabled;
        }
        
        public final void setActive(boolean active) {
            this.active = active;
        }
        
        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
        
        public final void setKind(@NotNull TagKind kind) {
            Intrinsics.checkNotNullParameter(kind, "<set-?>");
            this.kind = kind;
        }
        
        public final void setText(@Nullable String text) {
            this.text = text;
        }
        
        @NotNull
        public String toString() {
            // Produces, for example, Model(text=null, enabled=true, active=false, kind=NORMAL),
            // assuming kind prints as its name.
            String currentText = this.text;
            boolean currentEnabled = this.enabled;
            boolean currentActive = this.active;
            TagKind currentKind = this.kind;
            StringBuilder builder = new StringBuilder();
            return builder.append("Model(text=").append(currentText).append(", enabled=").append(currentEnabled).append(", active=").append(currentActive).append(", kind=").append(currentKind).append(")").toString();
        }
    }
}
