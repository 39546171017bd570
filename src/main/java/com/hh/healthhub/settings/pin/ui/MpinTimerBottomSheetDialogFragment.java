/*
 * Shows a bottom sheet that lists PinTimerItem choices in a two-column grid and passes the tapped
 * item to its Listener. The caller must call setAppList and setListener before show, because
 * onCreateView reads appList and onTimeSelected calls the listener. When the sheet detaches, the
 * listener's onDismissed is called.
 */
package com.hh.healthhub.settings.pin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hh.healthhub.R;

import java.util.List;

import unnamed.LocalizedStrings;
import unnamed.PinTimerItem;
import unnamed.SpacingItemDecoration;

public class MpinTimerBottomSheetDialogFragment extends BottomSheetDialogFragment implements TimeGridAdapter.OnTimeSelectedListener {

    /**
     * Sets the number of grid columns used by the GridLayoutManager.
     */
    public final int spanCount = 2;
    public MpinTimerBottomSheetDialogFragment.Listener listener;
    public TimeGridAdapter adapter;
    public List<PinTimerItem> appList;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v =
                inflater.inflate(R.layout.mpin_time_list, container, false);
        TextView titleTV = ((TextView) v.findViewById(R.id.tvAskPin));
        titleTV.setText(LocalizedStrings.getInstance().getString("ASK_PIN"));
        RecyclerView timeList = (RecyclerView) v.findViewById(R.id.time_list);
        timeList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        timeList.setHasFixedSize(true);

        timeList.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_5)));
        // The adapter gets whatever list setAppList stored, which is null if it was never called.
        adapter = new TimeGridAdapter(getContext(), appList);
        adapter.setListener(this);
        timeList.setAdapter(adapter);
        return v;
    }

    /**
     * Runs on every detach, including the one that follows a dismissal after a selection.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * A null argument is ignored, so the previous listener stays in place.
     */
    public void setListener(Listener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setAppList(List<PinTimerItem> appList) {
        this.appList = appList;
    }

    /**
     * Requires setListener to have been called with a non-null listener. The sheet does not
     * dismiss itself here.
     */
    @Override
    public void onTimeSelected(PinTimerItem chooserAppData) {
        listener.onAppChosen(chooserAppData);
    }

    public interface Listener {
        void onDismissed();

        void onAppChosen(PinTimerItem chooserAppData);
    }
}
