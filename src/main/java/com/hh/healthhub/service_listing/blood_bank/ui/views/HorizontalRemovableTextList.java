/*
 * Shows applied filters as a horizontally scrolling row of chips, each inflated from a layout and
 * tagged with its FilterContent. init, run by both constructors, builds the single horizontal
 * LinearLayout that holds the chips and prepares the inflater. addChip appends a chip, shows the
 * bar when the first chip arrives and scrolls to the end. Tapping a chip's remove icon deselects
 * its filter, removes the chip, hides the bar when it becomes empty and notifies the
 * RemoveListener. removeChip removes a chip in code without deselecting or notifying.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.views;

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
import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;

import unnamed.LayoutUtils2;

/**
 * Horizontal List of Removable tabs used to display applied filters in scrollable list
 */
public class HorizontalRemovableTextList extends HorizontalScrollView {

  public final Context context;
  /**
   * Assigned in init; addChip depends on it.
   */
  public LayoutInflater inflater;
  /**
   * The scroll view's only direct child; all chips live inside it.
   */
  public LinearLayout chipContainer;
  public HorizontalRemovableTextList.RemoveListener removeListener;

  public HorizontalRemovableTextList(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  public HorizontalRemovableTextList(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    init();
  }


  public void addChip(FilterContent filterContent) {
    final HorizontalRemovableTextList chipsList = this;
    // The parent supplies layout parameters only; attachToRoot is false, so the chip is attached
    // below to chipContainer.
    View view = inflater.inflate(R.layout.service_listing_filter_chip, (ViewGroup) getParent(), false);
    final TextView tvName = (TextView) view.findViewById(R.id.tv_name);

    ImageView ivRemove = (ImageView) view.findViewById(R.id.iv_remove);
    // The icon's tag is read by onChipRemoveClicked and the root's tag by removeChip.
    tvName.setTag(filterContent);
    ivRemove.setTag(filterContent);
    view.setTag(filterContent);
    tvName.setText(filterContent.getName());

    ivRemove.setOnClickListener(v -> chipsList.onChipRemoveClicked(v));
    LayoutUtils2.setMargins(view, 2, 0, 2, 0);
    chipContainer.addView(view); // newly added filter at the end
    // A count of 1 means this is the first chip, so the bar, hidden while empty, becomes visible.
    if (chipContainer.getChildCount() == 1) {
      this.setVisibility(View.VISIBLE);
    }

    // scroll to last child
    this.post(() -> chipsList.scrollToEnd());
  }

  /**
   * v is the remove icon and its parent is the chip root, which must be a LinearLayout for the
   * cast. The filter is deselected before the parent check, so an icon no longer in a chip still
   * deselects its filter but notifies no one.
   */
  public final void onChipRemoveClicked(View v) {
    FilterContent chipModel = (FilterContent) v.getTag();
    chipModel.setSelected(false);
    if (this.chipContainer != null) {
      if (v.getParent() != null) {
        this.chipContainer.removeView((LinearLayout) v.getParent());
        if (this.chipContainer.getChildCount() == 0) {
          this.setVisibility(View.GONE);
        }

        if (removeListener != null) {
          this.removeListener.onFilterRemoved(chipModel);
        }
      }
    }
  }


  /**
   * Matches by sort order and filter id rather than by object, and removes only the first match.
   * With chips (order 1, id 5) and (order 2, id 5), passing (2, 5) removes the second chip. A null
   * argument removes nothing.
   */
  public void removeChip(FilterContent chipModel) {
    for (int i = 0; i < chipContainer.getChildCount(); i++) {
      FilterContent model = (FilterContent) chipContainer.getChildAt(i).getTag();
      if (model != null && chipModel != null && (model.getSortOrder() == chipModel.getSortOrder()) && model.getFilterId() == (chipModel.getFilterId())) {
        chipContainer.removeViewAt(i);
        break;
      }
    }
    if (chipContainer.getChildCount() == 0) {
      this.setVisibility(View.GONE);
    }
  }

  /**
   * Removes every chip but leaves visibility unchanged, unlike clearChips.
   */
  public void removeAllChips() {
    chipContainer.removeAllViews();
  }

  public void clearChips() {
    removeAllChips();
    this.setVisibility(View.GONE);
  }

  public final void init() {
    setHorizontalScrollBarEnabled(false);
    chipContainer = new LinearLayout(context);
    chipContainer.setOrientation(LinearLayout.HORIZONTAL);
    // Applies the same padding on all four sides.
    this.setPadding((int) context.getResources().getDimension(R.dimen.padding_10), (int) context.getResources().getDimension(R.dimen.padding_10),
      (int) context.getResources().getDimension(R.dimen.padding_10), (int) context.getResources().getDimension(R.dimen.padding_10));

    this.setBackgroundColor(context.getResources().getColor(R.color.text_color_gray_light));
    addView(chipContainer);
    // Must be set before any addChip call.
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  private void scrollToEnd() {
    // FOCUS_RIGHT scrolls to the right edge, where the newest chip is.
    this.fullScroll(View.FOCUS_RIGHT); // End
  }

  /**
   * A null listener is allowed; tap removals then simply notify no one.
   */
  public void setRemoveListener(HorizontalRemovableTextList.RemoveListener removeListener) {
    this.removeListener = removeListener;
  }

  public interface RemoveListener {
    void onFilterRemoved(FilterContent filterContent);
  }
}
