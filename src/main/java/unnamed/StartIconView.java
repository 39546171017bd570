/*
 * A horizontal row placed at the start of a TextInputLayout. It holds an optional start icon
 * button and an optional prefix TextView, both configured from styled attributes in the
 * constructor. Setters update the button or the text and then recompute visibility. The row shows
 * when either child is visible, and each recompute calls the layout's l0. The prefix's paddings
 * are recomputed after every measure.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

@SuppressLint("ViewConstructor")
public class StartIconView extends LinearLayout {

    public final TextView prefixTextView;
    public final TextInputLayout inputLayout;
    public final CheckableImageButton startIconButton;
    public PorterDuff.Mode iconTintMode;
    public int iconSize;
    public CharSequence prefixText;
    public boolean disabled;
    public ColorStateList iconTintList;
    public ImageView.ScaleType iconScaleType;
    public View.OnLongClickListener iconLongClickListener;

    /**
     * The row starts hidden. The icon is set up before the prefix, and both views are added once
     * configured, icon first, so the icon comes before the prefix in the row.
     */
    public StartIconView(TextInputLayout inputLayout, fc8 attrs) {
        super(inputLayout.getContext());
        this.inputLayout = inputLayout;
        setVisibility(GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        // Here -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the row wraps its width, fills the
        // parent height and aligns to the start edge.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, Gravity.START));

        startIconButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(sh6.design_text_input_start_icon, this, false);
        ve3.e(startIconButton);
        prefixTextView = new AppCompatTextView(getContext());

        setupStartIcon(attrs);
        setupPrefix(attrs);
        addView(startIconButton);
        addView(prefixTextView);
    }

    public void updatePrefixPadding() {
        // Nothing is done until the layout's y field holds an edit text.
        EditText inputBox = inputLayout.y;

        if (inputBox == null) {
            return;
        }

        // With the icon shown, the prefix gets no start padding; otherwise it gets ax8.J of the
        // edit text. Top and bottom padding follow the edit text's compound padding.
        int start = isStartIconVisible() ? 0 : ax8.J(inputBox);
        ax8.K0(prefixTextView,
                start,
                inputBox.getCompoundPaddingTop(),
                getContext().getResources().getDimensionPixelSize(nf6.material_input_text_to_prefix_suffix_padding),
                inputBox.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // 0 is VISIBLE and 8 is GONE. The prefix shows only when its text is non-empty and the
        // view is not disabled.
        int prefixVisibility = prefixText != null && !disabled ? 0 : 8;
        // the layout stays visible while the icon or the prefix is shown
        int anyVisible = startIconButton.getVisibility() != 0 && prefixVisibility != 0 ? 0 : 1;

        setVisibility(anyVisible != 0 ? 0 : 8);
        prefixTextView.setVisibility(prefixVisibility);
        inputLayout.l0();
    }

    public final void setupPrefix(fc8 attrs) {
        // The prefix starts hidden, and setPrefixText at the end of setup decides its final
        // visibility.
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(qg6.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LayoutParams(-2, -2));
        ax8.w0(prefixTextView, 1);
        setPrefixTextAppearance(attrs.n(oj6.TextInputLayout_prefixTextAppearance, 0));
        if (attrs.s(oj6.TextInputLayout_prefixTextColor)) {
            setPrefixTextColor(attrs.c(oj6.TextInputLayout_prefixTextColor));
        }
        setPrefixText(attrs.p(oj6.TextInputLayout_prefixText));
    }

    public final void setupStartIcon(fc8 attrs) {
        if (ik4.i(getContext())) {
            aj4.c((ViewGroup.MarginLayoutParams) startIconButton.getLayoutParams(), 0);
        }
        // Both listeners are cleared before any drawable is applied.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);
        if (attrs.s(oj6.TextInputLayout_startIconTint)) {
            iconTintList = ik4.a(getContext(), attrs, oj6.TextInputLayout_startIconTint);
        }
        if (attrs.s(oj6.TextInputLayout_startIconTintMode)) {
            iconTintMode = pz8.o(attrs.k(oj6.TextInputLayout_startIconTintMode, -1), null);
        }
        // The content description and the checkable flag are read only when a drawable attribute
        // is present.
        if (attrs.s(oj6.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(attrs.g(oj6.TextInputLayout_startIconDrawable));
            if (attrs.s(oj6.TextInputLayout_startIconContentDescription)) {
                setStartIconContentDescription(attrs.p(oj6.TextInputLayout_startIconContentDescription));
            }
            setStartIconCheckable(attrs.a(oj6.TextInputLayout_startIconCheckable, true));
        }
        // The minimum size falls back to the material minimum touch target. A negative styled
        // value throws in setStartIconMinSize.
        setStartIconMinSize(attrs.f(oj6.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(nf6.mtrl_min_touch_target_size)));
        if (attrs.s(oj6.TextInputLayout_startIconScaleType)) {
            setStartIconScaleType(ve3.b((int) attrs.k(oj6.TextInputLayout_startIconScaleType, -1)));
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        updateVisibility();
    }

    public void setPrefixText(CharSequence prefixText) {
        // Empty text is stored as null so updateVisibility hides the prefix. The view itself still
        // receives the text as passed.
        this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
        prefixTextView.setText(prefixText);
        updateVisibility();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after every measure, so the prefix keeps following the edit text's current
        // paddings.
        updatePrefixPadding();
    }

    public void setStartIconContentDescription(CharSequence contentDescription) {
        // Compares references, not contents, so an equal but distinct string is still set.
        if (getStartIconContentDescription() != contentDescription) {
            startIconButton.setContentDescription(contentDescription);
        }
    }

    public void setStartIconDrawable(Drawable startIconDrawable) {
        startIconButton.setImageDrawable(startIconDrawable);
        // A null drawable hides the icon and clears its click listeners and content description.
        if (startIconDrawable != null) {
            ve3.a(inputLayout, startIconButton, iconTintList, iconTintMode);
            setStartIconVisible(true);
            applyIconTint();
        } else {
            setStartIconVisible(false);
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    public void setStartIconMinSize(int minSize) {
        if (minSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // An unchanged size skips the ve3.g call.
        if (minSize != iconSize) {
            iconSize = minSize;
            ve3.g(startIconButton, minSize);
        }
    }

    public void setStartIconOnLongClickListener(View.OnLongClickListener l) {
        // Stored so that setStartIconOnClickListener can pass it along with the click listener.
        iconLongClickListener = l;
        ve3.i(startIconButton, l);
    }

    public void setStartIconScaleType(ImageView.ScaleType scaleType) {
        iconScaleType = scaleType;
        ve3.j(startIconButton, scaleType);
    }

    public void setStartIconTintList(ColorStateList tintList) {
        // Reference comparison: the tint is reapplied only when a different list object arrives.
        if (iconTintList != tintList) {
            iconTintList = tintList;
            ve3.a(inputLayout, startIconButton, tintList, iconTintMode);
        }
    }

    public void setStartIconTintMode(PorterDuff.Mode tintMode) {
        if (iconTintMode != tintMode) {
            iconTintMode = tintMode;
            ve3.a(inputLayout, startIconButton, iconTintList, tintMode);
        }
    }

    public void setStartIconVisible(boolean visible) {
        // Acts only on a change. Padding is updated before visibility, and both depend on the
        // button's new state.
        if (isStartIconVisible() != visible) {
            startIconButton.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public void initializeAccessibilityNodeInfo(a3 accessibilityNodeInfo) {
        // The prefix view is used when it is visible; otherwise the icon button is used.
        if (prefixTextView.getVisibility() == 0) {
            accessibilityNodeInfo.u0(prefixTextView);
            accessibilityNodeInfo.P0(prefixTextView);
        } else {
            accessibilityNodeInfo.P0(startIconButton);
        }
    }

    public CharSequence getPrefixText() {
        return prefixText;
    }

    public ColorStateList getPrefixTextColors() {
        return prefixTextView.getTextColors();
    }

    public TextView getPrefixTextView() {
        return prefixTextView;
    }

    public CharSequence getStartIconContentDescription() {
        return startIconButton.getContentDescription();
    }

    public Drawable getStartIconDrawable() {
        return startIconButton.getDrawable();
    }

    public int getStartIconMinSize() {
        return iconSize;
    }

    public ImageView.ScaleType getStartIconScaleType() {
        return iconScaleType;
    }

    public boolean isStartIconVisible() {
        // Only VISIBLE counts, so INVISIBLE and GONE both return false.
        return startIconButton.getVisibility() == VISIBLE;
    }

    public void applyIconTint() {
        ve3.d(inputLayout, startIconButton, iconTintList);
    }

    public void setPrefixTextAppearance(int prefixTextAppearance) {
        ca8.o(prefixTextView, prefixTextAppearance);
    }

    public void setPrefixTextColor(ColorStateList prefixTextColor) {
        prefixTextView.setTextColor(prefixTextColor);
    }

    public void setStartIconCheckable(boolean startIconCheckable) {
        startIconButton.setCheckable(startIconCheckable);
    }

    public void setStartIconOnClickListener(View.OnClickListener onClickListener) {
        // The stored long-click listener is passed along too, so setting a click listener keeps
        // it.
        ve3.h(startIconButton, onClickListener, iconLongClickListener);
    }
}
