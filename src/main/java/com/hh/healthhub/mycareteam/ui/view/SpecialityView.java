/*
 * Shows one chosen speciality inside a form row: a heading, a hint shown while nothing is chosen,
 * and a flow layout holding the chip for the current choice. Taps on the row queue a delayed
 * handler message, and the handler passes this view to the form listener. showSpecialityDialog
 * opens a reused dialog with the given choices. A pick comes back through onSpecialitySelected and
 * replaces the chip and selectedSpeciality, and the chip's remove icon clears both. The bound
 * views exist only while the layout is bound, which happens in init and again in
 * onAttachedToWindow after a detach.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.app.Activity;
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.mycareteam.model.SpecialityModel;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.utils.common.layouts.FlowLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.FormActionListener;
import unnamed.LocalizedStrings;
import unnamed.SpecialityPicker;
import unnamed.StringUtils;
import timber.log.Timber;

/**
 * Reusable view which manages the display of speciality information in a form.
 */

public class SpecialityView extends LinearLayout implements SpecialityPicker<SpecialityModel>, SpecialityDialog.OnSpecialitySelectedListener {
    /**
     * Filled by SpecialityView_ViewBinding and set back to null by its unbind, so it is null
     * between onDetachedFromWindow and the next attach.
     */
    @BindView(R.id.heading_value)
    public TextView mHeadingTextView;

    @BindView(R.id.hint_textview)
    public TextView mHintTextView;

    @BindView(R.id.flow_layout)
    public FlowLayout mFlowLayout;

    @BindView(R.id.flow_container)
    public View mFlowContainer;

    /**
     * The current choice, or null. It is set by showSpeciality, applySpeciality and
     * setSelectedSpeciality, and cleared by the chip's remove listener.
     */
    public SpecialityModel selectedSpeciality = null;

    public Unbinder unbinder;
    /**
     * Created on the first showSpecialityDialog call with this view as its selection listener,
     * then reused on later calls.
     */
    public SpecialityDialog dialog;

    public String title;
    public String headingText;
    public boolean mandatory;
    /**
     * The constructor's context, later cast to Activity for the isFinishing check before the
     * dialog is shown.
     */
    public Context context;

    /**
     * Read by WeakViewHandler when a queued tap is delivered; while it is null, taps reach no one.
     */
    public FormActionListener listener;


