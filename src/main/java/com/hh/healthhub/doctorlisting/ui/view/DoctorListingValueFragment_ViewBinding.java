/*
 * Looks up the R.id.filter_value ListView in the source view and assigns it to
 * DoctorListingValueFragment's mListView. unbind clears that field and the target. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class DoctorListingValueFragment_ViewBinding implements Unbinder {
    public DoctorListingValueFragment target;

    public DoctorListingValueFragment_ViewBinding(DoctorListingValueFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        DoctorListingValueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
