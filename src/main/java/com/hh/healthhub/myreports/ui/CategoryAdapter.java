/*
 * Lists report categories in a RecyclerView; each row shows a name whose enabled state follows the
 * adapter flag and whose selected state follows the item's isSelected(). A row tap goes through
 * ViewHolder.onClick() to handleItemClick(), which walks every item and reports selections and
 * deselections to the CategoryActionListener. It then calls onSelectionFinished(), and onClick()
 * triggers a full rebind. Apart from item 0, the adapter never changes an item's selected flag
 * itself, so the rebind shows whatever flags the items hold after the callbacks.
 */
package com.hh.healthhub.myreports.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.CategoryItem;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public interface CategoryActionListener {
        void onItemSelected(final CategoryItem item);
        void onItemDeselected(final CategoryItem item);
        void onSelectionFinished();
    }

	@NonNull
	public final List<CategoryItem> items = new ArrayList<>();
	public CategoryActionListener listener;
	public boolean selectionEnabled = true;

	public CategoryAdapter(@NonNull final List<CategoryItem> items) {
		// Copies the entries into the adapter's own list, so later changes to the caller's list do
		// not affect it; getItems() returns this internal list.
		this.items.addAll(items);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@NonNull
	public List<CategoryItem> getItems() {
		return items;
	}

	@Override
	@NotNull
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_selection, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
		CategoryItem item = items.get(position);
		holder.categoryName.setText(item.getName());
		// The enabled state follows selectionEnabled so rows can look disabled; onClick() ignores
		// taps on its own.
		holder.categoryName.setEnabled(selectionEnabled);
		holder.categoryName.setSelected(item.isSelected());
	}

	public void setSelectionEnabled(boolean selectionEnabled) {
		this.selectionEnabled = selectionEnabled;
		// A full rebind is needed because the enabled state of every visible row changes.
		notifyDataSetChanged();
	}

	public void setListener(CategoryActionListener listener) {
		this.listener = listener;
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.categoryName)
		public TextView categoryName;

		@BindView(R.id.category_layout)
		public LinearLayout categoryLayout;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The click listener is on the whole row layout, not only on the name text.
			categoryLayout.setOnClickListener(this);
		}

		public final void handleItemClick() {
			// Example with three items where item 1 is selected and item 2 is tapped: i=0 is
			// unselected and skipped, i=1 gets onItemDeselected, i=2 gets onItemSelected, then
			// onSelectionFinished fires. If the position is NO_POSITION (-1), no index matches and
			// only deselections are reported.
			final int selectedIndex = getAbsoluteAdapterPosition();
			for (int i = 0; i < itemsOf(CategoryAdapter.this).size(); i++) {

				final CategoryItem item = itemsOf(CategoryAdapter.this).get(i);

				if (i == selectedIndex) {
					// Tapping a selected item other than item 0 reselects item 0 and reports the
					// tapped item as deselected; tapping item 0 while it is selected does nothing,
					// and without a listener item 0 is not reselected either.
					if (item.isSelected()) {
						if (listenerOf(CategoryAdapter.this) != null && selectedIndex != 0) {
                            itemsOf(CategoryAdapter.this).get(0).setSelected(true);
                            listenerOf(CategoryAdapter.this).onItemDeselected(item);
                        }
					} else {
						if (listenerOf(CategoryAdapter.this) != null)
							listenerOf(CategoryAdapter.this).onItemSelected(item);
					}
				} else {

					if (item.isSelected() && listenerOf(CategoryAdapter.this) != null) {
						listenerOf(CategoryAdapter.this).onItemDeselected(item);
					}
				}
			}

			if (listenerOf(CategoryAdapter.this) != null) {
				listenerOf(CategoryAdapter.this).onSelectionFinished();
			}
		}

		@Override
		public void onClick(View v) {

			// While selection is disabled, taps are ignored and no callbacks fire.
			if (isSelectionEnabledOf(CategoryAdapter.this)) {
				handleItemClick();
				CategoryAdapter.this.notifyDataSetChanged();
			}
		}
	}

	/**
	 * These accessors let the inner ViewHolder read the outer adapter's fields.
	 */
	private CategoryActionListener listenerOf(CategoryAdapter categoryAdapter) {
		return categoryAdapter.listener;
	}

	private boolean isSelectionEnabledOf(CategoryAdapter categoryAdapter) {
		return categoryAdapter.selectionEnabled;
	}

	private List<CategoryItem> itemsOf(CategoryAdapter categoryAdapter) {
		return categoryAdapter.items;
	}
}