    public SpecialityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public SpecialityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    // region SpecialityAdapter implementation
    @Override
    public void showSpecialityDialog(@NotNull List<SpecialityModel> dataModels) {
        // Only the first call builds the dialog and requests the no-title feature; later calls
        // reuse that instance.
        if (dialog == null) {
            dialog = new SpecialityDialog(getContext(), SpecialityView.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(false);
        // Selection and choices are pushed on every call, but show and refreshList run only when
        // the dialog is not already visible.
        dialog.setSelectedSpeciality(selectedSpeciality);
        dialog.setSpecialities(dataModels);
        if (!dialog.isShowing()) {
            // The cast requires the view's context to be an Activity. Showing is skipped when that
            // activity is finishing.
            if (context != null && !((Activity)context).isFinishing()) {
                dialog.show();
                dialog.refreshList();
            }
        }
    }

    public void setListener(FormActionListener listener) {
        this.listener = listener;
    }
    // endregion


    //region SpecialityDialog.OnSpecialitySelectedListener implementation
    @Override
    public void onSpecialitySelected(SpecialityModel dataModel) {
        // Dialog picks go through showSpeciality, so a null pick clears the selection and brings
        // back the hint.
        showSpeciality(dataModel);
    }
    //endregion

    //region Private click listeners
    public final View.OnClickListener removeClickListener = new View.OnClickListener() {
        // Every chip's remove icon shares this listener. It ignores the icon's tag and clears
        // whatever selectedSpeciality holds, passing that old choice to the dialog's
        // clearSpeciality before forgetting it.
        @Override
        public void onClick(View view) {
            if (view == null || selectedSpeciality == null) {
                return;
            }
            if (dialog != null) {
                dialog.clearSpeciality(selectedSpeciality);
            }
            selectedSpeciality = null;
            mFlowLayout.removeAllViews();
            mHintTextView.setVisibility(View.VISIBLE);
        }
    };
    //endregion

    //region Getter/Setter
    public String getTitle() {
        return title;
    }

    /**
     * Puts the plain title on the heading; a later setHeadingText, setMandatory or refreshHeading
     * writes over it. While the views are unbound, the title is only stored.
     */
    public void setTitle(String title) {
        this.title = title;
        if (mHeadingTextView != null) {
            mHeadingTextView.setText(title);
        }
    }

    public void setFont(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Light.ttf");
        mHeadingTextView.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        mHeadingTextView.setTextColor(color);
    }

    public void setTextSize(float size) {
        // size is given in scaled pixels
        mHeadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * When StringUtils.isNotEmpty rejects the heading, it is still stored but the shown text stays
     * as it was.
     */
    public void setHeadingText(String headingText) {
        this.headingText = headingText;
        if (StringUtils.isNotEmpty(headingText)) {
            Spannable spannablemHeadingText = buildHeadingText(headingText);
            mHeadingTextView.setText(spannablemHeadingText);
        }
    }

    /**
     * Rebuilds the heading so the red asterisk appears or disappears at once. Before any heading
     * is set, only the flag is stored.
     */
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        if (StringUtils.isNotEmpty(headingText)) {
            Spannable spannablemHeadingText = buildHeadingText(headingText);
            mHeadingTextView.setText(spannablemHeadingText);
        }
    }

    /**
     * Goes through applySpeciality, so a null default leaves the current selection and the hint
     * untouched.
     */
    public void setDefaultSpeciality(SpecialityModel dataModel) {
        applySpeciality(dataModel);
    }

    public SpecialityModel getSpeciality() {
        if (selectedSpeciality != null) {
            return selectedSpeciality;
        }

        return  null;
    }

    /**
     * Swaps the hint and the chip area depending on whether dataModel is null, then replaces any
     * chips with one for dataModel. setSelected marks the passed model itself.
     */
    public final void showSpeciality(SpecialityModel dataModel) {
        boolean hasSelection = dataModel != null;
        mHintTextView.setVisibility(hasSelection ? INVISIBLE : VISIBLE);
        mFlowContainer.setVisibility(hasSelection ? VISIBLE : INVISIBLE);
        // Cleared before rebuilding, so a null pick leaves selectedSpeciality null.
        selectedSpeciality = null;
        mFlowLayout.removeAllViews();
        if (hasSelection) {
            dataModel.setSelected(true);
            selectedSpeciality = dataModel;
            addSpecialityChip(dataModel);
        }
    }

    /**
     * Acts like showSpeciality for a non-null model; a null model returns at once and changes
     * nothing.
     */
    public final void applySpeciality(SpecialityModel dataModel) {
        if(dataModel == null) {
            return;
        }

        mHintTextView.setVisibility(INVISIBLE);
        mFlowContainer.setVisibility(VISIBLE);
        mFlowLayout.removeAllViews();
        dataModel.setSelected(true);
        selectedSpeciality = dataModel;
        addSpecialityChip(dataModel);
    }

    /**
     * Inflates one chip with no parent and shows dataModel.speciality. Both the text and the
     * remove icon are tagged with the model. The chip is appended without clearing, so callers
     * remove old chips first. A missing text or icon view is skipped.
     */
    public final void addSpecialityChip(SpecialityModel dataModel) {
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(10, 10);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View chipView = inflater.inflate(R.layout.mycare_speciality_chip, null);
        if (chipView != null) {
            UbuntuMediumTextView specialityText = chipView.findViewById(R.id.speciality_text);
            if (specialityText != null) {
                specialityText.setText(dataModel.speciality);
                specialityText.setTag(dataModel);
            }
            ImageView imageView = chipView.findViewById(R.id.remove_image);
            if (imageView != null) {
                imageView.setTag(dataModel);
                imageView.setOnClickListener(removeClickListener);
            }
            chipView.setLayoutParams(layoutParams);
            mFlowLayout.addView(chipView);
        }
    }


    /**
     * Example: "Speciality" with mandatory true becomes "Speciality*", and the red span covers
     * index 10 up to 11, end exclusive. With mandatory false, the text comes back unstyled.
     */
    public final Spannable buildHeadingText(String text) {
        StringBuilder builder = new StringBuilder(text);
        String mandatorySymbol = "*";
        if (mandatory) {
            builder.append(mandatorySymbol);
        }
        Spannable spannable = new SpannableString(builder);
        if (mandatory) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), text.length(), text.length() + mandatorySymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
    //endregion

    //region Misc methods
    @OnClick
    public void addButtonClick() {
        // Drops any pending message before queuing a new one 250 ms later, so taps in quick
        // succession reach the listener once.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 250);
    }

    public final void refreshHeading() {
        setHeadingText(headingText);
    }

    /**
     * Runs from both constructors. It stores the context and creates the handler on the calling
     * thread's looper. Then it inflates and binds the layout as the single child, reads the styled
     * attributes, and sets the hint and the heading. If no view is inflated, it returns before
     * binding.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        handler = new WeakViewHandler(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = (inflater != null) ? inflater.inflate(R.layout.mycare_speciality_view, this, false)
                : null;
        if (view == null) {
            return;
        }
        unbinder = ButterKnife.bind(this, view);
        addView(view);

        // A failure while reading the attributes is logged and the defaults are kept; the array is
        // recycled either way.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SpecialityView, 0, 0);

        try {
            // index 1: mandatory flag, index 0: heading text
            mandatory = typedArray.getBoolean(1, false);
            headingText = typedArray.getString(0);
        } catch (Exception e) {
            Timber.e(e);
        }
        typedArray.recycle();
        mHintTextView.setText(LocalizedStrings.getInstance().getString("SELECT_DOCTOR_SPECIALITY"));
        // Shows the heading and mandatory flag read from the attributes above.
        refreshHeading();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds the layout again when an earlier detach unbound it.
        if (unbinder == null) {
            // Child 0 is the layout that init added.
            unbinder = ButterKnife.bind(this, getChildAt(0));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This nulls the bound views until the view is attached again.
        unbinder.unbind();
        // A null unbinder is the unbound state that onAttachedToWindow checks.
        unbinder = null;
    }
    //endregion


    //region WeakViewHandler implementation
    public WeakViewHandler handler;

    /**
     * Holds the view weakly, so a queued message does not keep it reachable. Every message,
     * whatever its what value, hands the view to the view's listener.
     */
    public static class WeakViewHandler extends Handler {
        public final WeakReference<SpecialityView> viewRef;

        public WeakViewHandler(SpecialityView aView) {
            viewRef = new WeakReference<>(aView);
        }

        @Override
        public void handleMessage(Message msg) {
            // The view may have been collected while the message waited.
            if (viewRef.get() == null) {
                return;
            }
            // The listener is read when the message is delivered, so one set after the tap still
            // receives it.
            final FormActionListener handler = getListener(viewRef.get());
            if (handler != null) {
                handler.setSpecialityListener(viewRef.get());
            }
        }
    }

    /**
     * Static accessors to the view's fields; WeakViewHandler uses getListener.
     */
    public static SpecialityModel getSelectedSpeciality(SpecialityView specialityView) {
        return specialityView.selectedSpeciality;
    }

    public static SpecialityModel setSelectedSpeciality(SpecialityView specialityView, SpecialityModel specialityModel) {
        specialityView.selectedSpeciality = specialityModel;
        return specialityModel;
    }

    public static SpecialityDialog getDialog(SpecialityView specialityView) {
        return specialityView.dialog;
    }

    public static FormActionListener getListener(SpecialityView specialityView) {
        return specialityView.listener;
    }
    //endregion

}
