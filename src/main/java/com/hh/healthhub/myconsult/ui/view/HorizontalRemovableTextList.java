/*
 * Shows removable chips in one horizontally scrolling row and hides the row whenever it holds no
 * chips. setupViews() builds the inner horizontal LinearLayout that holds every chip. addChip()
 * inflates a chip, tags its views with the RemovableChip and scrolls to the new end. A chip is
 * taken out either by a tap on its remove icon or by a call to removeChip(), and the
 * RemoveListener is told only about icon taps.
 */
package com.hh.healthhub.myconsult.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.RemovableChip;
import unnamed.LayoutUtils2;

public class HorizontalRemovableTextList extends HorizontalScrollView {

	public interface RemoveListener {
		void onRemove(RemovableChip item);
	}

	public final Context context;
	public LinearLayout container;
	public LayoutInflater inflater;
	public RemoveListener removeListener;

	public HorizontalRemovableTextList(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		setupViews();
	}

	public HorizontalRemovableTextList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		setupViews();
	}

	private void scrollToEnd() {
		fullScroll(FOCUS_RIGHT);
	}

	public void addChip(RemovableChip item) {
		// Inflating against this view's parent gives the chip layout params without attaching it;
		// the chip is added to container further down.
		final View serviceItem = inflater.inflate(R.layout.service_listing_filter_chip, (ViewGroup) getParent(), false);
		final TextView textView = serviceItem.findViewById(R.id.tv_name);
		final ImageView remove = serviceItem.findViewById(R.id.iv_remove);
		// The item is tagged on the text, the icon and the root, so onChipRemoveClick() and
		// removeChip() can each recover it from the view they hold.
		textView.setTag(item);
		remove.setTag(item);
		serviceItem.setTag(item);

		textView.setText(item.getName());
		remove.setOnClickListener(this::onChipRemoveClick);
		LayoutUtils2.setMargins(serviceItem, 2,  0,  2,  0);
		container.addView(serviceItem);

		// A count of one means the row has just gone from empty to non-empty, so it is shown only
		// on that change.
		if (container.getChildCount() == 1) {
			this.setVisibility(View.VISIBLE);
		}

		// Posting waits until the new chip has been laid out; scrolling right away could stop
		// short of it.
		post(this::scrollToEnd);
	}

	/**
	 * Does not hide the row; clearAndHide() removes the chips and hides the row.
	 */
	public void removeAllChips() {
		container.removeAllViews();
	}

	public final void onChipRemoveClick(final View view) {
		// The view here is the remove icon, and its tag is the RemovableChip given to addChip();
		// the chip is marked unselected even if it has already been detached.
		final RemovableChip removed = (RemovableChip) view.getTag();
		removed.setSelected(false);
		if (container != null && view.getParent() != null) {
			// The icon's direct parent is the chip root that was added to container, so the chip
			// layout must keep the icon as a direct child of a LinearLayout root.
			container.removeView((LinearLayout) view.getParent());

			if (container.getChildCount() == 0) {
				this.setVisibility(View.GONE);
			}

			if (removeListener != null) {
				removeListener.onRemove(removed);
			}
		}
	}

	/**
	 * Matches on both id and group id and removes only the first match; a null item or no match
	 * removes nothing, the row is still hidden if empty, and no RemoveListener call is made.
	 */
	public void removeChip(RemovableChip item) {

		for (int i = 0; i < container.getChildCount(); i++) {

			final RemovableChip chip = (RemovableChip) container.getChildAt(i).getTag();

			if (chip != null && item != null && chip.getId() == item.getId() && chip.getGroupId() == item.getGroupId()) {
				container.removeViewAt(i);
				break;
			}
		}

		if (container.getChildCount() == 0) {
			this.setVisibility(View.GONE);
		}

	}

	public final void setupViews() {
		this.setHorizontalScrollBarEnabled(false);

		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);

		this.setPadding((int)context.getResources().getDimension(R.dimen.padding_10),
				(int)context.getResources().getDimension(R.dimen.padding_10),
				(int)context.getResources().getDimension(R.dimen.padding_10),
				(int)context.getResources().getDimension(R.dimen.padding_10)
		);
		this.setBackgroundColor(context.getResources().getColor(R.color.text_color_gray_light));

		// The scroll view's single child is the container; chips are always added to the
		// container, never directly to this view.
		this.addView(container);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setRemoveListener(final RemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	public void clearAndHide() {
		removeAllChips();
		this.setVisibility(GONE);
	}
}
