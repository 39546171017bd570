/*
 * Hosts the search result list for one folder; the host context must implement SelectionListener,
 * and that instance is handed to the adapter created in onCreate. onCreateView inflates the layout
 * and binds the RecyclerView, onViewCreated attaches a linear layout manager and the adapter, and
 * onDestroyView releases the binding. Callers push data through setItems and clearItems, which
 * forward to the adapter once it exists.
 */
package com.hh.healthhub.myreports.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.FolderItem;

public class SearchFolderDetailFragment extends Fragment {

    public SearchFolderDetailAdapter adapter;
    @BindView(R.id.report_recycler_view)
    public RecyclerView mRecyclerView;
    public SearchFolderDetailAdapter.SelectionListener listener;
    public Unbinder unbinder;

    public static SearchFolderDetailFragment newInstance(String folderName, int folderId) {
        SearchFolderDetailFragment fragment = new SearchFolderDetailFragment();
        Bundle args = new Bundle();
        // The folder name and id travel as arguments under the FOLDER_NAME and FOLDER_ID keys.
        args.putString("FOLDER_NAME", folderName);
        args.putInt("FOLDER_ID", folderId);
        fragment.setArguments(args);
        return fragment;
    }

    public final void createAdapter() {
        // Runs from onCreate, after onAttach has set listener, so the adapter receives the host as
        // its listener.
        adapter = new SearchFolderDetailAdapter(getContext(), listener);
    }

    public final void setupRecyclerView() {
        // requireActivity throws if the fragment is not attached to an activity.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    public void clearItems() {
        // adapter is null before onCreate, so calls arriving that early are dropped.
        if(adapter!=null){
            adapter.clearItems();
        }
    }

    public void setItems(List<FolderItem> items) {
        if (adapter != null)
            adapter.setItems(items);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        if (context instanceof SearchFolderDetailAdapter.SelectionListener) {
            listener = (SearchFolderDetailAdapter.SelectionListener) context;
        } else {
            // Attaching to a host without the listener interface fails at once instead of later on
            // a tap.
            throw new RuntimeException(context.toString() + " must implement ISelectionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_my_reports_linear, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView does not call unbind again, which would throw.
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter keeps the listener it received at creation; only the fragment's own field is
        // cleared here.
        listener = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }
}
