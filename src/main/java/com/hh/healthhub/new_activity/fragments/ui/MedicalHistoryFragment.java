/*
 * Hosts a MedicalHistoryView as the fragment's entire content, creating it fresh from the activity
 * in onCreateView and tearing it down in onDestroyView by dismissing its dialog and releasing the
 * reference.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.new_activity.views.MedicalHistoryView;

import unnamed.AppLog;

public class MedicalHistoryFragment extends Fragment {
    public MedicalHistoryView historyView;

    @Override
    public void onDestroyView() {
        AppLog.log("MedicalHistoryFragment onDestroyView");
        // The guard skips the dismiss when no view was ever created or it was already released,
        // and clearing the field afterwards lets the view be collected while the fragment itself
        // may still live.
        if (historyView != null) {
            historyView.dismissDialog();
        }
        historyView = null;
        super.onDestroyView();
    }

    public static MedicalHistoryFragment newInstance() {
        return new MedicalHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        historyView = new MedicalHistoryView(getActivity(), null);
        return historyView;
    }
}
