/*
 * Binds the sample-collection fragment's view fields for ButterKnife. The constructor looks up
 * each of seven views in the source view by id and assigns it to the matching fragment field,
 * failing with the field name if a view is missing or of the wrong type. unbind clears those
 * fields and the target so the views can be released.
 */
package com.hh.healthhub.bookATest.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuBoldTextView;
import com.hh.healthhub.newActivity.views.UbuntuMediumTextView;

import butterknife.internal.Utils;

public class SampleCollectionDetailsFragment_ViewBinding implements Unbinder {
    public SampleCollectionDetailsFragment target;

    /**
     * Each lookup names its field, so a layout lacking that id or type fails here with a message
     * naming the field.
     */
    public SampleCollectionDetailsFragment_ViewBinding(SampleCollectionDetailsFragment target, View source) {
        this.target = target;

        target.sampleCollectionDateTextView = Utils.findRequiredViewAsType(source, R.id.date_picker_text_view, "field 'sampleCollectionDateTextView'", UbuntuMediumTextView.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressEditText'", TextView.class);
        target.addressTitleText = Utils.findRequiredViewAsType(source, R.id.address_picker_title, "field 'addressTitleText'", UbuntuMediumTextView.class);
        target.selectOrAddAddress = Utils.findRequiredViewAsType(source, R.id.select_or_add_address, "field 'selectOrAddAddress'", UbuntuBoldTextView.class);
        target.sampleCollectionNextButton = Utils.findRequiredViewAsType(source, R.id.next_sample_collection, "field 'sampleCollectionNextButton'", UbuntuMediumTextView.class);
        target.sampleCollectionDateLayout = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'sampleCollectionDateLayout'", LinearLayout.class);
        target.datePickerTitle = Utils.findRequiredViewAsType(source, R.id.date_picker_title, "field 'datePickerTitle'", UbuntuMediumTextView.class);
    }

    @Override
    public void unbind() {
        final SampleCollectionDetailsFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sampleCollectionDateTextView = null;
        target.addressEditText = null;
        target.addressTitleText = null;
        target.selectOrAddAddress = null;
        target.sampleCollectionNextButton = null;
        target.sampleCollectionDateLayout = null;
        target.datePickerTitle = null;
    }
}
