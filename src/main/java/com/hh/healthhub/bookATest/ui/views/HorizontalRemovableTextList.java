/*
 * A horizontally scrolling strip of removable chips, one per TestItem, each an inflated
 * text-with-cross row held in a single horizontal LinearLayout. The TestItem is stored as the tag
 * of the row, its text and its cross, so either the row or the cross leads back to it. The strip
 * shows itself when the first chip is added and hides when removal leaves it empty. Tapping a
 * cross deselects the item and notifies the RemoveListener.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.LocalizedStrings;
import unnamed.TestItem;

public class HorizontalRemovableTextList extends HorizontalScrollView {

	/**
	 * HorizontalScrollView holds only one direct child, so all chips go into this container rather
	 * than into the view itself.
	 */
	public LinearLayout container;

	public Context context;

	public RemoveListener listener;

	public HorizontalRemovableTextList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public HorizontalRemovableTextList(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Adds item to this list view
	 * 
	 * @param testItem
	 */
	public void addItem(TestItem testItem) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.text_with_cross, null);

		TextView textView = (TextView) itemView.findViewById(R.id.tv_partner_name);
		
		ImageView cross = (ImageView) itemView.findViewById(R.id.iv_remove);
		textView.setTag(testItem);
		cross.setTag(testItem);
		itemView.setTag(testItem);
       
		// The two sort-order names are shown through localized strings; any other name is shown as
		// it is.
		if(testItem.getName().equalsIgnoreCase("Low to High")){
			textView.setText(LocalizedStrings.getInstance().get("LOW_TO_HIGH"));
		}
		else if(testItem.getName().equalsIgnoreCase("High to Low")){
			textView.setText(LocalizedStrings.getInstance().get("HIGH_TO_LOW"));
		}
		else{
			textView.setText(testItem.getName());
		}
		
		cross.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				removeItemView(v);

			}
		});

        container.addView(itemView);

		// A child count of exactly one means this chip is the first, so the hidden strip is made
		// visible.
		if (container.getChildCount() == 1) {

			// Show this view, if this is the first item
			setVisibility(View.VISIBLE);

		}
		
		// The scroll is posted so it runs after the new chip has been laid out, which keeps the
		// newest chip in view at the right end.
		post(new Runnable() {
			@Override
			public void run() {
				fullScroll(View.FOCUS_RIGHT);
			}
		});
	}

	/**
	 * Removes all items from this view
	 */
	public void clearItems() {

		// The strip's visibility is left as it is; clear also hides it.
		container.removeAllViews();
	}

	/**
	 * Called with the cross image, whose parent is taken to be the chip's LinearLayout row. The
	 * item is deselected before the parent check, so it loses its selection even when nothing is
	 * removed.
	 */
	public final void removeItemView(View view) {

		TestItem testItem = (TestItem) view.getTag();
		testItem.setSelected(false);

		if (container != null && view.getParent() != null) {

			container.removeView((LinearLayout) view.getParent());

			if (container.getChildCount() == 0) {
				HorizontalRemovableTextList.this.setVisibility(View.GONE);
			}

			if (listener != null) {
				listener.onRemoved(testItem);
			}
		}
	}

	/**
	 * Removes only the first chip whose item matches on both id and type. Unlike removeItemView,
	 * it neither deselects the item nor calls the listener.
	 */
	public void removeItem(TestItem testItem) {

		for (int i = 0; i < container.getChildCount(); i++) {

			TestItem testItemTemp = (TestItem) container.getChildAt(i).getTag();

			if (testItemTemp != null
					&& testItem != null
					&& testItemTemp.getId() == testItem.getId()
					&& testItemTemp.getType() == testItem.getType()) {

				container.removeViewAt(i);
				break;
			}
		}

		if (container.getChildCount() == 0) {
			this.setVisibility(View.GONE);
		}

	}

	public final void init() {

		this.setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		this.setPadding(
				(int) context.getResources().getDimension(R.dimen.padding_10),
				(int) context.getResources().getDimension(R.dimen.padding_10),
				(int) context.getResources().getDimension(R.dimen.padding_10),
				(int) context.getResources().getDimension(R.dimen.padding_10));
		this.setBackgroundColor(context.getResources().getColor(
				R.color.text_color_gray_light));
		addView(container);
	}

	public void setRemoveListener(RemoveListener listener) {

		this.listener = listener;

	}

	public interface RemoveListener {

		public void onRemoved(TestItem testItem);
	}

	/**
	 * Clears items and hide view
	 */
	public void clear() {
		clearItems();
		setVisibility(View.GONE);
	}

	public HorizontalRemovableTextList(Context context) {
		super(context);

		this.context = context;
		init();
	}

}
