/*
 * Applies check mark drawables and their tint to a CheckedTextView. loadFromAttributes reads the
 * XML attributes once, choosing the check mark and passing any tint settings to CheckMarkCompat.
 * The setters store a tint list or mode, raise its flag and reapply at once. applyCheckMarkTint is
 * the shared step: it wraps the current check mark and pushes the stored tint onto it, and the has
 * flags record which settings were ever given.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * Helper for {@link CheckedTextView} to apply checkmark tint and mode attributes.
 */
public class CheckedTextViewHelper {
    /**
     * Flags rather than null checks decide what is applied, so a tint list set to null still
     * counts as set.
     */
    public boolean hasCheckMarkTint = false;
    public boolean hasCheckMarkTintMode = false;
    public ColorStateList checkMarkTintList = null;
    public PorterDuff.Mode checkMarkTintMode = null;
    /**
     * Toggled by applyUnlessSkipped so that successive calls alternate between applying and
     * skipping.
     */
    public boolean skipNextApply;
    public final CheckedTextView view;

    public CheckedTextViewHelper(CheckedTextView view) {
        this.view = view;
    }

    public void applyCheckMarkTint() {
        Drawable checkMarkDrawable = CheckMarkCompat.getCheckMarkDrawable(this.view);
        // Nothing happens without a check mark or when neither tint setting was given, leaving the
        // drawable untouched.
        if (checkMarkDrawable != null && (this.hasCheckMarkTint || this.hasCheckMarkTintMode)) {
            // mutate keeps the tint from changing other users of the same drawable state.
            Drawable icon = DrawableTinting.wrap(checkMarkDrawable).mutate();
            if (this.hasCheckMarkTint) {
                DrawableTinting.setTintList(icon, this.checkMarkTintList);
            }
            if (this.hasCheckMarkTintMode) {
                DrawableTinting.setTintMode(icon, this.checkMarkTintMode);
            }
            // Copies the view's current drawable state into the stateful wrapper so it shows the
            // right state as soon as it is installed.
            if (icon.isStateful()) {
                icon.setState(this.view.getDrawableState());
            }
            this.view.setCheckMarkDrawable(icon);
        }
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.view.getContext();
        TypedArrayWrapper a = TypedArrayWrapper.obtain(context, attrs, StyleableIds.CheckedTextView, defStyleAttr, 0);
        CheckedTextView checkedTextView = this.view;
        ViewAttributes.saveAttributeDataForStyleable(checkedTextView, checkedTextView.getContext(), StyleableIds.CheckedTextView, attrs, a.getWrappedTypedArray(), defStyleAttr, 0);
        try {
            boolean hasChecked = false;
            int resourceId;
            // The compat attribute wins; a zero id or a missing resource leaves hasChecked false,
            // so android:checkMark is tried next.
            if (a.hasValue(StyleableIds.CheckedTextView_checkMarkCompat)) {
                resourceId = a.getResourceId(StyleableIds.CheckedTextView_checkMarkCompat, 0);
                if (resourceId != 0) {
                    try {
                        this.view.setCheckMarkDrawable(ResourceDrawables.getDrawable(this.view.getContext(), resourceId));
                        hasChecked = true;
                    } catch (Resources.NotFoundException e) {
                        hasChecked = false;
                    }
                }
            }
            // Fall back to android:checkMark when the compat check mark was not applied
            if (!hasChecked && a.hasValue(StyleableIds.CheckedTextView_android_checkMark)) {
                resourceId = a.getResourceId(StyleableIds.CheckedTextView_android_checkMark, 0);
                if (resourceId != 0) {
                    this.view.setCheckMarkDrawable(ResourceDrawables.getDrawable(this.view.getContext(), resourceId));
                }
            }
            if (a.hasValue(StyleableIds.CheckedTextView_checkMarkTint)) {
                CheckMarkCompat.setCheckMarkTintList(this.view, a.getColorStateList(StyleableIds.CheckedTextView_checkMarkTint));
            }
            if (a.hasValue(StyleableIds.CheckedTextView_checkMarkTintMode)) {
                // A missing integer reads as -1, and null is the fallback mode passed to the
                // parser.
                CheckMarkCompat.setCheckMarkTintMode(this.view, TintModeParser.parseTintMode(a.getInt(StyleableIds.CheckedTextView_checkMarkTintMode, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even when a drawable lookup throws.
            a.recycle();
        }
    }

    public void applyUnlessSkipped() {
        // Example: three calls in a row apply, skip, then apply again.
        if (this.skipNextApply) {
            this.skipNextApply = false;
            return;
        }
        this.skipNextApply = true;
        applyCheckMarkTint();
    }

    public void setCheckMarkTintList(ColorStateList tint) {
        this.checkMarkTintList = tint;
        this.hasCheckMarkTint = true;
        applyCheckMarkTint();
    }

    public void setCheckMarkTintMode(PorterDuff.Mode tintMode) {
        this.checkMarkTintMode = tintMode;
        this.hasCheckMarkTintMode = true;
        applyCheckMarkTint();
    }

    public ColorStateList getCheckMarkTintList() {
        return this.checkMarkTintList;
    }

    public PorterDuff.Mode getCheckMarkTintMode() {
        return this.checkMarkTintMode;
    }
}
