/*
 * Shows one folder's items in a RecyclerView that switches between a two-column grid and a
 * single-column list and keeps the scroll position when it switches. The folder name, the folder
 * id and the medicine-tracking flag travel in the arguments Bundle built by newInstance. onCreate
 * reads them back before it creates the adapter with them. The lifecycle fixes the order: onAttach
 * takes the host as listener, onCreate builds the adapter, onCreateView binds the RecyclerView,
 * and onViewCreated installs the scroll listener and the first layout manager. The public item
 * methods forward to the adapter, and the scroll listener reports list-end and control visibility
 * back to the host.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.FolderItem;
import unnamed.ItemSpacingDecoration;
import unnamed.MyReportsAdapter;
import unnamed.ReportListCallback;

/**
 * Lists the items of one folder in a RecyclerView. The host must implement
 * ReportListCallback.ReportListener (onAttach throws otherwise). setupRecyclerView casts the result of
 * getActivity() to MyReportsActivity, so any other host fails there with ClassCastException.
 */
public class MyReportsFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView; unbinding sets mRecyclerView back to
     * null.
     */
    public Unbinder unbinder;
    public MyReportsAdapter adapter;
    public ReportListCallback.ReportListener listener;
    @BindView(R.id.report_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Spacing for the two-column grid. setupRecyclerView creates it before applyLayoutManager
     * runs, and applyLayoutManager attaches it only in grid mode.
     */
    public ItemSpacingDecoration itemDecoration;

    /**
     * These defaults stay in place when the arguments Bundle is missing or lacks the matching key.
     */
    public String folderName = "";
    public int folderId = 0;
    public boolean fromTrackMyMedicine = false;

    public static ReportListCallback.ReportListener getListener(MyReportsFragment fragment) {
        return fragment.listener;
    }

    /**
     * putBoolean takes a primitive, so passing null for fromTrackMyMedicine throws
     * NullPointerException on unboxing. All three keys are written every time, so readArguments
     * finds each of them.
     */
    public static MyReportsFragment newInstance(String folderName, int folderId, Boolean fromTrackMyMedicine) {
        MyReportsFragment fragment = new MyReportsFragment();
        Bundle args = new Bundle();
        args.putString("FOLDER_NAME", folderName);
        args.putInt("FOLDER_ID", folderId);
        args.putBoolean("FROM_TRACK_MY_MEDICINE", fromTrackMyMedicine);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the adapter, which exists from onCreate onward.
     */
    public List<FolderItem> getReports() {
        return adapter.getItems();
    }

    public int getFolderId(){
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("FOLDER_NAME")) {
                // A null name given to newInstance is still stored under a present key, so
                // folderName becomes null here instead of keeping its empty default.
                folderName = bundle.getString("FOLDER_NAME");
            }
            if (bundle.containsKey("FOLDER_ID")) {
                folderId = bundle.getInt("FOLDER_ID");
            }
            if (bundle.containsKey("FROM_TRACK_MY_MEDICINE")) {
                fromTrackMyMedicine = bundle.getBoolean("FROM_TRACK_MY_MEDICINE");
            }
        }
    }

    public final void createAdapter() {
        // Runs in onCreate, after onAttach has set listener, so the adapter is built with the host
        // as its listener.
        adapter = new MyReportsAdapter(getContext(), listener, fromTrackMyMedicine);
    }

    public final void setupRecyclerView() {
        itemDecoration = new ItemSpacingDecoration(2, (int) getResources().getDimension(R.dimen.grid_spacing), true);

        // On every scroll, tells the host whether the list end is reached, and hides the host's
        // controls at the end or while the activity is in selection mode.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int totalItemCount = linearLayoutManager != null ? linearLayoutManager.getItemCount() : 0;
                int totalShownItemCount = linearLayoutManager != null ? linearLayoutManager.findLastVisibleItemPosition() : 0;
                int firstShownItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() : 0;

                // The end counts as reached when the last visible item is the last item and the
                // span from the first fully visible item to the last visible one does not cover
                // every item. Example: with 10 items, last visible 9 and first fully visible 4, 9
                // + 1 >= 10 holds and 10 != 6, so the end is reached and the controls are hidden.
                // If all 10 items fit, the first fully visible item is 0, (9 - 0) + 1 = 10, and
                // the controls stay visible.
                if (totalItemCount > 0 && totalShownItemCount + 1 >= totalItemCount && totalItemCount != (totalShownItemCount - firstShownItemPosition) + 1) {
                    getListener(MyReportsFragment.this).setListEndReached(true);
                    getListener(MyReportsFragment.this).setControlsVisible(false);
                } else {
                    getListener(MyReportsFragment.this).setListEndReached(false);
                    getListener(MyReportsFragment.this).setControlsVisible(true);
                }

                // Selection mode overrides the branch above and hides the controls whatever the
                // scroll state.
                if (((MyReportsActivity) getActivity()).isSelectionMode()) {
                    getListener(MyReportsFragment.this).setControlsVisible(false);
                }
            }
        });

        // The starting layout follows the activity's current view mode, so the host has to be
        // MyReportsActivity.
        applyLayoutManager(((MyReportsActivity) getActivity()).getViewMode());
    }

    /**
     * Scroll recycler view to top
     */
    public void scrollToTop() {
        // The cast holds in both modes because GridLayoutManager extends LinearLayoutManager.
        if (mRecyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Switch to the provided layout mode
     *
     * @param layoutMode layout mode
     */
    public void switchLayout(int layoutMode) {
        applyLayoutManager(layoutMode);
    }

    public void refreshData() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Apply provided layout manager and keep scroll position during switching between layouts
     *
     * @param layoutMode preferable layout mode (0 grid, 1 linear)
     */
    public void applyLayoutManager(int layoutMode) {
        // Holds the first visible item of the current layout. It stays 0 on the first call, when
        // no manager is set yet.
        int scrollPosition = 0;

        if (mRecyclerView.getLayoutManager() != null) {
            scrollPosition =
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }

        // Removing the decoration first stops it from being added twice when grid mode is applied
        // again. Removing a decoration that is not attached does nothing.
        mRecyclerView.removeItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = null;

        switch (layoutMode) {
            case 0:
                // Mode 0 gives two columns with the spacing decoration.
                layoutManager = new GridLayoutManager(getActivity(), 2);
                mRecyclerView.addItemDecoration(itemDecoration);
                break;
            case 1:
                layoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.removeItemDecoration(itemDecoration);
                break;
            // Any other mode leaves layoutManager null, so setLayoutManager(null) clears the
            // current manager.
            default:
                break;
        }

        // The adapter's resetLayout runs before the adapter is attached to the new manager, and
        // then the saved position is restored. For example, if item 7 was at the top of the list,
        // the grid opens with item 7 scrolled into view.
        this.adapter.resetLayout();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(this.adapter);
        mRecyclerView.scrollToPosition(scrollPosition);
    }

    public void setListener(ReportListCallback.ReportListener listener) {
        this.listener = listener;
    }

    public void updateItem(FolderItem item) {
        if (this.adapter != null) {
            this.adapter.updateItem(item);
        }
    }

    public void clearReports() {
        if (this.adapter != null) {
            this.adapter.clear();
        }
    }

    public void showReports(List<FolderItem> reports) {
        if (this.adapter != null) {
            this.adapter.setItems(reports);
        }
    }

    public void insertReport(FolderItem report) {
        // Puts the report at position 0, the top of the list. It needs the adapter created in
        // onCreate.
        adapter.addItem(report, 0);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The host must implement ReportListener; any other context throws RuntimeException, so
        // the fragment cannot attach.
        if (context instanceof ReportListCallback.ReportListener) {
            listener = (ReportListCallback.ReportListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement LinearFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first because createAdapter uses fromTrackMyMedicine.
        readArguments();
        createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_reports_linear, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken in onAttach.
        this.listener = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound mRecyclerView, which setupRecyclerView needs.
        setupRecyclerView();
    }
}
