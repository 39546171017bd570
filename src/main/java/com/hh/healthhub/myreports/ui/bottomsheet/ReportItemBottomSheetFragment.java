/*
 * Shows a bottom sheet listing actions for one folder or record, and forwards row clicks and
 * toggles to a listener together with that item. newInstance stores the FolderItem in the
 * arguments. onCreate reads it back and builds the rows once: a header row first, then one row per
 * entry of the folder or record resource arrays. onCreateView hands those rows to a RecyclerView
 * adapter, whose callbacks reach whatever listener was set through setListener at the time of the
 * event.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDividerDecoration;
import unnamed.ActionItem;
import unnamed.ActionItemAdapter;
import unnamed.ActionItemListener;
import unnamed.ActionItemListener.ReportItemActionListener;
import unnamed.ActionItemViewHolder;
import unnamed.FolderItem;
import unnamed.LocalizedStrings;
import androidx.core.content.res.ResourcesCompat;
import unnamed.StringUtils;

public class ReportItemBottomSheetFragment extends BottomSheetDialogFragment {
	public FolderItem model;
	public final List<ActionItem> items = new ArrayList<>();
	public ReportItemActionListener listener;

	/**
	 * The model travels in the arguments bundle under "BottomSheetModel", so FolderItem must be
	 * Serializable.
	 */
	public static ReportItemBottomSheetFragment newInstance(final FolderItem model) {
		final ReportItemBottomSheetFragment fragment = new ReportItemBottomSheetFragment();
		final Bundle bundle = new Bundle();
		bundle.putSerializable("BottomSheetModel", model);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * With an empty title, this returns a bare ActionItem with no title, icon or type. A resId of
	 * -1 means no icon. The type is 2 only when the title equals the localized BOOKMARK string
	 * exactly; otherwise it is 1.
	 */
	public final ActionItem createItem(final String title, final int resId) {
		final ActionItem action = new ActionItem();
		if (StringUtils.isNotEmpty(title)) {
			action.setTitle(title);
			if (resId != -1) {
				action.setIcon(ResourcesCompat.getDrawable(getResources(), resId, null));
			}

			// 2 marks the bookmark toggle, 1 a plain action
			if (title.equals(LocalizedStrings.getInstance().getString("BOOKMARK"))) {
				action.setType(2);
			}else{
				action.setType(1);
			}
		}
		return action;
	}

	/**
	 * Without arguments or the key, model keeps its current value.
	 */
	public final void loadModelFromArguments() {
		Bundle args = getArguments();
		if (args != null && args.containsKey("BottomSheetModel")) {
			model = (FolderItem) args.getSerializable("BottomSheetModel");
		}
	}

	/**
	 * The header takes the item's name with no icon, and its type is then forced to 0.
	 */
	public final void buildItems(final FolderItem modelItem) {
		ActionItem header = createItem(modelItem.getName(), -1);
		// 0 marks the header row
		header.setType(0);
	  // A record header shows the description as a subtitle. Any other type gets the blue_file
	  // icon instead.
	  if (model.getType() == ItemType.RECORD.getCode()) {
      header.setSubtitle(modelItem.getDescription());
    }else{
	    header.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_file, null));
    }
		items.add(header);

		final String[] actionsTitle;
		final TypedArray actionsIcon;

		// Only FOLDER (code 1) uses the folder arrays; every other code falls to the record
		// arrays.
		if (model.getType() == ItemType.FOLDER.getCode()) {
			actionsTitle = getResources().getStringArray(R.array.myreport_folder_bottom_sheet_title);
			actionsIcon = getResources().obtainTypedArray(R.array.myreport_folder_bottom_sheet_icon);
			if (actionsTitle != null && actionsIcon != null) {
				for (int i = 0; i < actionsTitle.length; i++) {
					// Title i is paired with icon i. When the icon array is shorter, getResourceId
					// returns -1 and the row gets no icon. For example, with three titles and two
					// icons, the third row has no icon.
					final ActionItem actionItem = createItem(LocalizedStrings.getInstance().getString(actionsTitle[i]), actionsIcon.getResourceId(i, -1));
					items.add(actionItem);
				}
				// The TypedArray is recycled once, after all icon ids have been read.
				actionsIcon.recycle();
			}

		} else {
			actionsTitle = getResources().getStringArray(R.array.myreport_record_bottom_sheet_title);
			actionsIcon = getResources().obtainTypedArray(R.array.myreport_record_bottom_sheet_icon);

			if (actionsTitle != null && actionsIcon != null) {
				for (int i = 0; i < actionsTitle.length; i++) {
					final ActionItem actionItem = createItem(LocalizedStrings.getInstance().getString(actionsTitle[i]), actionsIcon.getResourceId(i, -1));
					// This comparison ignores case, unlike the exact match in createItem. The
					// bookmark row is highlighted when the item is bookmarkable.
					if(actionItem.getTitle().equalsIgnoreCase(LocalizedStrings.getInstance().getString("BOOKMARK"))){
						if(modelItem.isBookmarkable()){
							actionItem.setHighlighted(true);
						}
					}
					items.add(actionItem);
				}
				actionsIcon.recycle();
			}
		}
	}

	public void setListener(final ReportItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadModelFromArguments();
    // The items list is appended to here and never cleared, so the rows are built once per
    // fragment instance.
    buildItems(model);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bottom_sheet_report, container, false);
		RecyclerView recyclerView = view.findViewById(R.id.rv_action_items);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		if (getContext() != null) {
			recyclerView.addItemDecoration(new ActionDividerDecoration(getContext()));
		}
		recyclerView.setHasFixedSize(true);
		// With no rows, no adapter is attached and the list shows nothing.
		if(!items.isEmpty()) {
			ActionItemAdapter adapter = new ActionItemAdapter(getContext(), items, new ActionItemListener() {
				@Override
				public void onItemClick(final ActionItemViewHolder viewHolder) {
					// The listener is checked at each event, so it may be set or changed after the
					// view is created.
					if (listener != null) {
						listener.onItemClicked(viewHolder, model);
					}
				}

				@Override
				public void onToggle(final boolean checked) {
					if (listener != null) {
						listener.onToggled(checked, model);
					}
				}
			});
			recyclerView.setAdapter(adapter);
		}
		return view;
	}

	/**
	 * Codes are compared with FolderItem.getType() to choose the header style and the action
	 * arrays.
	 */
	public enum ItemType {
		FOLDER(1),
		RECORD(2);

		public final int code;

		ItemType(final int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}

	}
}
