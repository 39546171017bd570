/*
 * Connects the fragment's seven view fields to views in its inflated layout and releases them
 * again. The constructor looks up each view by id in source and assigns it to target;
 * ButterKnife's findRequiredViewAsType fails when a view is missing or has another type. unbind
 * then drops every reference.
 */
package com.hh.healthhub.bat.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import butterknife.internal.Utils;

public class SampleCollectionDetailsFragment_ViewBinding implements Unbinder {

    public SampleCollectionDetailsFragment target;

    /**
     * The field names in the strings are only used in ButterKnife's error message when a lookup
     * fails.
     */
    public SampleCollectionDetailsFragment_ViewBinding(SampleCollectionDetailsFragment target, View source) {
        this.target = target;

        target.sampleCollectionDateTextView = Utils.findRequiredViewAsType(source, R.id.date_picker_text_view,
                "field 'sampleCollectionDateTextView'", UbuntuMediumTextView.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.address_text,
                "field 'addressEditText'", TextView.class);
        target.addressTitleText = Utils.findRequiredViewAsType(source, R.id.address_picker_title,
                "field 'addressTitleText'", UbuntuMediumTextView.class);
        target.selectOrAddAddress = Utils.findRequiredViewAsType(source, R.id.select_or_add_address,
                "field 'selectOrAddAddress'", UbuntuBoldTextView.class);
        target.sampleCollectionNextButton = Utils.findRequiredViewAsType(source, R.id.next_sample_collection,
                "field 'sampleCollectionNextButton'", UbuntuMediumTextView.class);
        target.sampleCollectionDateLayout = Utils.findRequiredViewAsType(source, R.id.date_view,
                "field 'sampleCollectionDateLayout'", LinearLayout.class);
        target.datePickerTitle = Utils.findRequiredViewAsType(source, R.id.date_picker_title,
                "field 'datePickerTitle'", UbuntuMediumTextView.class);
    }

    @Override
    public void unbind() {
        // unbind works only once: target is cleared first, so a second call throws instead of
        // nulling fields twice.
        SampleCollectionDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed layout; the
        // fragment must not use them until it is bound again.
        target.sampleCollectionDateTextView = null;
        target.addressEditText = null;
        target.addressTitleText = null;
        target.selectOrAddAddress = null;
        target.sampleCollectionNextButton = null;
        target.sampleCollectionDateLayout = null;
        target.datePickerTitle = null;
    }

}
