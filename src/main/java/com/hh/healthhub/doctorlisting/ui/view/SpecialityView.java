/*
 * Form field that shows at most one chosen speciality as a removable chip inside a FlowLayout,
 * under a heading that gets a red asterisk when the field is mandatory. init inflates the row,
 * binds its views through ButterKnife and reads the heading and mandatory flag from XML
 * attributes. Taps on the field are delayed through SpecialityHandler and reported to listener as
 * onFieldClicked. A choice arrives through onSpecialityConfirmed or setDefaultSpeciality. The
 * chip's remove icon clears selectedSpeciality and asks the dialog to deselect it.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.doctorlisting.model.SpecialityModel;
import com.hh.healthhub.newActivity.views.UbuntuMediumTextView;
import com.hh.healthhub.utils.common.layouts.FlowLayout;

import java.lang.ref.WeakReference;

import unnamed.AppLogger;
import unnamed.FormFieldListener;
import unnamed.FormFieldView;
import unnamed.LocalizedStrings;
import unnamed.StringUtils2;
import unnamed.StyleableIds;

public class SpecialityView extends LinearLayout implements FormFieldView<SpecialityModel>, SpecialityDialog.SelectionCallback {
    @BindView(R.id.flow_layout)
    public FlowLayout mFlowLayout;

    @BindView(R.id.flow_container)
    public View mFlowContainer;

    @BindView(R.id.heading_value)
    public TextView mHeadingTextView;

    @BindView(R.id.hint_textview)
    public TextView mHintTextView;

    /**
     * The single current choice, or null when nothing is selected. showSpeciality and
     * updateSpeciality replace it rather than add to it.
     */
    public SpecialityModel selectedSpeciality = null;

    public Context context;

    public String title;

    public FormFieldListener listener;

    public Unbinder unbinder;

    public boolean mandatory;

    public String heading;

    /**
     * Read only by the remove listener, which skips the dialog call while this is null.
     */
    public SpecialityDialog dialog;

    /**
     * Created in init. It turns bursts of taps into one delayed onFieldClicked call.
     */
    public SpecialityHandler handler;

    public SpecialityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpecialityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void onSpecialityConfirmed(SpecialityModel speciality) {
        updateSpeciality(speciality);
    }

    public View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap that arrives when nothing is selected does nothing.
            if (v == null || selectedSpeciality == null) {
                return;
            }

            // The dialog is told about the same model before the reference is dropped, since
            // afterward there is nothing left to pass.
            if (dialog != null) {
                dialog.deselectSpeciality(selectedSpeciality);
            }
            selectedSpeciality = null;
            // Clearing the whole layout is enough because it holds at most one chip.
            mFlowLayout.removeAllViews();
            mHintTextView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Ignores null, unlike updateSpeciality, which treats null as clearing the field.
     */
    public final void showSpeciality(SpecialityModel speciality) {
        if (speciality == null) {
            return;
        }

        mHintTextView.setVisibility(View.INVISIBLE);
        mFlowContainer.setVisibility(View.VISIBLE);
        // Existing chips are removed first so that repeated calls do not stack chips.
        mFlowLayout.removeAllViews();
        speciality.setSelected(true);
        selectedSpeciality = speciality;

        addChip(speciality);
    }

    public final void addChip(SpecialityModel speciality) {
        // The chip is inflated with a null parent, which drops its layout root's params. These
        // explicit params are set on it before it is added.
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(10,10);

        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        View chipView = layoutInflater.inflate(R.layout.mycare_speciality_chip, null);

        if (chipView != null) {
            // The cast throws ClassCastException if speciality_text in the chip layout is not a
            // UbuntuMediumTextView.
            TextView specialityTextView = (UbuntuMediumTextView) chipView.findViewById(R.id.speciality_text);

            if (specialityTextView != null) {
                specialityTextView.setText(speciality.getName());
                // The model is attached as a tag, but the remove listener works from
                // selectedSpeciality, not from this tag.
                specialityTextView.setTag(speciality);
            }
            ImageView removeImageView = (ImageView) chipView.findViewById(R.id.remove_image);
            if (removeImageView != null) {
                removeImageView.setTag(speciality);
                removeImageView.setOnClickListener(removeClickListener);
            }
            chipView.setLayoutParams(lp);
            mFlowLayout.addView(chipView);

        }
    }

    public String getTitle() {
        return title;
    }

    // Appends a red asterisk to the heading when the field is mandatory.
    public final Spannable createHeadingSpannable(String headingTextValue) {
        StringBuilder headingValue = new StringBuilder(headingTextValue);
        if(mandatory){
            headingValue.append("*");
        }
        Spannable spannable = new SpannableString(headingValue);
        if(mandatory){
            // The span covers only the appended character. For example, "Speciality" has length
            // 10, so the span runs from 10 to 11 over "Speciality*" and colours only the asterisk
            // red.
            spannable.setSpan(new ForegroundColorSpan(Color.RED), headingTextValue.length(),
                    headingTextValue.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;

    }

    public final void updateSpeciality(SpecialityModel speciality) {
        // A null speciality means clear the field: the hint is shown, the flow container becomes
        // invisible and no chip is added.
        boolean isSpecialitySelected = speciality != null;

        mHintTextView.setVisibility(isSpecialitySelected ? View.INVISIBLE : View.VISIBLE);
        mFlowContainer.setVisibility(isSpecialitySelected ? View.VISIBLE : View.INVISIBLE);

        // Reset before the optional assignment so that a null input leaves nothing selected.
        selectedSpeciality = null;
        mFlowLayout.removeAllViews();

        if (isSpecialitySelected) {
            speciality.setSelected(true);
            selectedSpeciality = speciality;
            addChip(speciality);
        }
    }

    public final void updateHeading() {
        setHeadingText(heading);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        // The no-argument Handler constructor binds to the Looper of the thread that runs this
        // constructor.
        handler = new SpecialityHandler(this);


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = null;
        if (inflater != null) {
            row = inflater.inflate(R.layout.mycare_speciality_view, this, false);
        }

        // Without an inflated row the method returns before binding, so the bound fields and
        // unbinder stay null.
        if (row == null) {
            return;
        }

        // Binds against the inflated row, whose subtree holds the annotated ids.
        unbinder = ButterKnife.bind(this, row);

        addView(row);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                StyleableIds.SpecialityView,
                0, 0);
        try {
            // Indexes 1 and 0 point into StyleableIds.SpecialityView. mandatory defaults to false
            // when the attribute is absent, and heading is null in that case.
            this.mandatory = a.getBoolean(1, false);
            this.heading = a.getString(0);
        } catch (Exception r) {
            AppLogger.logException(r);
        }
        // Recycled after the try block, so the TypedArray is returned even when reading failed and
        // was only logged.
        a.recycle();
        mHintTextView.setText(LocalizedStrings.getInstance().getString("SELECT_DOCTOR_SPECIALITY"));
        // Runs after mandatory is read, so the asterisk matches the XML attribute from the start.
        updateHeading();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds the row again when an earlier detach unbound it.
        if (unbinder == null) {
            // getChildAt(0) is the row added in init, the same root that was bound there.
            unbinder = ButterKnife.bind(this, getChildAt(0));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, all bound view fields are null until the view is attached again. Setters
        // that use mHeadingTextView or the other bound views fail if they run while detached.
        unbinder.unbind();
        unbinder = null;
    }

    // Debounces taps before notifying the listener.
    @OnClick
    public void addButtonClick(View view) {
        // Each tap cancels the pending message and starts a new 250 ms delay. For example, taps at
        // 0 and 100 ms give one onFieldClicked call at about 350 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 250);
    }

    public void setDefaultSpeciality(SpecialityModel data) {
        // Same path as showSpeciality, so a null default is ignored.
        showSpeciality(data);
    }

    public void setTitle(String title) {
        // The title is stored and shown as plain text without the asterisk. A later setHeadingText
        // or setMandatory call overwrites the shown text with the heading.
        this.title = title;
        if (mHeadingTextView != null) {
            mHeadingTextView.setText(title);
        }
    }

    public void setFont(Context context) {
        // The typeface is loaded from the asset file on each call, and createFromAsset throws if
        // the asset is missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/JioType-Light.ttf");
        mHeadingTextView.setTypeface(typeface);
    }

    public void setTextSize(float textSize) {
        // The size is interpreted in scaled pixels, so it follows the user's font scale.
        mHeadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setTextColor(int color) {
        mHeadingTextView.setTextColor(color);
    }

    public void setHeadingText(String headingText) {
        // The heading is stored even when empty, so setMandatory later renders the latest value.
        // An empty value leaves the displayed text unchanged.
        this.heading = headingText;
        if(StringUtils2.isNotEmpty(headingText)) {
            Spannable spannable = createHeadingSpannable(headingText);
            mHeadingTextView.setText(spannable);
        }
    }

    public void setMandatory(boolean mandatory){
        // The heading is rendered again right away, so the asterisk is added or removed without
        // another setHeadingText call.
        this.mandatory = mandatory;
        if(StringUtils2.isNotEmpty(heading)) {
            Spannable spannable = createHeadingSpannable(heading);
            mHeadingTextView.setText(spannable);
        }
    }

    /**
     * A static class holding only a weak reference, so a pending delayed message does not keep the
     * view alive.
     */
    public static class SpecialityHandler extends Handler {

        public WeakReference<SpecialityView> viewRef;

        public SpecialityHandler(SpecialityView specialityView) {
            viewRef = new WeakReference<>(specialityView);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has already been collected, the message is dropped without notifying
            // anyone.
            if (viewRef != null && viewRef.get() != null) {
                FormFieldListener listener = viewRef.get().listener;
                if (listener != null) {
                    listener.onFieldClicked(viewRef.get());
                }
            }
        }
    }
}
