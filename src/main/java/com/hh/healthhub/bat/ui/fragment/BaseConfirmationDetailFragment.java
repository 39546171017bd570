/*
 * Fragment base class with an onDetailsChanged hook that does nothing unless overridden.
 */
package com.hh.healthhub.bat.ui.fragment;

import androidx.fragment.app.Fragment;

public class BaseConfirmationDetailFragment extends Fragment {

    public void onDetailsChanged() {
        // no op here
    }

}
