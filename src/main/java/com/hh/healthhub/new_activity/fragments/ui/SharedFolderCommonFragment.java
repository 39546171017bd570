/*
 * Lists shared folders for one mode, shared with me or shared by me, chosen by the "Shared With
 * Me" boolean argument. The host supplies rows through setItems, which copies them into the same
 * list the adapter was built on, and onResume asks the registered FolderRefreshListener for fresh
 * data. Tapping a row opens the by-me or with-me folder details, based on the folder's own flag,
 * and logs an analytics event. The empty-state methods do nothing until the view exists.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.R;
import com.hh.healthhub.sharedrecords.activity.SharedByMeFolderDetailsActivity;
import com.hh.healthhub.sharedrecords.activity.SharedFoldersListActivity;
import com.hh.healthhub.sharedrecords.activity.SharedWithMeFolderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.HealthHubAnalytics;
import unnamed.Analytics;
import unnamed.EmptyStateHelper;
import unnamed.VersionedRecord;
import unnamed.SharedFolderAdapter;
import unnamed.SharedFolderItem;

public class SharedFolderCommonFragment extends Fragment {

    /**
     * Created in setupAdapter and shared with the adapter, so it must be changed in place, never
     * replaced.
     */
    public List<Object> items;
    public SharedFolderAdapter adapter;
    public ListView listView;
    public boolean showSharedWithMe;
    public FrameLayout emptyScreenLayout;
    public SharedFoldersListActivity.FolderRefreshListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments or this key, the fragment shows the shared-by-me mode.
            showSharedWithMe = getArguments().getBoolean("Shared With Me", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent.
        View thisView = inflater.inflate(R.layout.shared_folder_cmn_fragment, null);
        emptyScreenLayout = thisView.findViewById(R.id.empty_screen);
        listView = (ListView) thisView.findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);
        // Needs listView found first, since the adapter is attached to it.
        setupAdapter();

        return thisView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no listener set, the fragment only shows what setItems last gave it.
        if (listener != null) {
            listener.onRefreshRequested(showSharedWithMe);
        }
    }

    public final void setupAdapter() {
        items = new ArrayList<Object>();
        adapter = new SharedFolderAdapter(getActivity(), items, showSharedWithMe);
        listView.setAdapter(adapter);
    }

    public void setItems(List<Object> items) {
        // Ignored before onCreateView has built the list, and for null input.
        if (this.items != null && items != null) {
            this.items.clear();
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast assumes every entry in items is a SharedFolderItem.
            SharedFolderItem item = (SharedFolderItem) items.get(position);
            if (item != null) {
                VersionedRecord sharedFolderItem = item.getFolder();
                if (sharedFolderItem != null) {
                    Intent intent;
                    // The destination follows the folder's isSharedByMe flag, not the fragment's
                    // mode.
                    if (sharedFolderItem.isSharedByMe()) {
                        intent = new Intent(getActivity(), SharedByMeFolderDetailsActivity.class);
                        HealthHubAnalytics.getInstance().recordNamedEvent("Shared By Me Record List Viewed");
                    } else {
                        intent = new Intent(getActivity(), SharedWithMeFolderDetailsActivity.class);
                        HealthHubAnalytics.getInstance().recordNamedEvent("Shared With Me Record List Viewed");
                    }
                    intent.putExtra("folderId", sharedFolderItem.getFolderId());
                    startActivity(intent);
                }
            }
        }
    };

    public void setListener(SharedFoldersListActivity.FolderRefreshListener listener) {
        this.listener = listener;
    }

    public void showEmptyView(EmptyStateHelper.EmptyStateType config) {
        // Null before onCreateView, in which case the call is ignored.
        if (emptyScreenLayout != null) {
            EmptyStateHelper.showEmptyState(emptyScreenLayout, config);
        }
    }

    /** Shows the rows again after the list changed. */
    public void refresh() {
        // Does nothing before onCreateView has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void hideEmptyView() {
        if (emptyScreenLayout != null) {
            EmptyStateHelper.hideEmptyState(emptyScreenLayout);
        }
    }
}
