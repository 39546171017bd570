package com.hh.healthhub.outsideappsharing.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hh.healthhub.R;

/**
 * Bottom sheet that lays out a grid of apps and tells an optional listener when it is detached.
 */
public class AppChooserBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public DismissListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.bottom_sheet_app_chooser, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvAppChooser);
        // Four cells per row; rows grow with the item count.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        getActivity();
        recyclerView.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener may be unset; when set, it runs on every detach, whatever closed the sheet.
        if(listener!=null) {
            listener.onDismiss();
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
