/*
 * Finds the R.id.filter_type ListView in the given source view and assigns it to
 * DoctorListingFilterTypeFragment's mListView. Item taps are routed to the fragment's OnItemClick
 * with the tapped position. The view is also kept in filterTypeView, so unbind can detach the
 * click listener after it clears the fragment's field.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class DoctorListingFilterTypeFragment_ViewBinding implements Unbinder {

    public DoctorListingFilterTypeFragment target;

    public View filterTypeView;

    public DoctorListingFilterTypeFragment_ViewBinding(final DoctorListingFilterTypeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if no view with this id exists,
        // instead of returning null.
        view = Utils.findRequiredView(source, R.id.filter_type, "field 'mListView' and method 'OnItemClick'");
        target.mListView = Utils.castView(view, R.id.filter_type, "field 'mListView'", ListView.class);
        filterTypeView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.OnItemClick(position);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorListingFilterTypeFragment target = this.target;
        // The target reference serves as the bound flag: null means unbind already ran, so a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        ((AdapterView<?>) filterTypeView).setOnItemClickListener(null);
        filterTypeView = null;
    }
}
