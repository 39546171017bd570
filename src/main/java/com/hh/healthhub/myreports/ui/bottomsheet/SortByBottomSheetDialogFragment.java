/*
 * Lets the user choose a sort order for the list, and marks the current choice with a tick icon.
 * The host activity becomes the SortByListener in onAttach. A tap calls the matching listener
 * method first, then moves the tick. The initial tick comes from sortOrder when the view is
 * created.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hh.healthhub.R;

import org.jetbrains.annotations.NotNull;

import unnamed.LocalizedStrings;
import timber.log.Timber;

public class SortByBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
	public SortByListener listener;
	/**
	 * Read only in onCreateView, so setSortOrder takes effect only if called before the view is
	 * built. Taps move the tick but do not change this field.
	 */
	public int sortOrder = 3;
	public TextView atoZView, ztoAView, dateView;

	public static SortByBottomSheetDialogFragment newInstance() {
		return new SortByBottomSheetDialogFragment();
	}

	// 1 = A to Z, 2 = Z to A, 3 = by date
	public final void updateSelection(final int sortOrder) {
	  // The other two options are cleared before the chosen one is ticked. Any value other than 1,
	  // 2 or 3 leaves the ticks as they were.
	  switch (sortOrder) {
      case 1:
        clearTick(ztoAView);
        clearTick(dateView);
	      showTick(atoZView);
	      break;
      case 2:
        clearTick(atoZView);
        clearTick(dateView);
	      showTick(ztoAView);
	      break;
      case 3:
        clearTick(atoZView);
        clearTick(ztoAView);
	      showTick(dateView);
	      break;
    }
	}

	public final void clearTick(final TextView textView) {
		// This removes every compound drawable on the view, not just the tick.
		textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	public void setSortOrder(final int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public final void showTick(final TextView textView) {
		// Places tick_blue as the end (right) drawable at its intrinsic size, replacing any other
		// compound drawables.
		textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_blue, 0);
	}

	@Override
	public void onAttach(@NotNull final Context activity) {
		super.onAttach(activity);
		// If the host does not implement SortByListener, the failed cast is only logged, and
		// listener keeps its previous value.
		try {
			listener = (SortByListener) activity;
		} catch (ClassCastException e) {
			Timber.e(e);
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.tvSortByAtoZ:
				listener.onSortAtoZ();
				updateSelection(1);
				break;
			case R.id.tvSortByZtoA:
				listener.onSortZtoA();
				updateSelection(2);
				break;
			case R.id.tvSortByDate:
				listener.onSortByDate();
				updateSelection(3);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_sortby_bottom_sheet_dialog_fragment, container, false);
		final TextView title = view.findViewById(R.id.title_tv);
		final LocalizedStrings manager = LocalizedStrings.getInstance();
		// The title and date labels are localized. Both alphabetical options keep their text from
		// the layout.
		title.setText(manager.getString("SORT_BY"));
		atoZView = view.findViewById(R.id.tvSortByAtoZ);
		atoZView.setOnClickListener(this);
		ztoAView = view.findViewById(R.id.tvSortByZtoA);
		ztoAView.setOnClickListener(this);
		dateView = view.findViewById(R.id.tvSortByDate);
		dateView.setText(manager.getString("DATE"));
		dateView.setOnClickListener(this);

		// Runs after all three views are found, because updateSelection touches each of them.
		updateSelection(sortOrder);
		return view;
	}

	public interface SortByListener {
		void onSortAtoZ();

		void onSortZtoA();

		void onSortByDate();

	}
}
