/*
 * Shows a heading and a tappable gender field inflated from a layout, with view fields bound by
 * ButterKnife. init inflates and binds, reads the required-marker flag and heading text from XML,
 * and draws the heading. Tapping the field, when editable, opens a number-picker dialog over the
 * gender array; OK maps the chosen entry to a Gender, updates the field text and notifies the
 * optional listener. Detaching unbinds the views and drops the listener, and reattaching binds
 * again if the views were cleared.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.R;

import java.util.Map;

import unnamed.LocalizedStrings;
import unnamed.Gender;
import unnamed.Styleable;
import unnamed.ViewStyleUtils;
import unnamed.StringUtils;

public class GenderView extends ConstraintLayout {

    public String headingText;
    public String genderTitle;
    /**
     * Starts as MALE, but genderText is only filled by setSelectedGender, so until then the field
     * shows the layout's own text.
     */
    public Gender selectedGender = Gender.MALE;

    public boolean mandatory;
    /**
     * When false, taps on the gender field do nothing.
     */
    public boolean editable = true;
    public boolean showRequiredMarker = false;

    @BindView(R.id.heading_textview)
    public TextView headingTextView;

    @BindView(R.id.gender_field)
    public TextView genderText;

    public View rootView;
    public Unbinder unbinder;

    public interface GenderChangedListener {
        void onGenderChanged(Gender selectedGender);
    }

    public @Nullable GenderChangedListener genderChangedListener;

    public GenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Colours the inflated root view, not this layout, and only when the map has a "bgColor"
     * entry.
     */
    private void setBackgroundColor(Map<String, Object> styleMap) {
        if (styleMap != null && styleMap.containsKey("bgColor")) {
            ViewStyleUtils.setBackgroundColor(rootView, (String) styleMap.get("bgColor"));
        }
    }

    public final void applyTitleStyle(Map<String, Object> styleMap) {
        if (headingTextView != null && styleMap != null && styleMap.containsKey("titleText")) {
            Map<String, Object> textStyle = (Map<String, Object>) styleMap.get("titleText");
            if (textStyle != null) {
                ViewStyleUtils.applyTextAppearance(headingTextView, textStyle);
                ViewStyleUtils.applyTitleFont(getContext(), textStyle, headingTextView);
            }
        }
    }

    /**
     * Applies background, then description and hint text styles to the gender field, then the
     * "titleText" style to the heading.
     */
    public void applyStyle(Map<String, Object> styleMap) {
        setBackgroundColor(styleMap);
        setTextStyle(styleMap);
        applyTitleStyle(styleMap);
    }

    /**
     * Appends a red asterisk after the text when showRequiredMarker is set. Example: "Gender"
     * (length 6) becomes "Gender*" with the red span covering index 6 to 7.
     */
    public final Spannable buildHeadingSpannable(String text) {
        StringBuilder stringBuilder = new StringBuilder(text);
        if (showRequiredMarker) {
            stringBuilder.append("*");
        }

        Spannable spannable = new SpannableString(stringBuilder);
        if (showRequiredMarker) {
            spannable.setSpan(
                    new ForegroundColorSpan(Color.RED), text.length(), text.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public String getGenderTitle() {
        return genderTitle;
    }

    public Gender getSelectedGender() {
        return selectedGender;
    }

    /**
     * Uses the ButterKnife-bound views, so it only works while they are bound.
     */
    @OnClick(R.id.gender_field)
    public void onGenderClicked(View view) {
        if (!editable) {
            return;
        }

        Dialog d = new Dialog(getContext());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.setContentView(R.layout.number_picker_dialog);

        TextView title = d.findViewById(R.id.custom_title);
        ImageView close = d.findViewById(R.id.dialog_close_button);
        Button dialogOk = d.findViewById(R.id.dialog_save_button);
        TextView unitText = (TextView) d.findViewById(R.id.dimension_text);
        unitText.setVisibility(View.GONE);

        // Set title and button text
        title.setText(LocalizedStrings.getInstance().getString("SELECT_GENDER"));
        dialogOk.setText(LocalizedStrings.getInstance().getString("OK"));

        final NumberPicker genderPicker = d.findViewById(R.id.numberPicker1);
        // Entries of gender_array are treated as Gender keys: findGenderIndex matches them against
        // a key, and OK passes the picked entry to Gender.fromKey.
        final String[] values = getContext().getResources().getStringArray(R.array.gender_array);
        genderPicker.setMaxValue(values.length - 1);
        genderPicker.setMinValue(0);
        genderPicker.setDisplayedValues(values);
        genderPicker.setWrapSelectorWheel(true);

        String selectedGenderStr = genderText.getText().toString();

        // An empty field preselects the first entry; otherwise the shown display name is turned
        // back into its key and located in the array.
        if (selectedGenderStr.length() > 0) {
            genderPicker.setValue(findGenderIndex(Gender.fromDisplayName(selectedGenderStr).getKey(), values));
        } else {
            genderPicker.setValue(0);
        }

        close.setOnClickListener(view1 -> d.dismiss());

        dialogOk.setOnClickListener(view1 -> {
            // Converts the picked key to its display name and back to a Gender; the local name
            // shadows the field, so the field is written through this.
            String selectedGender = String.valueOf(values[genderPicker.getValue()]);
            selectedGender = Gender.fromKey(selectedGender).getDisplayName();

            this.selectedGender = Gender.fromDisplayName(selectedGender);
            genderText.setText(selectedGender);

            if (genderChangedListener != null) {
                genderChangedListener.onGenderChanged(this.selectedGender);
            }

            d.dismiss();
        });
        d.show();
    }

    /**
     * Case-insensitive match; a key not found in values falls back to index 0, the first entry.
     */
    public final int findGenderIndex(String selectedGenderStr, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (selectedGenderStr.equalsIgnoreCase(values[i])) {
                return i;
            }
        }
        return 0;
    }

    public final void refreshHeading() {
        setHeadingTextView(headingText);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // init has already bound the views, so this only rebinds after a detach has cleared
        // genderText.
        if (genderText == null && rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
    }

    /**
     * unbind nulls headingTextView and genderText, so the bound views are unusable until the view
     * is attached again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (unbinder != null) {
            unbinder.unbind();
        }

        // The listener is dropped, so after reattaching it has to be set again to keep receiving
        // changes.
        genderChangedListener = null;
    }

    /**
     * setBackgroundResource can replace padding with the drawable's own, so the four values are
     * saved and restored.
     */
    public final void setBackgroundKeepPadding(View view, @DrawableRes int drawable) {
        final int paddingBottom = view.getPaddingBottom();
        final int paddingLeft = view.getPaddingLeft();
        final int paddingRight = view.getPaddingRight();
        final int paddingTop = view.getPaddingTop();
        view.setBackgroundResource(drawable);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Stores the flag checked by onGenderClicked and swaps the field background to match.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;

        if (editable) {
            setBackgroundKeepPadding(genderText, R.drawable.all_rounded_corner);
        } else {
            setBackgroundKeepPadding(genderText, R.drawable.ri_disable_bg_rounded_corner);
        }
    }

    public void setGenderChangedListener(@Nullable GenderChangedListener genderChangedListener) {
        this.genderChangedListener = genderChangedListener;
    }

    /**
     * Writes plain text into the heading without changing headingText, so a later refreshHeading
     * or setMandatory puts the headingText version back.
     */
    public void setGenderTitle(String genderTitle) {
        this.genderTitle = genderTitle;
        if (headingTextView != null) {
            headingTextView.setText(genderTitle);
        }
    }

    /**
     * Stores the text even when empty, but only redraws the heading for non-empty text, leaving
     * the previous heading on screen otherwise.
     */
    public void setHeadingTextView(String headingText) {
        this.headingText = headingText;
        if (StringUtils.isNotEmpty(headingText)) {
            Spannable beautifiedText = buildHeadingSpannable(headingText);
            headingTextView.setText(beautifiedText);
        }
    }

    /**
     * Stores the flag and redraws the heading; the asterisk itself follows showRequiredMarker, not
     * this flag.
     */
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        setHeadingTextView(headingText);
    }

    public void setSelectedGender(Gender selectedGender) {
        this.selectedGender = selectedGender;
        updateGenderText();
    }

    /**
     * "description" styles the gender field's appearance and font; the "hint" entry's textColor is
     * passed to ViewStyleUtils.setTextColor for the same field. Either may be missing or null.
     */
    public void setTextStyle(Map<String, Object> styleMap) {

        if (styleMap != null && styleMap.containsKey("description")) {
            Map<String, Object> descAttr = (Map<String, Object>) styleMap.get("description");

            if (descAttr != null) {
                ViewStyleUtils.applyTextAppearance(genderText, descAttr);
                ViewStyleUtils.applyTitleFont(getContext(), descAttr, genderText);
            }
        }

        if (styleMap != null && styleMap.containsKey("hint")) {
            Map<String, Object> descAttr = (Map<String, Object>) styleMap.get("hint");

            if (descAttr != null) {
                String textColor = (String) descAttr.get("textColor");
                ViewStyleUtils.setTextColor(this.genderText, textColor);
            }
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != inflater) {
            rootView = inflater.inflate(R.layout.gender_view, this, false);
            // Bound before addView, so the view fields are set as soon as the constructor
            // finishes.
            unbinder = ButterKnife.bind(this, rootView);
            addView(rootView);
        } else {
            throw new NullPointerException("LayoutInflater is null");
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleable.GenderView,
                0,
                0
        );
        try {
            // A missing marker attribute gives false and a missing heading gives null, which
            // refreshHeading leaves undrawn.
            showRequiredMarker = a.getBoolean(1, false);
            headingText = a.getString(0);
        } finally {
            a.recycle();
        }

        refreshHeading();
    }

    public final void updateGenderText() {
        genderText.setText(selectedGender.getDisplayName());
    }
}
