/*
 * Shows one folder level as a vertical list for the move screen. newInstance packs the folder name
 * and id into arguments, onCreate reads them and builds an adapter tied to the host's
 * SelectionListener, and onViewCreated attaches that adapter to the RecyclerView. The host fills
 * and clears the list through showItems and clearItems and reads the level back through
 * getFolderId and getFolderName.
 */
package com.hh.healthhub.myreports.ui;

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

/**
 * Fragment containing a recycler view that lists folder items.
 */
public class MoveRecordsFragment extends Fragment {
    @BindView(R.id.report_recycler_view)
    public RecyclerView mRecyclerView;

    public String folderName;
    public MoveRecordAdapter adapter;
    public Unbinder unbinder;
    public MoveRecordAdapter.SelectionListener listener;
    /**
     * Defaults to -1, the same id the activity uses for the root level.
     */
    public int folderId;

    public MoveRecordsFragment() {
        this.folderName = "";
        this.folderId = -1;
    }

    /**
     * Create a new fragment instance.
     *
     * @param folderName folder name
     * @param folderId   folder id
     * @return new fragment
     */
    public static MoveRecordsFragment newInstance(final String folderName,
                                                  final int folderId) {
        final MoveRecordsFragment fragment = new MoveRecordsFragment();
        final Bundle args = new Bundle();
        // Kept in the arguments Bundle so the name and id come back when the fragment manager
        // recreates the fragment.
        args.putString("FOLDER_NAME", folderName);
        args.putInt("FOLDER_ID", folderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NotNull final Context context) {
        super.onAttach(context);
        // Attaching to any host that is not a SelectionListener fails immediately with a
        // RuntimeException.
        if (!(context instanceof MoveRecordAdapter.SelectionListener)) {
            throw new RuntimeException(context.toString() + " must implement ISelectionListener");
        }
        listener = (MoveRecordAdapter.SelectionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so listener is already set when the adapter captures it.
        createAdapter();
        readArguments();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView =
            inflater.inflate(R.layout.fragment_my_reports_linear, container, false);
        // The Unbinder is kept so onDestroyView can release the RecyclerView field.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NotNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter lives from onCreate and outlives the view, so a level popped back from the
        // back stack gets its old rows again when setupRecyclerView runs once more.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public int getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public final void readArguments() {
        final Bundle args = getArguments();
        // Keys that are absent leave the constructor defaults of "" and -1.
        if (args != null) {
            if (args.containsKey("FOLDER_NAME")) {
                folderName = args.getString("FOLDER_NAME");
            }
            if (args.containsKey("FOLDER_ID")) {
                folderId = args.getInt("FOLDER_ID");
            }
        }
    }

    public final void createAdapter() {
        adapter = new MoveRecordAdapter(getContext(), listener);
    }

    public final void setupRecyclerView() {
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    public void clearItems() {
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    public void showItems(final List<FolderItem> items) {
        // A null adapter means onCreate has not run, and the items are dropped.
        if (adapter != null) {
            adapter.setItems(items);
        }
    }
}
